/*
 * Gives typed access to the device_gateway_item layout, a CardView root with one ImageView,
 * iv_sub_device, and one TextView, tv_sub_device_name. inflate builds the card and hands it to
 * bind. bind resolves both children and returns the binding, or throws naming the first id it
 * cannot find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceGatewayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSubDevice;

  @NonNull
  public final TextView tvSubDeviceName;

  private DeviceGatewayItemBinding(@NonNull CardView rootView, @NonNull ImageView ivSubDevice,
      @NonNull TextView tvSubDeviceName) {
    this.rootView = rootView;
    this.ivSubDevice = ivSubDevice;
    this.tvSubDeviceName = tvSubDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGatewayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGatewayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false even when attaching, so it returns the CardView
    // itself. With attachToParent true, the card is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.device_gateway_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGatewayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sub_device;
      ImageView ivSubDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSubDevice == null) {
        break missingId;
      }

      id = R.id.tv_sub_device_name;
      TextView tvSubDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDeviceName == null) {
        break missingId;
      }

      // Both lookups have succeeded here, so the constructor receives non-null views. The root
      // must be a CardView, or this cast throws ClassCastException.
      return new DeviceGatewayItemBinding((CardView) rootView, ivSubDevice, tvSubDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
