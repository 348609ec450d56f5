/*
 * Gives typed access to the views of the activity_smart_rule layout. The inflate overloads build
 * the view tree and pass it to bind. bind can also take a tree that is already inflated. It looks
 * up each required child by id and returns a holder only when every one is found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivitySmartRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShadowLayout sceneView;

  @NonNull
  public final LinearLayout timingView;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySmartRuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deviceView,
      @NonNull ImageView iconImg, @NonNull LinearLayout main, @NonNull ShadowLayout sceneView,
      @NonNull LinearLayout timingView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceView = deviceView;
    this.iconImg = iconImg;
    this.main = main;
    this.sceneView = sceneView;
    this.timingView = timingView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRuleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, so the code
    // after the block can name the missing view.
    missingId: {
      id = R.id.device_view;
      LinearLayout deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      // The root itself becomes main, so a root that is not a LinearLayout fails here with a
      // ClassCastException, not the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scene_view;
      ShadowLayout sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.timing_view;
      LinearLayout timingView = ViewBindings.findChildViewById(rootView, id);
      if (timingView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySmartRuleBinding((LinearLayout) rootView, deviceView, iconImg, main,
          sceneView, timingView, titleBar);
    }
    // For example, if timing_view is absent, id is R.id.timing_view and the message ends with its
    // full resource name in package:id/timing_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
