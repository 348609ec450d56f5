/*
 * Binds the remote alignment screen's layout, a LinearLayout root holding a completion control, a
 * title bar and a background image, to typed fields. inflate builds the tree and bind checks each
 * required id, returning the holder or throwing an exception that names the first missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceRemoteAlignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView valueBgImg;

  private ActivityDeviceRemoteAlignmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeBtn, @NonNull LinearLayout main, @NonNull TitleBar titleBar,
      @NonNull ImageView valueBgImg) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.main = main;
    this.titleBar = titleBar;
    this.valueBgImg = valueBgImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRemoteAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRemoteAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached even when a parent is given, and it is only added to the
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_remote_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRemoteAlignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A null lookup jumps past the return, leaving id set to the missing view's resource.
    missingId: {
      id = R.id.completeBtn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout rather than a looked-up child, so it never fails as
      // a missing view.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.valueBgImg;
      ImageView valueBgImg = ViewBindings.findChildViewById(rootView, id);
      if (valueBgImg == null) {
        break missingId;
      }

      // The root fills both the rootView and main slots.
      return new ActivityDeviceRemoteAlignmentBinding((LinearLayout) rootView, completeBtn, main,
          titleBar, valueBgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
