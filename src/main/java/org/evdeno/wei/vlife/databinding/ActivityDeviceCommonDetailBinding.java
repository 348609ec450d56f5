/*
 * Binds the views of the activity_device_common_detail layout to typed fields in one pass. inflate
 * builds the tree and passes it to bind. bind looks up 16 children by id in a fixed order, takes
 * the root LinearLayout itself as main, and then either builds the binding or throws a
 * NullPointerException naming the first id it did not find. The fields cover a SmartRefreshLayout,
 * two RecyclerViews with their CardView containers, a status area made of a ConstraintLayout, an
 * image and two texts, two radar status views, a device info view, three YBTitleInputView rows and
 * a title bar.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.view.DeviceHeartRadarStatusView;
import org.evdeno.wei.vlife.activity.device.view.DeviceRadarStatusView;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * Only bind can create an instance, through the private constructor, so each field has been found
 * and null-checked before a caller sees it.
 */
public final class ActivityDeviceCommonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alarmList;

  @NonNull
  public final CardView alarmListContainer;

  /**
   * closeAlarmView, muteView and openAlarmView share the YBTitleInputView type and differ only by
   * id. Their snake_case ids (close_alarm_view, mute_view, open_alarm_view) become these camelCase
   * field names.
   */
  @NonNull
  public final YBTitleInputView closeAlarmView;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ConstraintLayout deviceStatusConstraint;

  @NonNull
  public final ImageView deviceStatusImg;

  @NonNull
  public final DeviceHeartRadarStatusView heartRadarStatusView;

  /**
   * main refers to the same LinearLayout as rootView and is never looked up by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView muteView;

  @NonNull
  public final YBTitleInputView openAlarmView;

  @NonNull
  public final DeviceRadarStatusView radarStatusView;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final CardView recordsListContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTip;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceCommonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alarmList, @NonNull CardView alarmListContainer,
      @NonNull YBTitleInputView closeAlarmView, @NonNull DeviceInfoView deviceInfoView,
      @NonNull ConstraintLayout deviceStatusConstraint, @NonNull ImageView deviceStatusImg,
      @NonNull DeviceHeartRadarStatusView heartRadarStatusView, @NonNull LinearLayout main,
      @NonNull YBTitleInputView muteView, @NonNull YBTitleInputView openAlarmView,
      @NonNull DeviceRadarStatusView radarStatusView, @NonNull RecyclerView recordsList,
      @NonNull CardView recordsListContainer, @NonNull TextView statusText,
      @NonNull TextView statusTip, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.alarmList = alarmList;
    this.alarmListContainer = alarmListContainer;
    this.closeAlarmView = closeAlarmView;
    this.deviceInfoView = deviceInfoView;
    this.deviceStatusConstraint = deviceStatusConstraint;
    this.deviceStatusImg = deviceStatusImg;
    this.heartRadarStatusView = heartRadarStatusView;
    this.main = main;
    this.muteView = muteView;
    this.openAlarmView = openAlarmView;
    this.radarStatusView = radarStatusView;
    this.recordsList = recordsList;
    this.recordsListContainer = recordsListContainer;
    this.statusText = statusText;
    this.statusTip = statusTip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCommonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a free-standing root. The caller then sets it as
    // content or adds it to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCommonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. parent, when given, only lends its
    // layout params to the root.
    View root = inflater.inflate(R.layout.activity_device_common_detail, parent, false);
    if (attachToParent) {
      // addView puts root under parent. attachToParent set to true with a null parent throws
      // NullPointerException here, so a caller passing true must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCommonDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the failing id, so the
    // error path below can name it without tracking which field failed.
    missingId: {
      id = R.id.alarmList;
      // Each result takes the type of its assignment target. If a view carries this id but has
      // another class, the cast fails with ClassCastException rather than the missing-view error.
      RecyclerView alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

      id = R.id.alarmListContainer;
      CardView alarmListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmListContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. For example, with both close_alarm_view
      // and mute_view absent, the error names close_alarm_view, because it is checked first.
      id = R.id.close_alarm_view;
      YBTitleInputView closeAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (closeAlarmView == null) {
        break missingId;
      }

      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.deviceStatusConstraint;
      ConstraintLayout deviceStatusConstraint = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusConstraint == null) {
        break missingId;
      }

      id = R.id.deviceStatusImg;
      ImageView deviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImg == null) {
        break missingId;
      }

      id = R.id.heartRadarStatusView;
      DeviceHeartRadarStatusView heartRadarStatusView = ViewBindings.findChildViewById(rootView, id);
      if (heartRadarStatusView == null) {
        break missingId;
      }

      // The root is cast in place of a lookup and id is left unchanged. A root that is not a
      // LinearLayout throws ClassCastException here, before mute_view and the later ids are
      // checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mute_view;
      YBTitleInputView muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.open_alarm_view;
      YBTitleInputView openAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (openAlarmView == null) {
        break missingId;
      }

      id = R.id.radarStatusView;
      DeviceRadarStatusView radarStatusView = ViewBindings.findChildViewById(rootView, id);
      if (radarStatusView == null) {
        break missingId;
      }

      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.recordsListContainer;
      CardView recordsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsListContainer == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusTip;
      TextView statusTip = ViewBindings.findChildViewById(rootView, id);
      if (statusTip == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as main, so both fields hold the same view.
      return new ActivityDeviceCommonDetailBinding((LinearLayout) rootView, alarmList,
          alarmListContainer, closeAlarmView, deviceInfoView, deviceStatusConstraint,
          deviceStatusImg, heartRadarStatusView, main, muteView, openAlarmView, radarStatusView,
          recordsList, recordsListContainer, statusText, statusTip, swipeRefreshLayout, titleBar);
    }
    // Runs only after a break, so id is the first of the 16 ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
