/*
 * Wraps the device_gateway_bind_item layout, a RelativeLayout holding two ImageViews, device_img
 * and select_img, and two TextViews, device_name and device_sn. Both inflate overloads end in
 * bind, which finds all four children by id before constructing the binding. A returned instance
 * therefore never carries a null view, and the first id found missing is reported by resource name
 * in a NullPointerException.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceGatewayBindItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final ImageView selectImg;

  private DeviceGatewayBindItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull TextView deviceSn,
      @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceSn = deviceSn;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGatewayBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived LayoutParams
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGatewayBindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_gateway_bind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGatewayBindItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step overwrites id before its lookup, so when a break leaves the block, id still names
    // the view that failed. For example, with device_img and device_name present but device_sn
    // absent, the message names device_sn and select_img is never checked.
    missingId: {
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, matching the type getRoot
      // reports.
      return new DeviceGatewayBindItemBinding((RelativeLayout) rootView, deviceImg, deviceName,
          deviceSn, selectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
