/*
 * Binds the device_heartbeat_radar_item layout, a LinearLayout row with a device image, name and
 * area text, and three YBButton controls. inflate builds the tree and hands it to bind, which
 * resolves six ids in order and throws on the first that is missing. The result keeps final
 * references, so list or adapter code can set text and listeners without any findViewById calls.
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

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class DeviceHeartbeatRadarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * centerBtn, leftBtn and rightBtn all use the app's own YBButton class. The layout must declare
   * that type for each of these ids.
   */
  @NonNull
  public final YBButton centerBtn;

  @NonNull
  public final TextView deviceArea;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final YBButton leftBtn;

  @NonNull
  public final YBButton rightBtn;

  /**
   * Private because bind is the only path that guarantees all six views are present before
   * construction.
   */
  private DeviceHeartbeatRadarItemBinding(@NonNull LinearLayout rootView,
      @NonNull YBButton centerBtn, @NonNull TextView deviceArea, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull YBButton leftBtn, @NonNull YBButton rightBtn) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.deviceArea = deviceArea;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceHeartbeatRadarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHeartbeatRadarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root. Passing parent only supplies
    // its LayoutParams, and attaching is handled just below.
    View root = inflater.inflate(R.layout.device_heartbeat_radar_item, parent, false);
    // A true flag with a null parent makes addView run on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHeartbeatRadarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. Example: a missing device_name leaves id at R.id.device_name
    // after centerBtn, device_area and device_img succeed.
    missingId: {
      id = R.id.centerBtn;
      YBButton centerBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.device_area;
      TextView deviceArea = ViewBindings.findChildViewById(rootView, id);
      if (deviceArea == null) {
        break missingId;
      }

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

      id = R.id.leftBtn;
      YBButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      YBButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new DeviceHeartbeatRadarItemBinding((LinearLayout) rootView, centerBtn, deviceArea,
          deviceImg, deviceName, leftBtn, rightBtn);
    }
    // The exception message carries the resolved resource name of the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
