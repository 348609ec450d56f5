/*
 * Gives typed references to the views of the activity_device_radar layout, so callers can reach
 * them without looking each one up. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated tree to bind directly.
 * bind looks up each required id under the root in a fixed order and stops at the first id it
 * cannot find, throwing an exception that names that id. Only when every lookup succeeds does it
 * call the private constructor. The finished object holds nothing but final view references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceRadarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as the public main field,
   * because bind takes both from the root passed to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityView;

  @NonNull
  public final ShadowLayout alarmContainer;

  @NonNull
  public final ShadowLayout alarmRecordsContainer;

  @NonNull
  public final RecyclerView alarmRecordsList;

  @NonNull
  public final YBTitleInputView alarmRecordsView;

  @NonNull
  public final Switch alarmSwitch;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final LinearLayout breathHeartbeatContainer;

  @NonNull
  public final TextView breathStatus;

  @NonNull
  public final ShadowLayout breathStatusView;

  @NonNull
  public final TextView breathText;

  @NonNull
  public final ImageView breatheIcon;

  @NonNull
  public final TextView breatheTip;

  @NonNull
  public final LinearLayout currentView;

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

  /**
   * Refers to the root view itself, not a child found by id. See the cast in bind.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView radarCurrentStatusImg;

  @NonNull
  public final TextView radarCurrentStatusText;

  @NonNull
  public final LinearLayout radarFuncContainer;

  @NonNull
  public final ImageView radarMotionStatusImg;

  @NonNull
  public final TextView radarMotionStatusText;

  @NonNull
  public final ImageView radarStatusImg;

  @NonNull
  public final TextView radarStatusText;

  @NonNull
  public final LinearLayout radarStatusView;

  @NonNull
  public final ShadowLayout reportContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final RelativeLayout topStatusView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found and is non-null. It only stores the references.
   */
  private ActivityDeviceRadarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityView, @NonNull ShadowLayout alarmContainer,
      @NonNull ShadowLayout alarmRecordsContainer, @NonNull RecyclerView alarmRecordsList,
      @NonNull YBTitleInputView alarmRecordsView, @NonNull Switch alarmSwitch,
      @NonNull TextView alarmText, @NonNull LinearLayout breathHeartbeatContainer,
      @NonNull TextView breathStatus, @NonNull ShadowLayout breathStatusView,
      @NonNull TextView breathText, @NonNull ImageView breatheIcon, @NonNull TextView breatheTip,
      @NonNull LinearLayout currentView, @NonNull ImageView heartIcon,
      @NonNull TextView heartRateStatus, @NonNull ShadowLayout heartRateStatusView,
      @NonNull TextView heartRateText, @NonNull TextView heartTip, @NonNull RelativeLayout main,
      @NonNull ImageView radarCurrentStatusImg, @NonNull TextView radarCurrentStatusText,
      @NonNull LinearLayout radarFuncContainer, @NonNull ImageView radarMotionStatusImg,
      @NonNull TextView radarMotionStatusText, @NonNull ImageView radarStatusImg,
      @NonNull TextView radarStatusText, @NonNull LinearLayout radarStatusView,
      @NonNull ShadowLayout reportContainer, @NonNull NestedScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull TextView titleBarSubtitle,
      @NonNull TextView titleBarTitle, @NonNull RelativeLayout topStatusView) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.alarmContainer = alarmContainer;
    this.alarmRecordsContainer = alarmRecordsContainer;
    this.alarmRecordsList = alarmRecordsList;
    this.alarmRecordsView = alarmRecordsView;
    this.alarmSwitch = alarmSwitch;
    this.alarmText = alarmText;
    this.breathHeartbeatContainer = breathHeartbeatContainer;
    this.breathStatus = breathStatus;
    this.breathStatusView = breathStatusView;
    this.breathText = breathText;
    this.breatheIcon = breatheIcon;
    this.breatheTip = breatheTip;
    this.currentView = currentView;
    this.heartIcon = heartIcon;
    this.heartRateStatus = heartRateStatus;
    this.heartRateStatusView = heartRateStatusView;
    this.heartRateText = heartRateText;
    this.heartTip = heartTip;
    this.main = main;
    this.radarCurrentStatusImg = radarCurrentStatusImg;
    this.radarCurrentStatusText = radarCurrentStatusText;
    this.radarFuncContainer = radarFuncContainer;
    this.radarMotionStatusImg = radarMotionStatusImg;
    this.radarMotionStatusText = radarMotionStatusText;
    this.radarStatusImg = radarStatusImg;
    this.radarStatusText = radarStatusText;
    this.radarStatusView = radarStatusView;
    this.reportContainer = reportContainer;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarTitle = titleBarTitle;
    this.topStatusView = topStatusView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root's layout params from the XML are
    // therefore not resolved against any container, and the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static ActivityDeviceRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent. bind relies on this because it casts that view to RelativeLayout. When a
    // parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. Any other type fails the casts below
   * with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static ActivityDeviceRadarBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Labeled block used as the single failure exit. Any null lookup breaks out to the throw after
    // the block, while full success returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.activity_view;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The declared variable type fixes the generic result, so a view of another class
      // under this id fails with ClassCastException instead of null.
      LinearLayout activityView = ViewBindings.findChildViewById(rootView, R.id.activity_view);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.alarm_container;
      ShadowLayout alarmContainer = ViewBindings.findChildViewById(rootView, R.id.alarm_container);
      if (alarmContainer == null) {
        break missingId;
      }

      id = R.id.alarm_records_container;
      ShadowLayout alarmRecordsContainer = ViewBindings.findChildViewById(rootView, R.id.alarm_records_container);
      if (alarmRecordsContainer == null) {
        break missingId;
      }

      id = R.id.alarm_records_list;
      RecyclerView alarmRecordsList = ViewBindings.findChildViewById(rootView, R.id.alarm_records_list);
      if (alarmRecordsList == null) {
        break missingId;
      }

      id = R.id.alarm_records_view;
      YBTitleInputView alarmRecordsView = ViewBindings.findChildViewById(rootView, R.id.alarm_records_view);
      if (alarmRecordsView == null) {
        break missingId;
      }

      // For example, if the layout had no alarm_switch, id would still hold R.id.alarm_switch at
      // this break. The exception would then name that entry, and none of the later lookups would
      // run.
      id = R.id.alarm_switch;
      Switch alarmSwitch = ViewBindings.findChildViewById(rootView, R.id.alarm_switch);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_text;
      TextView alarmText = ViewBindings.findChildViewById(rootView, R.id.alarm_text);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.breath_heartbeat_container;
      LinearLayout breathHeartbeatContainer = ViewBindings.findChildViewById(rootView, R.id.breath_heartbeat_container);
      if (breathHeartbeatContainer == null) {
        break missingId;
      }

      id = R.id.breath_status;
      TextView breathStatus = ViewBindings.findChildViewById(rootView, R.id.breath_status);
      if (breathStatus == null) {
        break missingId;
      }

      id = R.id.breath_status_view;
      ShadowLayout breathStatusView = ViewBindings.findChildViewById(rootView, R.id.breath_status_view);
      if (breathStatusView == null) {
        break missingId;
      }

      id = R.id.breath_text;
      TextView breathText = ViewBindings.findChildViewById(rootView, R.id.breath_text);
      if (breathText == null) {
        break missingId;
      }

      id = R.id.breathe_icon;
      ImageView breatheIcon = ViewBindings.findChildViewById(rootView, R.id.breathe_icon);
      if (breatheIcon == null) {
        break missingId;
      }

      id = R.id.breathe_tip;
      TextView breatheTip = ViewBindings.findChildViewById(rootView, R.id.breathe_tip);
      if (breatheTip == null) {
        break missingId;
      }

      id = R.id.current_view;
      LinearLayout currentView = ViewBindings.findChildViewById(rootView, R.id.current_view);
      if (currentView == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, R.id.heart_icon);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_status;
      TextView heartRateStatus = ViewBindings.findChildViewById(rootView, R.id.heart_rate_status);
      if (heartRateStatus == null) {
        break missingId;
      }

      id = R.id.heart_rate_status_view;
      ShadowLayout heartRateStatusView = ViewBindings.findChildViewById(rootView, R.id.heart_rate_status_view);
      if (heartRateStatusView == null) {
        break missingId;
      }

      id = R.id.heart_rate_text;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, R.id.heart_rate_text);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.heart_tip;
      TextView heartTip = ViewBindings.findChildViewById(rootView, R.id.heart_tip);
      if (heartTip == null) {
        break missingId;
      }

      // This is not a lookup, so id is not updated. id still holds R.id.heart_tip here, which is
      // why a wrong root type can only surface as ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.radar_current_status_img;
      ImageView radarCurrentStatusImg = ViewBindings.findChildViewById(rootView, R.id.radar_current_status_img);
      if (radarCurrentStatusImg == null) {
        break missingId;
      }

      id = R.id.radar_current_status_text;
      TextView radarCurrentStatusText = ViewBindings.findChildViewById(rootView, R.id.radar_current_status_text);
      if (radarCurrentStatusText == null) {
        break missingId;
      }

      id = R.id.radar_func_container;
      LinearLayout radarFuncContainer = ViewBindings.findChildViewById(rootView, R.id.radar_func_container);
      if (radarFuncContainer == null) {
        break missingId;
      }

      id = R.id.radar_motion_status_img;
      ImageView radarMotionStatusImg = ViewBindings.findChildViewById(rootView, R.id.radar_motion_status_img);
      if (radarMotionStatusImg == null) {
        break missingId;
      }

      id = R.id.radar_motion_status_text;
      TextView radarMotionStatusText = ViewBindings.findChildViewById(rootView, R.id.radar_motion_status_text);
      if (radarMotionStatusText == null) {
        break missingId;
      }

      id = R.id.radar_status_img;
      ImageView radarStatusImg = ViewBindings.findChildViewById(rootView, R.id.radar_status_img);
      if (radarStatusImg == null) {
        break missingId;
      }

      id = R.id.radar_status_text;
      TextView radarStatusText = ViewBindings.findChildViewById(rootView, R.id.radar_status_text);
      if (radarStatusText == null) {
        break missingId;
      }

      id = R.id.radar_status_view;
      LinearLayout radarStatusView = ViewBindings.findChildViewById(rootView, R.id.radar_status_view);
      if (radarStatusView == null) {
        break missingId;
      }

      id = R.id.report_container;
      ShadowLayout reportContainer = ViewBindings.findChildViewById(rootView, R.id.report_container);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar_subtitle;
      TextView titleBarSubtitle = ViewBindings.findChildViewById(rootView, R.id.titleBar_subtitle);
      if (titleBarSubtitle == null) {
        break missingId;
      }

      id = R.id.titleBar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, R.id.titleBar_title);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The lookup uses the id spelled with a capital V, so the layout XML must declare it with
      // exactly that spelling.
      id = R.id.top_status_View;
      RelativeLayout topStatusView = ViewBindings.findChildViewById(rootView, R.id.top_status_View);
      if (topStatusView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // root field, so getRoot and main return the same object.
      return new ActivityDeviceRadarBinding((RelativeLayout) rootView, activityView,
          alarmContainer, alarmRecordsContainer, alarmRecordsList, alarmRecordsView, alarmSwitch,
          alarmText, breathHeartbeatContainer, breathStatus, breathStatusView, breathText,
          breatheIcon, breatheTip, currentView, heartIcon, heartRateStatus, heartRateStatusView,
          heartRateText, heartTip, main, radarCurrentStatusImg, radarCurrentStatusText,
          radarFuncContainer, radarMotionStatusImg, radarMotionStatusText, radarStatusImg,
          radarStatusText, radarStatusView, reportContainer, scrollView, titleBar, titleBarSubtitle,
          titleBarTitle, topStatusView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example ending in
    // id/alarm_switch, which is easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
