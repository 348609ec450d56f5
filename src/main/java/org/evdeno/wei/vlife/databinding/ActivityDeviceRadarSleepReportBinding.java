/*
 * Binds the sleep report screen's layout to typed fields so callers can reach each widget without
 * searching the view tree themselves. A caller either lets inflate build the layout, optionally
 * adding it to a parent, or hands an existing tree to bind. bind looks up every required widget
 * under the root and builds the object through its private constructor. If any required id is
 * missing, no object is returned: an exception names that id instead. After construction every
 * field is final, so the holder only reflects the tree it was built from.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * Holds one final reference per widget, all found once in bind; getRoot returns the outermost
 * LinearLayout, which the activity can pass to setContentView.
 */
public final class ActivityDeviceRadarSleepReportBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView avgHeartRate;

  @NonNull
  public final YBTitleInputView avgRespiratoryRate;

  @NonNull
  public final YBTitleInputView bedEntries;

  @NonNull
  public final YBTitleInputView bedExits;

  @NonNull
  public final LinearLayout breathHeartbeatContainer;

  @NonNull
  public final TextView chartTip;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final YBButton currentTimeBtn;

  @NonNull
  public final TextView dateView;

  /**
   * The same object as rootView, taken by casting the root instead of by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView maxHeartRate;

  @NonNull
  public final YBTitleInputView maxRespiratoryRate;

  @NonNull
  public final YBTitleInputView minHeartRate;

  @NonNull
  public final YBTitleInputView minRespiratoryRate;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final TextView noDataView;

  /**
   * A LineChart from the charting library, held under this field name as it stands.
   */
  @NonNull
  public final LineChart pieChartView;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final TextView sleepQualityStatus;

  @NonNull
  public final ShadowLayout sleepQualityStatusView;

  @NonNull
  public final TextView sleepQualityText;

  @NonNull
  public final LinearLayout sleepQualityView;

  @NonNull
  public final TextView sleepTimeStatus;

  @NonNull
  public final ShadowLayout sleepTimeStatusView;

  @NonNull
  public final TextView sleepTimeText;

  @NonNull
  public final LinearLayout sleepTimeView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityDeviceRadarSleepReportBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView avgHeartRate, @NonNull YBTitleInputView avgRespiratoryRate,
      @NonNull YBTitleInputView bedEntries, @NonNull YBTitleInputView bedExits,
      @NonNull LinearLayout breathHeartbeatContainer, @NonNull TextView chartTip,
      @NonNull LinearLayout contentView, @NonNull YBButton currentTimeBtn,
      @NonNull TextView dateView, @NonNull LinearLayout main,
      @NonNull YBTitleInputView maxHeartRate, @NonNull YBTitleInputView maxRespiratoryRate,
      @NonNull YBTitleInputView minHeartRate, @NonNull YBTitleInputView minRespiratoryRate,
      @NonNull ImageButton nextDate, @NonNull TextView noDataView,
      @NonNull LineChart pieChartView, @NonNull ImageButton previousDate,
      @NonNull TextView sleepQualityStatus, @NonNull ShadowLayout sleepQualityStatusView,
      @NonNull TextView sleepQualityText, @NonNull LinearLayout sleepQualityView,
      @NonNull TextView sleepTimeStatus, @NonNull ShadowLayout sleepTimeStatusView,
      @NonNull TextView sleepTimeText, @NonNull LinearLayout sleepTimeView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.avgHeartRate = avgHeartRate;
    this.avgRespiratoryRate = avgRespiratoryRate;
    this.bedEntries = bedEntries;
    this.bedExits = bedExits;
    this.breathHeartbeatContainer = breathHeartbeatContainer;
    this.chartTip = chartTip;
    this.contentView = contentView;
    this.currentTimeBtn = currentTimeBtn;
    this.dateView = dateView;
    this.main = main;
    this.maxHeartRate = maxHeartRate;
    this.maxRespiratoryRate = maxRespiratoryRate;
    this.minHeartRate = minHeartRate;
    this.minRespiratoryRate = minRespiratoryRate;
    this.nextDate = nextDate;
    this.noDataView = noDataView;
    this.pieChartView = pieChartView;
    this.previousDate = previousDate;
    this.sleepQualityStatus = sleepQualityStatus;
    this.sleepQualityStatusView = sleepQualityStatusView;
    this.sleepQualityText = sleepQualityText;
    this.sleepQualityView = sleepQualityView;
    this.sleepTimeStatus = sleepTimeStatus;
    this.sleepTimeStatusView = sleepTimeStatusView;
    this.sleepTimeText = sleepTimeText;
    this.sleepTimeView = sleepTimeView;
    this.titleBar = titleBar;
  }

  /**
   * Returns the object passed to the constructor, which is the view bind was given, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the result has no layout params from a container;
   * use the three-argument form when the view goes into a ViewGroup.
   */
  @NonNull
  public static ActivityDeviceRadarSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed when attachToParent is true, because the view is added with parent.addView.
   */
  @NonNull
  public static ActivityDeviceRadarSleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without attaching, so the root returned here is the layout's own LinearLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_device_radar_sleep_report, parent, false);
    // Attaching happens here, before bind, so the view is already in the parent even if bind then
    // throws over a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree made from this layout, for example one already set as content. The root
   * must be a LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityDeviceRadarSleepReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw after it. The final return is
    // reached only when every required view was found.
    missingId: {
      // Views are looked up in the same order as the constructor's parameters, so the first
      // missing one in this order is the one reported.
      id = R.id.avg_heart_rate;
      YBTitleInputView avgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRate == null) {
        break missingId;
      }

      id = R.id.avg_respiratory_rate;
      YBTitleInputView avgRespiratoryRate = ViewBindings.findChildViewById(rootView, id);
      if (avgRespiratoryRate == null) {
        break missingId;
      }

      id = R.id.bed_entries;
      YBTitleInputView bedEntries = ViewBindings.findChildViewById(rootView, id);
      if (bedEntries == null) {
        break missingId;
      }

      id = R.id.bed_exits;
      YBTitleInputView bedExits = ViewBindings.findChildViewById(rootView, id);
      if (bedExits == null) {
        break missingId;
      }

      id = R.id.breath_heartbeat_container;
      LinearLayout breathHeartbeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (breathHeartbeatContainer == null) {
        break missingId;
      }

      id = R.id.chart_tip;
      TextView chartTip = ViewBindings.findChildViewById(rootView, id);
      if (chartTip == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.current_time_btn;
      YBButton currentTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeBtn == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // No id is recorded here, because the root itself is used rather than a child lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.max_heart_rate;
      YBTitleInputView maxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRate == null) {
        break missingId;
      }

      id = R.id.max_respiratory_rate;
      YBTitleInputView maxRespiratoryRate = ViewBindings.findChildViewById(rootView, id);
      if (maxRespiratoryRate == null) {
        break missingId;
      }

      id = R.id.min_heart_rate;
      YBTitleInputView minHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (minHeartRate == null) {
        break missingId;
      }

      id = R.id.min_respiratory_rate;
      YBTitleInputView minRespiratoryRate = ViewBindings.findChildViewById(rootView, id);
      if (minRespiratoryRate == null) {
        break missingId;
      }

      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      // The field is typed LineChart, so the view under this id must be a LineChart or a subclass,
      // or the assignment fails with ClassCastException.
      LineChart pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.sleep_quality_status;
      TextView sleepQualityStatus = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityStatus == null) {
        break missingId;
      }

      id = R.id.sleep_quality_status_view;
      ShadowLayout sleepQualityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityStatusView == null) {
        break missingId;
      }

      id = R.id.sleep_quality_text;
      TextView sleepQualityText = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityText == null) {
        break missingId;
      }

      id = R.id.sleep_quality_view;
      LinearLayout sleepQualityView = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityView == null) {
        break missingId;
      }

      id = R.id.sleep_time_status;
      TextView sleepTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeStatus == null) {
        break missingId;
      }

      id = R.id.sleep_time_status_view;
      ShadowLayout sleepTimeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeStatusView == null) {
        break missingId;
      }

      id = R.id.sleep_time_text;
      TextView sleepTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeText == null) {
        break missingId;
      }

      id = R.id.sleep_time_view;
      LinearLayout sleepTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeView == null) {
        break missingId;
      }

      // This is the last lookup. If only the title bar is missing, id still holds R.id.titleBar
      // when the block is left, and the error names it.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, so both fields point to one
      // view.
      return new ActivityDeviceRadarSleepReportBinding((LinearLayout) rootView, avgHeartRate,
          avgRespiratoryRate, bedEntries, bedExits, breathHeartbeatContainer, chartTip, contentView,
          currentTimeBtn, dateView, main, maxHeartRate, maxRespiratoryRate, minHeartRate,
          minRespiratoryRate, nextDate, noDataView, pieChartView, previousDate, sleepQualityStatus,
          sleepQualityStatusView, sleepQualityText, sleepQualityView, sleepTimeStatus,
          sleepTimeStatusView, sleepTimeText, sleepTimeView, titleBar);
    }
    // getResourceName gives the full "package:type/entry" name of the last id set, which is more
    // readable in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
