/*
 * Holds typed references to the views of the device_lock_item layout: a LinearLayout root with two
 * TextViews, two ImageViews and a YBButton. Both inflate overloads build the view tree and end in
 * bind, which can also be called directly on a tree that is already inflated. bind resolves every
 * child by ID before it builds the instance, so a returned binding always has all five fields set.
 * A layout that lacks any of them fails with a NullPointerException instead.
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

public final class DeviceLockItemBinding implements ViewBinding {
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

  @NonNull
  public final YBButton deviceSwitch;

  private DeviceLockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceArea,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull ImageView deviceStatusImg,
      @NonNull YBButton deviceSwitch) {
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
  public static DeviceLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to resolve the root's layout
    // parameters, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with the attach flag forced to false, so the inflater uses it only for
    // layout parameters; the next step does the attaching, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.device_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLockItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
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

      // The cast runs only after all five lookups succeed, so a missing child is reported before a
      // root that is not a LinearLayout can raise a ClassCastException.
      return new DeviceLockItemBinding((LinearLayout) rootView, deviceArea, deviceImg, deviceName,
          deviceStatusImg, deviceSwitch);
    }
    // id still holds the constant from the lookup that failed; if device_name is absent, for
    // example, the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
