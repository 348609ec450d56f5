/*
 * Binds device_info_view, a layout rooted in a ConstraintLayout that shows a device image, name
 * and serial text, and an energy section. inflate creates the views and passes the root to bind.
 * bind finds eight descendants by id, in declaration order, before building the object. If any is
 * missing, bind throws instead of returning, so a DeviceInfoViewBinding always holds eight
 * non-null view references plus the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceInfoViewBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a ConstraintLayout. bind's cast depends on the XML root
   * keeping that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout deviceEnergy;

  /**
   * Held as a plain View, so any widget class under device_energy_percentage satisfies bind. Code
   * that needs widget-specific methods must cast it itself.
   */
  @NonNull
  public final View deviceEnergyPercentage;

  @NonNull
  public final TextView deviceEnergyText;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final ImageView energyImg;

  /**
   * Called only from bind. contentView and deviceEnergy are both LinearLayout, and several fields
   * share TextView or ImageView, so the parameter order cannot be checked by type alone.
   */
  private DeviceInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout deviceEnergy,
      @NonNull View deviceEnergyPercentage, @NonNull TextView deviceEnergyText,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull TextView deviceSn,
      @NonNull ImageView energyImg) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deviceEnergy = deviceEnergy;
    this.deviceEnergyPercentage = deviceEnergyPercentage;
    this.deviceEnergyText = deviceEnergyText;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceSn = deviceSn;
    this.energyImg = energyImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ConstraintLayout root itself because attachToRoot is false. parent, when given,
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.device_info_view, parent, false);
    // Needs a non-null parent when attachToParent is true. addView then makes the root a child of
    // parent before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id records the current lookup. Example: with device_sn absent, six lookups succeed and the
    // seventh breaks out with id equal to R.id.device_sn, so energy_img is never searched.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.device_energy;
      LinearLayout deviceEnergy = ViewBindings.findChildViewById(rootView, id);
      if (deviceEnergy == null) {
        break missingId;
      }

      id = R.id.device_energy_percentage;
      View deviceEnergyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (deviceEnergyPercentage == null) {
        break missingId;
      }

      id = R.id.device_energy_text;
      TextView deviceEnergyText = ViewBindings.findChildViewById(rootView, id);
      if (deviceEnergyText == null) {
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

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.energy_img;
      ImageView energyImg = ViewBindings.findChildViewById(rootView, id);
      if (energyImg == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DeviceInfoViewBinding((ConstraintLayout) rootView, contentView, deviceEnergy,
          deviceEnergyPercentage, deviceEnergyText, deviceImg, deviceName, deviceSn, energyImg);
    }
    // Converts the failing int id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
