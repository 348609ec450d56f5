/*
 * Wraps the family-manage layout's view tree in one object that holds typed references to the add,
 * back and scan controls and to the list. Both inflate variants load the layout and pass its root
 * to bind. bind looks up the four children by id and builds the holder only when every one is
 * found. Callers use getRoot as the screen content and the public fields to attach listeners and
 * the list adapter.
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

public final class ActivityFamilyManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFamilyClick;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RecyclerView familymanagelist;

  @NonNull
  public final LinearLayout scanBtn;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityFamilyManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFamilyClick, @NonNull LinearLayout backBtn,
      @NonNull RecyclerView familymanagelist, @NonNull LinearLayout scanBtn) {
    this.rootView = rootView;
    this.addFamilyClick = addFamilyClick;
    this.backBtn = backBtn;
    this.familymanagelist = familymanagelist;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below, so bind always receives
    // the layout's own root rather than the parent. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_family_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyManageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Control leaves this block normally only through the return. Any break falls through to the
    // lookup of the failed id's resource name.
    missingId: {
      id = R.id.add_family_click;
      LinearLayout addFamilyClick = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyClick == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.familymanagelist;
      RecyclerView familymanagelist = ViewBindings.findChildViewById(rootView, id);
      if (familymanagelist == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException, even
      // though all four lookups have already passed.
      return new ActivityFamilyManageBinding((LinearLayout) rootView, addFamilyClick, backBtn,
          familymanagelist, scanBtn);
    }
    // getResourceName returns the full package:type/entry form. For example, if back_btn is
    // missing, the message ends with id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
