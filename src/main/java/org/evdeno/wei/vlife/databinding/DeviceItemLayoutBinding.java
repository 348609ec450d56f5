/*
 * Binds device_item_layout, a LinearLayout row that shows a device image, name, area, a status
 * image and a YBButton switch. inflate produces the tree and calls bind. bind locates five
 * children by id and either returns a fully populated binding or throws, naming the first missing
 * id. Callers then work with the fields directly instead of repeating lookups for each row.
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

public final class DeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceArea;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceStatusImg;

  /**
   * The switch is the app's YBButton, not a platform Switch. The XML must use that class under
   * device_switch.
   */
  @NonNull
  public final YBButton deviceSwitch;

  /**
   * Reachable only through bind, so each field is guaranteed non-null. deviceArea and deviceName
   * are both TextView, so swapping them would not be caught by the compiler.
   */
  private DeviceItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceArea,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName,
      @NonNull ImageView deviceStatusImg, @NonNull YBButton deviceSwitch) {
    this.rootView = rootView;
    this.deviceArea = deviceArea;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceStatusImg = deviceStatusImg;
    this.deviceSwitch = deviceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the row root. Attaching, when requested, is
    // done separately.
    View root = inflater.inflate(R.layout.device_item_layout, parent, false);
    // Requires parent to be non-null whenever attachToParent is true; otherwise addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for error reporting. Example: if both device_img and device_switch are
    // missing, id stops at R.id.device_img, and only that name appears in the exception.
    missingId: {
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

      id = R.id.device_status_img;
      ImageView deviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImg == null) {
        break missingId;
      }

      id = R.id.device_switch;
      YBButton deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      // All five lookups passed. The cast requires the layout root to be a LinearLayout.
      return new DeviceItemLayoutBinding((LinearLayout) rootView, deviceArea, deviceImg, deviceName,
          deviceStatusImg, deviceSwitch);
    }
    // Resolves the stored id to its resource name and throws NullPointerException with that name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
