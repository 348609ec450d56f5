/*
 * Wraps the device_ac_item layout in an object holding its root LinearLayout and eleven required
 * children: six YBButtons, three TextViews, an ImageView and a nested LinearLayout, propertyView.
 * The inflate overloads build the tree and pass it to bind. bind looks up each child by id in the
 * order the fields are declared. It then either constructs the object through the private
 * constructor or throws, naming the first id it could not find.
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

public final class DeviceAcItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBButton addBtn;

  @NonNull
  public final YBButton centerBtn;

  @NonNull
  public final TextView deviceArea;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final YBButton deviceSwitch;

  @NonNull
  public final YBButton leftBtn;

  @NonNull
  public final YBButton minusBtn;

  /**
   * propertyView is bound as a LinearLayout, so a view with this id of another class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout propertyView;

  @NonNull
  public final YBButton rightBtn;

  @NonNull
  public final TextView tempValueView;

  @NonNull
  public static DeviceAcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the inflater returns the item root, which bind needs.
    // Attaching, if requested, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.device_ac_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parameters follow the same order as the lookups in bind, and all twelve references are stored
   * as given with no further checks.
   */
  private DeviceAcItemBinding(@NonNull LinearLayout rootView, @NonNull YBButton addBtn,
      @NonNull YBButton centerBtn, @NonNull TextView deviceArea, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull YBButton deviceSwitch, @NonNull YBButton leftBtn,
      @NonNull YBButton minusBtn, @NonNull LinearLayout propertyView, @NonNull YBButton rightBtn,
      @NonNull TextView tempValueView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.centerBtn = centerBtn;
    this.deviceArea = deviceArea;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceSwitch = deviceSwitch;
    this.leftBtn = leftBtn;
    this.minusBtn = minusBtn;
    this.propertyView = propertyView;
    this.rightBtn = rightBtn;
    this.tempValueView = tempValueView;
  }

  @NonNull
  public static DeviceAcItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // Each of the eleven lookups breaks to the throw on null, so the constructor runs only if all
    // succeed. For example, with the first eight found but propertyView missing, id still holds
    // R.id.propertyView and the message names it, while rightBtn and tempValueView are never
    // checked.
    missingId: {
      id = R.id.addBtn;
      YBButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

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

      id = R.id.device_switch;
      YBButton deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      YBButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      YBButton minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.propertyView;
      LinearLayout propertyView = ViewBindings.findChildViewById(rootView, id);
      if (propertyView == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      YBButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.tempValueView;
      TextView tempValueView = ViewBindings.findChildViewById(rootView, id);
      if (tempValueView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DeviceAcItemBinding((LinearLayout) rootView, addBtn, centerBtn, deviceArea,
          deviceImg, deviceName, deviceSwitch, leftBtn, minusBtn, propertyView, rightBtn,
          tempValueView);
    }
    // id here is always the one whose lookup returned null, since each break comes right after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
