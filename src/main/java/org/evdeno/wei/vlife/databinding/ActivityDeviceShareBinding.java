/*
 * Binds the activity_device_share layout. inflate builds the tree and passes its root to bind,
 * which looks up four required children by id and throws on the first one absent. Otherwise it
 * returns a binding whose root is the top LinearLayout.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addShareBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout noDataToast;

  @NonNull
  public final RecyclerView sharelist;

  private ActivityDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShareBtn, @NonNull LinearLayout backBtn,
      @NonNull LinearLayout noDataToast, @NonNull RecyclerView sharelist) {
    this.rootView = rootView;
    this.addShareBtn = addShareBtn;
    this.backBtn = backBtn;
    this.noDataToast = noDataToast;
    this.sharelist = sharelist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root rather than parent; addView then attaches it
    // when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first view that was not found.
    int id;
    // Checks run in the order add_share_btn, back_btn, no_data_toast, sharelist, so if both
    // back_btn and sharelist are absent the exception names back_btn.
    missingId: {
      id = R.id.add_share_btn;
      LinearLayout addShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (addShareBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.no_data_toast;
      LinearLayout noDataToast = ViewBindings.findChildViewById(rootView, id);
      if (noDataToast == null) {
        break missingId;
      }

      id = R.id.sharelist;
      RecyclerView sharelist = ViewBindings.findChildViewById(rootView, id);
      if (sharelist == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException only after all four lookups succeed.
      return new ActivityDeviceShareBinding((LinearLayout) rootView, addShareBtn, backBtn,
          noDataToast, sharelist);
    }
    // Converts the failed id to its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
