/*
 * Binds the activity_device_so_sactivity layout, which exposes no child views. bind only checks
 * and casts the root, so the main field and getRoot() return the same ConstraintLayout.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceSoSactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityDeviceSoSactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoSactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoSactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflation path as the other bindings: parent only supplies layout params,
    // and attaching happens through addView before bind.
    View root = inflater.inflate(R.layout.activity_device_so_sactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoSactivityBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard, and a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a ConstraintLayout.
    ConstraintLayout main = (ConstraintLayout) rootView;
    return new ActivityDeviceSoSactivityBinding((ConstraintLayout) rootView, main);
  }
}
