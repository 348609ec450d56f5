/*
 * Binds the device_no_data layout, a RelativeLayout root with a Button and a CardView, to typed
 * fields. Either inflate overload ends in bind, which resolves add_device and then no_device_view
 * and builds the binding only when both are found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addDevice;

  @NonNull
  public final CardView noDeviceView;

  private DeviceNoDataBinding(@NonNull RelativeLayout rootView, @NonNull Button addDevice,
      @NonNull CardView noDeviceView) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.noDeviceView = noDeviceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using the parent for
    // layout parameters; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNoDataBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.add_device;
      Button addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.no_device_view;
      CardView noDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as a
      // ClassCastException only when both children are present.
      return new DeviceNoDataBinding((RelativeLayout) rootView, addDevice, noDeviceView);
    }
    // If add_device is the missing view, the message names it and no_device_view is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
