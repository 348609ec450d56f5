/*
 * Gathers the twenty-four required child views of the activity_device_center_controll_ac layout,
 * plus its ConstraintLayout root, into final public fields, so screen code can reach its buttons,
 * switch, containers and text views without its own lookups. inflate builds the layout from that
 * resource and passes the result to bind; bind can also be called on a tree the caller has already
 * inflated. bind checks every view in a fixed order and only then constructs the object, so a
 * returned binding has no null fields. A tree lacking any id raises a NullPointerException naming
 * the first missing one.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceCenterControllAcBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type, and the casts in bind require the
   * inflated root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final YBButton airSupplyBtn;

  @NonNull
  public final ImageView airSwitchImageView;

  @NonNull
  public final YBButton dehumidificationBtn;

  @NonNull
  public final YBButton heatingBtn;

  /**
   * A platform Switch, so its on/off state is read and set through the CompoundButton methods such
   * as isChecked and setChecked.
   */
  @NonNull
  public final Switch lockModeSwitch;

  @NonNull
  public final RelativeLayout lockModeView;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ShadowLayout modeContainer;

  @NonNull
  public final YBButton refrigerationBtn;

  /**
   * speed0Btn through speed3Btn are four separate required views, so the layout must declare all
   * four ids or bind fails.
   */
  @NonNull
  public final YBButton speed0Btn;

  @NonNull
  public final YBButton speed1Btn;

  @NonNull
  public final YBButton speed2Btn;

  @NonNull
  public final YBButton speed3Btn;

  @NonNull
  public final ShadowLayout speedContainer;

  @NonNull
  public final YBTitleInputView subDeviceView;

  @NonNull
  public final ShadowLayout swayingContainer;

  @NonNull
  public final YBButton swayingWindAroundBtn;

  @NonNull
  public final YBButton swayingWindUpDownBtn;

  @NonNull
  public final TextView tempValueView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up by their own ids anywhere under the root, independently of titleBar, so each must
   * exist and be a TextView.
   */
  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final ImageView valueBgImg;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-five public
   * views have been found.
   */
  private ActivityDeviceCenterControllAcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtn, @NonNull YBButton airSupplyBtn,
      @NonNull ImageView airSwitchImageView, @NonNull YBButton dehumidificationBtn,
      @NonNull YBButton heatingBtn, @NonNull Switch lockModeSwitch,
      @NonNull RelativeLayout lockModeView, @NonNull ConstraintLayout main,
      @NonNull ImageView minusBtn, @NonNull ShadowLayout modeContainer,
      @NonNull YBButton refrigerationBtn, @NonNull YBButton speed0Btn, @NonNull YBButton speed1Btn,
      @NonNull YBButton speed2Btn, @NonNull YBButton speed3Btn,
      @NonNull ShadowLayout speedContainer, @NonNull YBTitleInputView subDeviceView,
      @NonNull ShadowLayout swayingContainer, @NonNull YBButton swayingWindAroundBtn,
      @NonNull YBButton swayingWindUpDownBtn, @NonNull TextView tempValueView,
      @NonNull TitleBar titleBar, @NonNull TextView titleBarSubtitle,
      @NonNull TextView titleBarTitle, @NonNull ImageView valueBgImg) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.airSupplyBtn = airSupplyBtn;
    this.airSwitchImageView = airSwitchImageView;
    this.dehumidificationBtn = dehumidificationBtn;
    this.heatingBtn = heatingBtn;
    this.lockModeSwitch = lockModeSwitch;
    this.lockModeView = lockModeView;
    this.main = main;
    this.minusBtn = minusBtn;
    this.modeContainer = modeContainer;
    this.refrigerationBtn = refrigerationBtn;
    this.speed0Btn = speed0Btn;
    this.speed1Btn = speed1Btn;
    this.speed2Btn = speed2Btn;
    this.speed3Btn = speed3Btn;
    this.speedContainer = speedContainer;
    this.subDeviceView = subDeviceView;
    this.swayingContainer = swayingContainer;
    this.swayingWindAroundBtn = swayingWindAroundBtn;
    this.swayingWindUpDownBtn = swayingWindUpDownBtn;
    this.tempValueView = tempValueView;
    this.titleBar = titleBar;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarTitle = titleBarTitle;
    this.valueBgImg = valueBgImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given a container's layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens in exactly one place below;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_center_controll_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking every view is left to bind, so a layout missing an id fails right after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out. For example, if every view up to
    // heatingBtn is found but lockModeSwitch is absent, id is left equal to R.id.lockModeSwitch
    // and the message names that id; later views such as valueBgImg are never looked up.
    missingId: {
      id = R.id.addBtn;
      // The lookup's result is cast to ImageView on assignment, so a view with this id but another
      // class throws ClassCastException, not the missing-view exception.
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.airSupplyBtn;
      YBButton airSupplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (airSupplyBtn == null) {
        break missingId;
      }

      id = R.id.airSwitchImageView;
      ImageView airSwitchImageView = ViewBindings.findChildViewById(rootView, id);
      if (airSwitchImageView == null) {
        break missingId;
      }

      id = R.id.dehumidificationBtn;
      YBButton dehumidificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (dehumidificationBtn == null) {
        break missingId;
      }

      id = R.id.heatingBtn;
      YBButton heatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingBtn == null) {
        break missingId;
      }

      id = R.id.lockModeSwitch;
      Switch lockModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockModeSwitch == null) {
        break missingId;
      }

      id = R.id.lockModeView;
      RelativeLayout lockModeView = ViewBindings.findChildViewById(rootView, id);
      if (lockModeView == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is cast directly to serve as
      // main. If the root is not a ConstraintLayout, this throws ClassCastException once the seven
      // lookups above have all succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.minusBtn;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.mode_container;
      ShadowLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.refrigerationBtn;
      YBButton refrigerationBtn = ViewBindings.findChildViewById(rootView, id);
      if (refrigerationBtn == null) {
        break missingId;
      }

      // Each speed button is checked separately, so if speed2Btn is missing while speed0Btn and
      // speed1Btn are present, the error names speed2Btn.
      id = R.id.speed0Btn;
      YBButton speed0Btn = ViewBindings.findChildViewById(rootView, id);
      if (speed0Btn == null) {
        break missingId;
      }

      id = R.id.speed1Btn;
      YBButton speed1Btn = ViewBindings.findChildViewById(rootView, id);
      if (speed1Btn == null) {
        break missingId;
      }

      id = R.id.speed2Btn;
      YBButton speed2Btn = ViewBindings.findChildViewById(rootView, id);
      if (speed2Btn == null) {
        break missingId;
      }

      id = R.id.speed3Btn;
      YBButton speed3Btn = ViewBindings.findChildViewById(rootView, id);
      if (speed3Btn == null) {
        break missingId;
      }

      id = R.id.speed_container;
      ShadowLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.subDeviceView;
      YBTitleInputView subDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (subDeviceView == null) {
        break missingId;
      }

      id = R.id.swaying_container;
      ShadowLayout swayingContainer = ViewBindings.findChildViewById(rootView, id);
      if (swayingContainer == null) {
        break missingId;
      }

      id = R.id.swayingWindAroundBtn;
      YBButton swayingWindAroundBtn = ViewBindings.findChildViewById(rootView, id);
      if (swayingWindAroundBtn == null) {
        break missingId;
      }

      id = R.id.swayingWindUpDownBtn;
      YBButton swayingWindUpDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (swayingWindUpDownBtn == null) {
        break missingId;
      }

      id = R.id.tempValueView;
      TextView tempValueView = ViewBindings.findChildViewById(rootView, id);
      if (tempValueView == null) {
        break missingId;
      }

      // titleBar, titleBar_subtitle and titleBar_title are three distinct ids, each of which must
      // be present on its own.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar_subtitle;
      TextView titleBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubtitle == null) {
        break missingId;
      }

      id = R.id.titleBar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.valueBgImg;
      ImageView valueBgImg = ViewBindings.findChildViewById(rootView, id);
      if (valueBgImg == null) {
        break missingId;
      }

      // Every argument here has passed its null check, and rootView is cast again to match the
      // private field's type.
      return new ActivityDeviceCenterControllAcBinding((ConstraintLayout) rootView, addBtn,
          airSupplyBtn, airSwitchImageView, dehumidificationBtn, heatingBtn, lockModeSwitch,
          lockModeView, main, minusBtn, modeContainer, refrigerationBtn, speed0Btn, speed1Btn,
          speed2Btn, speed3Btn, speedContainer, subDeviceView, swayingContainer,
          swayingWindAroundBtn, swayingWindUpDownBtn, tempValueView, titleBar, titleBarSubtitle,
          titleBarTitle, valueBgImg);
    }
    // getResourceName gives the package:type/entry form of the id that failed, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
