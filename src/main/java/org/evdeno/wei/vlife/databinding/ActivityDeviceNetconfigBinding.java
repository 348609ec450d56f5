/*
 * Holds typed references to the views of the activity_device_netconfig layout: a RelativeLayout
 * root with a title bar, two EditText fields, a visibility button and a next TextView. inflate
 * builds the layout and passes its root to bind, which looks up each required child by id and
 * hands them to the private constructor. A lookup that returns null stops binding and throws a
 * NullPointerException naming the missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityDeviceNetconfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind, not a separate child; it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final YBButton pwdVisibilityBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText wifiNameView;

  @NonNull
  public final EditText wifiPwdView;

  /**
   * Only bind calls this, after all five looked-up views are checked non-null; wifiNameView and
   * wifiPwdView share a type, so their order must match the call in bind.
   */
  private ActivityDeviceNetconfigBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull TextView nextBtn, @NonNull YBButton pwdVisibilityBtn,
      @NonNull TitleBar titleBar, @NonNull EditText wifiNameView, @NonNull EditText wifiPwdView) {
    this.rootView = rootView;
    this.main = main;
    this.nextBtn = nextBtn;
    this.pwdVisibilityBtn = pwdVisibilityBtn;
    this.titleBar = titleBar;
    this.wifiNameView = wifiNameView;
    this.wifiPwdView = wifiPwdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetconfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_netconfig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetconfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pwdVisibilityBtn;
      YBButton pwdVisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdVisibilityBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifi_name_view;
      EditText wifiNameView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameView == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_view;
      EditText wifiPwdView = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityDeviceNetconfigBinding((RelativeLayout) rootView, main, nextBtn,
          pwdVisibilityBtn, titleBar, wifiNameView, wifiPwdView);
    }
    // id still holds the lookup that broke out, so if only the password field is absent it is
    // R.id.wifi_pwd_view and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
