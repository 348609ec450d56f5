/*
 * Binds the views of the activity_device_localizer layout, which holds a map, device details and
 * several action panels, to typed final fields. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id under the root, and any missing one makes
 * it throw a NullPointerException naming that id. Otherwise bind builds the instance through the
 * private constructor. The layout root must be a LinearLayout; it is returned by getRoot and also
 * exposed as main. Snake-case ids such as device_sn map to camel-case fields such as deviceSn.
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

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceLocalizerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private behind getRoot; it is the same object as the public
   * main field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ShadowLayout devLocation;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final LinearLayout deviceEnergy;

  /**
   * This field is typed as a plain View, so callers can use only View methods such as size or
   * background changes without casting it.
   */
  @NonNull
  public final View deviceEnergyPercentage;

  @NonNull
  public final TextView deviceEnergyText;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceLocationTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceOnline;

  @NonNull
  public final ShadowLayout deviceSetting;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final ImageView energyImg;

  @NonNull
  public final ShadowLayout historicalTrack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ShadowLayout selfLocation;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after all seventeen child lookups have succeeded, so no field is null
   * and each is assigned once.
   */
  private ActivityDeviceLocalizerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ShadowLayout devLocation,
      @NonNull TextView deviceAddress, @NonNull LinearLayout deviceEnergy,
      @NonNull View deviceEnergyPercentage, @NonNull TextView deviceEnergyText,
      @NonNull ImageView deviceImg, @NonNull TextView deviceLocationTime,
      @NonNull TextView deviceName, @NonNull TextView deviceOnline,
      @NonNull ShadowLayout deviceSetting, @NonNull TextView deviceSn,
      @NonNull ImageView energyImg, @NonNull ShadowLayout historicalTrack,
      @NonNull LinearLayout main, @NonNull MapView mapView, @NonNull ShadowLayout selfLocation,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.devLocation = devLocation;
    this.deviceAddress = deviceAddress;
    this.deviceEnergy = deviceEnergy;
    this.deviceEnergyPercentage = deviceEnergyPercentage;
    this.deviceEnergyText = deviceEnergyText;
    this.deviceImg = deviceImg;
    this.deviceLocationTime = deviceLocationTime;
    this.deviceName = deviceName;
    this.deviceOnline = deviceOnline;
    this.deviceSetting = deviceSetting;
    this.deviceSn = deviceSn;
    this.energyImg = energyImg;
    this.historicalTrack = historicalTrack;
    this.main = main;
    this.mapView = mapView;
    this.selfLocation = selfLocation;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached, so the root gets no layout params from
   * a container until the caller places it.
   */
  @NonNull
  public static ActivityDeviceLocalizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLocalizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used only to derive layout params, because this call never
    // attaches; any attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_device_localizer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLocalizerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id into id before searching, so breaking out leaves id on the first
    // id that was not found. For example, if device_name and titleBar are both absent, device_name
    // is reported, because it is searched earlier.
    missingId: {
      // This id is snake case while the field is contentView; the field name follows the id with
      // underscores turned into camel case.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.devLocation;
      ShadowLayout devLocation = ViewBindings.findChildViewById(rootView, id);
      if (devLocation == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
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

      id = R.id.device_location_time;
      TextView deviceLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationTime == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_online;
      TextView deviceOnline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnline == null) {
        break missingId;
      }

      id = R.id.device_setting;
      ShadowLayout deviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (deviceSetting == null) {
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

      id = R.id.historicalTrack;
      ShadowLayout historicalTrack = ViewBindings.findChildViewById(rootView, id);
      if (historicalTrack == null) {
        break missingId;
      }

      // This needs no lookup, because the root itself is this view. The cast throws a
      // ClassCastException rather than breaking out if the layout's root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.selfLocation;
      ShadowLayout selfLocation = ViewBindings.findChildViewById(rootView, id);
      if (selfLocation == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // rootView field, which is the same object as main.
      return new ActivityDeviceLocalizerBinding((LinearLayout) rootView, contentView, devLocation,
          deviceAddress, deviceEnergy, deviceEnergyPercentage, deviceEnergyText, deviceImg,
          deviceLocationTime, deviceName, deviceOnline, deviceSetting, deviceSn, energyImg,
          historicalTrack, main, mapView, selfLocation, titleBar);
    }
    // Runs only after a break, since the success path returns inside the block. It turns the
    // integer id into its resource name, so the exception text identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
