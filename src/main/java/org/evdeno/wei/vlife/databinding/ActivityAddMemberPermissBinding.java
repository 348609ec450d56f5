/*
 * Holds typed references to the views of the activity_add_member_permiss layout, rooted in a
 * LinearLayout. The inflate overloads inflate that layout and hand the root to bind, which can
 * also be called on an existing root. bind resolves five views by ID in a fixed order and returns
 * a binding only when all are present.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAddMemberPermissBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final Button createCodeBtn;

  @NonNull
  public final RadioButton permissionRadio1;

  @NonNull
  public final RadioButton permissionRadio2;

  @NonNull
  public final RecyclerView roomlist;

  private ActivityAddMemberPermissBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull Button createCodeBtn,
      @NonNull RadioButton permissionRadio1, @NonNull RadioButton permissionRadio2,
      @NonNull RecyclerView roomlist) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.createCodeBtn = createCodeBtn;
    this.permissionRadio1 = permissionRadio1;
    this.permissionRadio2 = permissionRadio2;
    this.roomlist = roomlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberPermissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // parameters while letting this method decide attachment; a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_add_member_permiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberPermissBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss: with back_btn and create_code_btn
    // present but permission_radio1 absent, id is left at R.id.permission_radio1 and the remaining
    // lookups never run.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.create_code_btn;
      Button createCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (createCodeBtn == null) {
        break missingId;
      }

      id = R.id.permission_radio1;
      RadioButton permissionRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio1 == null) {
        break missingId;
      }

      id = R.id.permission_radio2;
      RadioButton permissionRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio2 == null) {
        break missingId;
      }

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      // Every found view is passed on; a root that is not a LinearLayout fails at this cast.
      return new ActivityAddMemberPermissBinding((LinearLayout) rootView, backBtn, createCodeBtn,
          permissionRadio1, permissionRadio2, roomlist);
    }
    // The missing view is reported by resource name rather than numeric ID, thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
