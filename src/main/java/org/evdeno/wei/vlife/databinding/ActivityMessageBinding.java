/*
 * Binds the activity_message layout to typed final fields: a mark-all-read card, a back control, a
 * clickable family area with its name text, a message list, a placeholder container and the
 * refresh layout that wraps the list. inflate builds the tree and calls bind. bind finds seven
 * required children by id in a fixed order, then builds the binding, or throws for the first one
 * missing.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView allReadBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout familyClick;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final RecyclerView messagelist;

  @NonNull
  public final LinearLayout noDataToast;

  /**
   * This is the refresh container from the SmartRefreshLayout library; callers attach its refresh
   * and load listeners after binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull CardView allReadBtn,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout familyClick,
      @NonNull TextView familyName, @NonNull RecyclerView messagelist,
      @NonNull LinearLayout noDataToast, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.allReadBtn = allReadBtn;
    this.backBtn = backBtn;
    this.familyClick = familyClick;
    this.familyName = familyName;
    this.messagelist = messagelist;
    this.noDataToast = noDataToast;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned tree always starts at the layout's root.
    // A non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, and the first null breaks out, so id then names the
    // missing view. If all_read_btn and back_btn exist but family_click does not, the message
    // names family_click, and family_name onward are skipped.
    missingId: {
      id = R.id.all_read_btn;
      CardView allReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (allReadBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.family_click;
      LinearLayout familyClick = ViewBindings.findChildViewById(rootView, id);
      if (familyClick == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.messagelist;
      RecyclerView messagelist = ViewBindings.findChildViewById(rootView, id);
      if (messagelist == null) {
        break missingId;
      }

      id = R.id.no_data_toast;
      LinearLayout noDataToast = ViewBindings.findChildViewById(rootView, id);
      if (noDataToast == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found, so a wrong root
      // class surfaces as ClassCastException here.
      return new ActivityMessageBinding((LinearLayout) rootView, allReadBtn, backBtn, familyClick,
          familyName, messagelist, noDataToast, smartRefreshLayout);
    }
    // The numeric id becomes its full resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
