/*
 * Wraps the view tree of the activity_device_setting layout so that callers reach each child view
 * through a typed final field instead of repeated id lookups. Both inflate overloads build the
 * tree and hand its root to bind. bind finds each required child by id, stops at the first one it
 * cannot find, and otherwise passes them all to the private constructor. The binding only holds
 * references to views owned by their hierarchy, and getRoot returns the top LinearLayout so the
 * caller can show it or add it to a parent.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private, so a returned binding never has a null field.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the supplied root to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView bloodPressureHistoryView;

  @NonNull
  public final Switch cameraFlipudSwitch;

  @NonNull
  public final RelativeLayout cameraFlipudView;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final YBTitleInputView deviceBreatheRateView;

  @NonNull
  public final YBTitleInputView deviceContactView;

  @NonNull
  public final YBTitleInputView deviceGroupView;

  @NonNull
  public final YBTitleInputView deviceHeartRateView;

  @NonNull
  public final YBTitleInputView deviceHeightView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final YBTitleInputView deviceLanguageView;

  @NonNull
  public final YBTitleInputView deviceLocationView;

  @NonNull
  public final YBTitleInputView deviceLogView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final YBTitleInputView deviceNameView;

  @NonNull
  public final Switch devicePushSwitch;

  @NonNull
  public final RelativeLayout devicePushView;

  @NonNull
  public final YBTitleInputView deviceShareView;

  @NonNull
  public final YBTitleInputView deviceTumbleView;

  @NonNull
  public final YBTitleInputView faultFeedbackView;

  @NonNull
  public final YBTitleInputView formatView;

  /**
   * Same object as rootView: bind reuses the root for this field instead of looking it up, so main
   * and getRoot() can be used interchangeably.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView restartDeviceView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Switch tripSettingsSwitch;

  @NonNull
  public final RelativeLayout tripSettingsView;

  @NonNull
  public final YBTitleInputView userManualView;

  /**
   * Only stores references, since all null checks happen in bind before this runs. The argument
   * order in bind's final call must match this parameter list exactly, because many parameters
   * share the YBTitleInputView type and swapping two would still compile but bind the wrong views.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView bloodPressureHistoryView, @NonNull Switch cameraFlipudSwitch,
      @NonNull RelativeLayout cameraFlipudView, @NonNull TextView deleteBtn,
      @NonNull YBTitleInputView deviceBreatheRateView, @NonNull YBTitleInputView deviceContactView,
      @NonNull YBTitleInputView deviceGroupView, @NonNull YBTitleInputView deviceHeartRateView,
      @NonNull YBTitleInputView deviceHeightView, @NonNull ImageView deviceImg,
      @NonNull YBTitleInputView deviceLanguageView, @NonNull YBTitleInputView deviceLocationView,
      @NonNull YBTitleInputView deviceLogView, @NonNull TextView deviceName,
      @NonNull YBTitleInputView deviceNameView, @NonNull Switch devicePushSwitch,
      @NonNull RelativeLayout devicePushView, @NonNull YBTitleInputView deviceShareView,
      @NonNull YBTitleInputView deviceTumbleView, @NonNull YBTitleInputView faultFeedbackView,
      @NonNull YBTitleInputView formatView, @NonNull LinearLayout main,
      @NonNull YBTitleInputView restartDeviceView, @NonNull TitleBar titleBar,
      @NonNull Switch tripSettingsSwitch, @NonNull RelativeLayout tripSettingsView,
      @NonNull YBTitleInputView userManualView) {
    this.rootView = rootView;
    this.bloodPressureHistoryView = bloodPressureHistoryView;
    this.cameraFlipudSwitch = cameraFlipudSwitch;
    this.cameraFlipudView = cameraFlipudView;
    this.deleteBtn = deleteBtn;
    this.deviceBreatheRateView = deviceBreatheRateView;
    this.deviceContactView = deviceContactView;
    this.deviceGroupView = deviceGroupView;
    this.deviceHeartRateView = deviceHeartRateView;
    this.deviceHeightView = deviceHeightView;
    this.deviceImg = deviceImg;
    this.deviceLanguageView = deviceLanguageView;
    this.deviceLocationView = deviceLocationView;
    this.deviceLogView = deviceLogView;
    this.deviceName = deviceName;
    this.deviceNameView = deviceNameView;
    this.devicePushSwitch = devicePushSwitch;
    this.devicePushView = devicePushView;
    this.deviceShareView = deviceShareView;
    this.deviceTumbleView = deviceTumbleView;
    this.faultFeedbackView = faultFeedbackView;
    this.formatView = formatView;
    this.main = main;
    this.restartDeviceView = restartDeviceView;
    this.titleBar = titleBar;
    this.tripSettingsSwitch = tripSettingsSwitch;
    this.tripSettingsView = tripSettingsView;
    this.userManualView = userManualView;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout_ attributes are not resolved against any
   * container and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, while parent
    // still supplies layout params; attaching is done separately below so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing child throws while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Performs no inflation itself; it finds the required children of an existing tree in a fixed
   * order and either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first view that was not found.
    int id;
    // Lookups run in alphabetical order of field name, so if both delete_btn and titleBar are
    // absent the exception names delete_btn, because that check comes first.
    missingId: {
      id = R.id.blood_pressure_history_view;
      // findChildViewById searches below rootView for the id and returns null rather than throwing
      // when it is absent, and that null is what each check turns into a jump to the error path.
      YBTitleInputView bloodPressureHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureHistoryView == null) {
        // break skips every later lookup and the constructor call, landing after the block with id
        // still set to R.id.blood_pressure_history_view.
        break missingId;
      }

      id = R.id.camera_flipud_switch;
      Switch cameraFlipudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlipudSwitch == null) {
        break missingId;
      }

      id = R.id.camera_flipud_view;
      RelativeLayout cameraFlipudView = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlipudView == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.device_breathe_rate_view;
      YBTitleInputView deviceBreatheRateView = ViewBindings.findChildViewById(rootView, id);
      if (deviceBreatheRateView == null) {
        break missingId;
      }

      id = R.id.device_contact_view;
      YBTitleInputView deviceContactView = ViewBindings.findChildViewById(rootView, id);
      if (deviceContactView == null) {
        break missingId;
      }

      id = R.id.device_group_view;
      YBTitleInputView deviceGroupView = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupView == null) {
        break missingId;
      }

      id = R.id.device_heart_rate_view;
      YBTitleInputView deviceHeartRateView = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeartRateView == null) {
        break missingId;
      }

      id = R.id.device_height_view;
      YBTitleInputView deviceHeightView = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeightView == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_language_view;
      YBTitleInputView deviceLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceLanguageView == null) {
        break missingId;
      }

      id = R.id.device_location_view;
      YBTitleInputView deviceLocationView = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationView == null) {
        break missingId;
      }

      id = R.id.device_log_view;
      YBTitleInputView deviceLogView = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogView == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_view;
      YBTitleInputView deviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameView == null) {
        break missingId;
      }

      id = R.id.device_push_switch;
      Switch devicePushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devicePushSwitch == null) {
        break missingId;
      }

      id = R.id.device_push_view;
      RelativeLayout devicePushView = ViewBindings.findChildViewById(rootView, id);
      if (devicePushView == null) {
        break missingId;
      }

      id = R.id.device_share_view;
      YBTitleInputView deviceShareView = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareView == null) {
        break missingId;
      }

      id = R.id.device_tumble_view;
      YBTitleInputView deviceTumbleView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTumbleView == null) {
        break missingId;
      }

      id = R.id.fault_feedback_view;
      YBTitleInputView faultFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (faultFeedbackView == null) {
        break missingId;
      }

      id = R.id.format_view;
      YBTitleInputView formatView = ViewBindings.findChildViewById(rootView, id);
      if (formatView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. The cast throws ClassCastException if
      // rootView is not a LinearLayout, but only after every earlier lookup has succeeded, so a
      // missing earlier view is reported first.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.restart_device_view;
      YBTitleInputView restartDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (restartDeviceView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trip_settings_switch;
      Switch tripSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tripSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.trip_settings_view;
      RelativeLayout tripSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (tripSettingsView == null) {
        break missingId;
      }

      id = R.id.user_manual_view;
      YBTitleInputView userManualView = ViewBindings.findChildViewById(rootView, id);
      if (userManualView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the arguments follow the
      // constructor's parameter order, and main and the cast root are the same object.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, bloodPressureHistoryView,
          cameraFlipudSwitch, cameraFlipudView, deleteBtn, deviceBreatheRateView, deviceContactView,
          deviceGroupView, deviceHeartRateView, deviceHeightView, deviceImg, deviceLanguageView,
          deviceLocationView, deviceLogView, deviceName, deviceNameView, devicePushSwitch,
          devicePushView, deviceShareView, deviceTumbleView, faultFeedbackView, formatView, main,
          restartDeviceView, titleBar, tripSettingsSwitch, tripSettingsView, userManualView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/delete_btn when that lookup failed, so the message names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind or inflate gets either a binding
    // with every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
