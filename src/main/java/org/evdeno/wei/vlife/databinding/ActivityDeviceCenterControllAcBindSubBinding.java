/*
 * Looks up the views of the activity_device_center_controll_ac_bind_sub layout: the LinearLayout
 * root plus three required child views, each kept in a final field. inflate builds the layout and
 * passes it to bind. bind either returns an instance with every field set or throws a
 * NullPointerException naming the first view it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceCenterControllAcBindSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout bindBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView snView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceCenterControllAcBindSubBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout bindBtn, @NonNull LinearLayout main, @NonNull YBTitleInputView snView,
      @NonNull TitleBar titleBar) {
    // main and rootView are set from the same object, so both fields refer to the root
    // LinearLayout.
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.main = main;
    this.snView = snView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBindSubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBindSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_center_controll_ac_bind_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBindSubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only three lookups run, in the order bindBtn, snView, titleBar; the first null leaves its id
    // in id and jumps past the return to the exception below.
    missingId: {
      id = R.id.bindBtn;
      ShadowLayout bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, not a lookup result; if bindBtn is found but the
      // root is another type, this throws ClassCastException before snView is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.snView;
      YBTitleInputView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceCenterControllAcBindSubBinding((LinearLayout) rootView, bindBtn,
          main, snView, titleBar);
    }
    // The id still set from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
