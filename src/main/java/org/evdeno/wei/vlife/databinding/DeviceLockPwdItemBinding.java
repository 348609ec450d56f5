/*
 * Binds the device_lock_pwd_item layout to five views under a ShadowLayout root: four TextViews
 * (delete_btn, edit_btn, pwdView, validityView) and a nested ShadowLayout, validityContainerView.
 * Both inflate overloads create the view tree and hand it to bind. bind checks each child in
 * declaration order and builds the binding only if every one of them exists. The instance holds no
 * other state, and each bind call returns a new binding over the views it is given.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceLockPwdItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView pwdView;

  /**
   * Distinct from rootView although it has the same type: rootView is the view passed to bind,
   * while this one is found by its ID beneath it.
   */
  @NonNull
  public final ShadowLayout validityContainerView;

  @NonNull
  public final TextView validityView;

  private DeviceLockPwdItemBinding(@NonNull ShadowLayout rootView, @NonNull TextView deleteBtn,
      @NonNull TextView editBtn, @NonNull TextView pwdView,
      @NonNull ShadowLayout validityContainerView, @NonNull TextView validityView) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.pwdView = pwdView;
    this.validityContainerView = validityContainerView;
    this.validityView = validityView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLockPwdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout parameters from a parent here, so the caller must set them when it
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLockPwdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false, so the parent is used only to build
    // layout parameters; attaching is left to the flag below, which needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.device_lock_pwd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLockPwdItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.pwdView;
      TextView pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.validityContainerView;
      ShadowLayout validityContainerView = ViewBindings.findChildViewById(rootView, id);
      if (validityContainerView == null) {
        break missingId;
      }

      id = R.id.validityView;
      TextView validityView = ViewBindings.findChildViewById(rootView, id);
      if (validityView == null) {
        break missingId;
      }

      // All five children are found before the root is cast, so a missing view is reported ahead
      // of a root that is not a ShadowLayout.
      return new DeviceLockPwdItemBinding((ShadowLayout) rootView, deleteBtn, editBtn, pwdView,
          validityContainerView, validityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
