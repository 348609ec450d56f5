/*
 * Binds the air-conditioner control layout, exposing its ConstraintLayout root and twenty-three
 * child views as final fields. Both inflate methods go through bind. Bind resolves the children
 * one by one in a fixed order, casts the root once for main, and constructs the binding only after
 * the last lookup succeeds. The first absent child stops the rest and is reported by resource name
 * in a NullPointerException, so a partly filled binding is never returned.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityDeviceAirConditionerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final YBButton airSupplyBtn;

  @NonNull
  public final ImageView airSwitchImageView;

  @NonNull
  public final YBButton autoBtn;

  @NonNull
  public final YBButton dehumidificationBtn;

  @NonNull
  public final YBButton heatingBtn;

  /**
   * The root itself, not a child: bind assigns it by cast, so no id is checked for it.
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
   * Each of the four speed buttons is looked up and checked on its own, so removing any one of
   * them from the layout makes bind throw.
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
  public final ShadowLayout swayingContainer;

  @NonNull
  public final YBButton swayingWindAroundBtn;

  @NonNull
  public final YBButton swayingWindUpDownBtn;

  @NonNull
  public final TextView tempValueView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final ImageView valueBgImg;

  /**
   * Takes the views in the same order as the fields, with main between heatingBtn and minusBtn.
   * All parameters are positional and many share the type YBButton, so swapping two arguments
   * would still compile and bind the wrong buttons to the fields.
   */
  private ActivityDeviceAirConditionerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtn, @NonNull YBButton airSupplyBtn,
      @NonNull ImageView airSwitchImageView, @NonNull YBButton autoBtn,
      @NonNull YBButton dehumidificationBtn, @NonNull YBButton heatingBtn,
      @NonNull ConstraintLayout main, @NonNull ImageView minusBtn,
      @NonNull ShadowLayout modeContainer, @NonNull YBButton refrigerationBtn,
      @NonNull YBButton speed0Btn, @NonNull YBButton speed1Btn, @NonNull YBButton speed2Btn,
      @NonNull YBButton speed3Btn, @NonNull ShadowLayout speedContainer,
      @NonNull ShadowLayout swayingContainer, @NonNull YBButton swayingWindAroundBtn,
      @NonNull YBButton swayingWindUpDownBtn, @NonNull TextView tempValueView,
      @NonNull TitleBar titleBar, @NonNull TextView titleBarSubtitle,
      @NonNull TextView titleBarTitle, @NonNull ImageView valueBgImg) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.airSupplyBtn = airSupplyBtn;
    this.airSwitchImageView = airSwitchImageView;
    this.autoBtn = autoBtn;
    this.dehumidificationBtn = dehumidificationBtn;
    this.heatingBtn = heatingBtn;
    this.main = main;
    this.minusBtn = minusBtn;
    this.modeContainer = modeContainer;
    this.refrigerationBtn = refrigerationBtn;
    this.speed0Btn = speed0Btn;
    this.speed1Btn = speed1Btn;
    this.speed2Btn = speed2Btn;
    this.speed3Btn = speed3Btn;
    this.speedContainer = speedContainer;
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
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAirConditionerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAirConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent only shapes the layout params. With
    // attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_device_air_conditioner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAirConditionerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order, and the first null stops the sequence. For example, with
      // both speed2Btn and tempValueView absent, only speed2Btn is reported and tempValueView is
      // never checked.
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.airSupplyBtn;
      // Each YBButton lookup assumes that class. A view of another class under the same id fails
      // with ClassCastException instead of the missing-view message.
      YBButton airSupplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (airSupplyBtn == null) {
        break missingId;
      }

      id = R.id.airSwitchImageView;
      ImageView airSwitchImageView = ViewBindings.findChildViewById(rootView, id);
      if (airSwitchImageView == null) {
        break missingId;
      }

      id = R.id.autoBtn;
      YBButton autoBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoBtn == null) {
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

      // The root becomes main without a lookup, so id keeps the heatingBtn value. A root that is
      // not a ConstraintLayout throws ClassCastException here, before minusBtn and the later ids
      // are checked.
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
      // The containers are required separately from the buttons. A layout that keeps all four
      // speed buttons but drops speed_container still fails at this point.
      ShadowLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar_subtitle;
      // Searched for from rootView rather than from titleBar, so this view must carry the
      // titleBar_subtitle id somewhere under the root.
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

      // Reached only when all twenty-three lookups returned views. The second cast of rootView
      // cannot fail, because the same cast already passed for main.
      return new ActivityDeviceAirConditionerBinding((ConstraintLayout) rootView, addBtn,
          airSupplyBtn, airSwitchImageView, autoBtn, dehumidificationBtn, heatingBtn, main,
          minusBtn, modeContainer, refrigerationBtn, speed0Btn, speed1Btn, speed2Btn, speed3Btn,
          speedContainer, swayingContainer, swayingWindAroundBtn, swayingWindUpDownBtn,
          tempValueView, titleBar, titleBarSubtitle, titleBarTitle, valueBgImg);
    }
    // Reachable only by break. getResourceName gives the package:id/entry form of the recorded id,
    // and throws Resources.NotFoundException if that id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
