/*
 * Binds the views of the activity_device_localizer_health layout to typed, non-null fields, so
 * callers can reach them without their own lookups. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required id in turn. It then either builds the one instance
 * through the private constructor or throws at the first id it cannot find, so any instance has
 * every field set. The root is read as a LinearLayout, and main and getRoot both refer to that
 * same root object.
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

public final class ActivityDeviceLocalizerHealthBinding implements ViewBinding {
  /**
   * Holds the same object as main, because bind passes the cast rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout breathHeartbeatContainer;

  @NonNull
  public final ImageView breatheIcon;

  @NonNull
  public final TextView breatheTip;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ShadowLayout devLocation;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final LinearLayout deviceEnergy;

  /**
   * Declared as a plain View rather than a widget subclass, so only View members are reachable
   * without a cast.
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
  public final ImageView heartIcon;

  @NonNull
  public final TextView heartRateStatus;

  @NonNull
  public final ShadowLayout heartRateStatusView;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView heartTip;

  @NonNull
  public final ShadowLayout historicalTrack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ShadowLayout selfLocation;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceLocalizerHealthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breathHeartbeatContainer, @NonNull ImageView breatheIcon,
      @NonNull TextView breatheTip, @NonNull LinearLayout contentView,
      @NonNull ShadowLayout devLocation, @NonNull TextView deviceAddress,
      @NonNull LinearLayout deviceEnergy, @NonNull View deviceEnergyPercentage,
      @NonNull TextView deviceEnergyText, @NonNull ImageView deviceImg,
      @NonNull TextView deviceLocationTime, @NonNull TextView deviceName,
      @NonNull TextView deviceOnline, @NonNull ShadowLayout deviceSetting, @NonNull TextView deviceSn,
      @NonNull ImageView energyImg, @NonNull ImageView heartIcon, @NonNull TextView heartRateStatus,
      @NonNull ShadowLayout heartRateStatusView, @NonNull TextView heartRateText,
      @NonNull TextView heartTip, @NonNull ShadowLayout historicalTrack,
      @NonNull LinearLayout main, @NonNull MapView mapView, @NonNull ShadowLayout selfLocation,
      @NonNull TextView stepsText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.breathHeartbeatContainer = breathHeartbeatContainer;
    this.breatheIcon = breatheIcon;
    this.breatheTip = breatheTip;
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
    this.heartIcon = heartIcon;
    this.heartRateStatus = heartRateStatus;
    this.heartRateStatusView = heartRateStatusView;
    this.heartRateText = heartRateText;
    this.heartTip = heartTip;
    this.historicalTrack = historicalTrack;
    this.main = main;
    this.mapView = mapView;
    this.selfLocation = selfLocation;
    this.stepsText = stepsText;
    this.titleBar = titleBar;
  }

  /**
   * Satisfies ViewBinding but returns the root with its concrete LinearLayout type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root has no parent to resolve its layout_ attributes
   * against and is left unattached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityDeviceLocalizerHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLocalizerHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given: the parent only
    // supplies layout params for the root. Attaching is done below so that the returned view stays
    // the layout root, since an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_device_localizer_health, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // with false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so if an id is missing, the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLocalizerHealthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the missing view. Lookups stop at the first miss: if breath_heartbeat_container and
    // breathe_icon are found but breathe_tip is not, id holds R.id.breathe_tip, later ids are
    // never tried, and only breathe_tip is reported even if others are absent too.
    missingId: {
      id = R.id.breath_heartbeat_container;
      // findChildViewById returns null when no view under the root carries the id. Its result is
      // assigned to the declared widget type, so a view with this id but an unrelated class fails
      // here with ClassCastException rather than giving null.
      LinearLayout breathHeartbeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (breathHeartbeatContainer == null) {
        break missingId;
      }

      id = R.id.breathe_icon;
      ImageView breatheIcon = ViewBindings.findChildViewById(rootView, id);
      if (breatheIcon == null) {
        break missingId;
      }

      id = R.id.breathe_tip;
      TextView breatheTip = ViewBindings.findChildViewById(rootView, id);
      if (breatheTip == null) {
        break missingId;
      }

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

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_status;
      TextView heartRateStatus = ViewBindings.findChildViewById(rootView, id);
      if (heartRateStatus == null) {
        break missingId;
      }

      id = R.id.heart_rate_status_view;
      ShadowLayout heartRateStatusView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateStatusView == null) {
        break missingId;
      }

      id = R.id.heart_rate_text;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.heart_tip;
      TextView heartTip = ViewBindings.findChildViewById(rootView, id);
      if (heartTip == null) {
        break missingId;
      }

      id = R.id.historicalTrack;
      ShadowLayout historicalTrack = ViewBindings.findChildViewById(rootView, id);
      if (historicalTrack == null) {
        break missingId;
      }

      // Cast, not looked up, because main is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here, only after every lookup before this line has succeeded.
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

      id = R.id.steps_text;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the same root is passed twice,
      // once as the root and once as main.
      return new ActivityDeviceLocalizerHealthBinding((LinearLayout) rootView,
          breathHeartbeatContainer, breatheIcon, breatheTip, contentView, devLocation,
          deviceAddress, deviceEnergy, deviceEnergyPercentage, deviceEnergyText, deviceImg,
          deviceLocationTime, deviceName, deviceOnline, deviceSetting, deviceSn, energyImg,
          heartIcon, heartRateStatus, heartRateStatusView, heartRateText, heartTip, historicalTrack,
          main, mapView, selfLocation, stepsText, titleBar);
    }
    // getResourceName yields a package:type/entry string, so the message ends in something like
    // ":id/breathe_tip". If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
