/*
 * Gives typed access to the action-type selection layout: a back control, two clickable type rows,
 * a CardView and the root. inflate builds the tree and passes it to bind. bind looks up four
 * required children, and if any is absent it throws a NullPointerException naming the first one
 * missing. main is filled by casting the root, so it is the same view that getRoot returns.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivitySelectActionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout deviceTypeClick;

  /**
   * Same view as rootView; bind assigns it by a cast, with no id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout sceneTypeClick;

  @NonNull
  public final CardView typeView;

  private ActivitySelectActionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout deviceTypeClick,
      @NonNull LinearLayout main, @NonNull LinearLayout sceneTypeClick,
      @NonNull CardView typeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deviceTypeClick = deviceTypeClick;
    this.main = main;
    this.sceneTypeClick = sceneTypeClick;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectActionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectActionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; addView below does it instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_action_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectActionTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run back_btn, device_type_click, scene_type_click, type_view; each stores its id
    // first, so if only type_view is absent the block exits with id equal to R.id.type_view.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.device_type_click;
      LinearLayout deviceTypeClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeClick == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds device_type_click's id, which has already been
      // found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scene_type_click;
      LinearLayout sceneTypeClick = ViewBindings.findChildViewById(rootView, id);
      if (sceneTypeClick == null) {
        break missingId;
      }

      id = R.id.type_view;
      CardView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as main.
      return new ActivitySelectActionTypeBinding((LinearLayout) rootView, backBtn, deviceTypeClick,
          main, sceneTypeClick, typeView);
    }
    // getResourceName gives the full name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
