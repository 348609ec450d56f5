/*
 * Holds typed references to the views of the activity_device_meter layout: a FrameLayout root with
 * a chart, a refresh layout, a title bar, meter text fields and buttons. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or they call bind directly
 * on a view that is already inflated. bind finds each required child by id and passes them all to
 * the private constructor, so every public field is set once and holds a view found under the
 * root. If any id is absent, no binding is created and a NullPointerException naming that id is
 * thrown instead.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * Fixed after construction: all fields are final and set only by the constructor, which only bind
 * calls.
 */
public final class ActivityDeviceMeterBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout alarmContainer;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final ImageView deviceStatusImg;

  /**
   * Not looked up by id: bind casts the root itself to FrameLayout, so main and getRoot() refer to
   * one view.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView meterState;

  @NonNull
  public final TextView meterStateTip;

  @NonNull
  public final TextView meterValueText;

  @NonNull
  public final TextView monthKwh;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final YBButton openBtn;

  @NonNull
  public final TextView readMeter;

  @NonNull
  public final CardView readMeterContainer;

  @NonNull
  public final TextView snView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final YBButton yearMonthBtn;

  @NonNull
  public final LinearLayout yearMonthLayout;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; eight
   * parameters are TextView and two are YBButton, so the argument order in bind must match this
   * list, because a swap would still compile.
   */
  private ActivityDeviceMeterBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout alarmContainer, @NonNull BarChart barChartView,
      @NonNull ImageView deviceStatusImg, @NonNull FrameLayout main, @NonNull TextView meterState,
      @NonNull TextView meterStateTip, @NonNull TextView meterValueText,
      @NonNull TextView monthKwh, @NonNull TextView nameView, @NonNull YBButton openBtn,
      @NonNull TextView readMeter, @NonNull CardView readMeterContainer, @NonNull TextView snView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView timeText,
      @NonNull TitleBar titleBar, @NonNull YBButton yearMonthBtn,
      @NonNull LinearLayout yearMonthLayout) {
    this.rootView = rootView;
    this.alarmContainer = alarmContainer;
    this.barChartView = barChartView;
    this.deviceStatusImg = deviceStatusImg;
    this.main = main;
    this.meterState = meterState;
    this.meterStateTip = meterStateTip;
    this.meterValueText = meterValueText;
    this.monthKwh = monthKwh;
    this.nameView = nameView;
    this.openBtn = openBtn;
    this.readMeter = readMeter;
    this.readMeterContainer = readMeterContainer;
    this.snView = snView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeText = timeText;
    this.titleBar = titleBar;
    this.yearMonthBtn = yearMonthBtn;
    this.yearMonthLayout = yearMonthLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
    // and the root is added below instead; with attachToParent true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMeterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below while id still holds the id
    // that failed; the block never ends normally, because its last statement is the return.
    missingId: {
      id = R.id.alarm_container;
      ShadowLayout alarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmContainer == null) {
        break missingId;
      }

      id = R.id.bar_chart_view;
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.deviceStatusImg;
      ImageView deviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImg == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a FrameLayout raises ClassCastException
      // here, and only after the first three lookups have succeeded.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.meter_state;
      TextView meterState = ViewBindings.findChildViewById(rootView, id);
      if (meterState == null) {
        break missingId;
      }

      id = R.id.meter_state_tip;
      TextView meterStateTip = ViewBindings.findChildViewById(rootView, id);
      if (meterStateTip == null) {
        break missingId;
      }

      id = R.id.meterValueText;
      TextView meterValueText = ViewBindings.findChildViewById(rootView, id);
      if (meterValueText == null) {
        break missingId;
      }

      id = R.id.monthKwh;
      TextView monthKwh = ViewBindings.findChildViewById(rootView, id);
      if (monthKwh == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.openBtn;
      YBButton openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.readMeter;
      TextView readMeter = ViewBindings.findChildViewById(rootView, id);
      if (readMeter == null) {
        break missingId;
      }

      id = R.id.readMeterContainer;
      CardView readMeterContainer = ViewBindings.findChildViewById(rootView, id);
      if (readMeterContainer == null) {
        break missingId;
      }

      id = R.id.snView;
      TextView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.yearMonthBtn;
      YBButton yearMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthBtn == null) {
        break missingId;
      }

      id = R.id.yearMonthLayout;
      LinearLayout yearMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; rootView is cast again for the
      // root field, so the root field and main hold one object.
      return new ActivityDeviceMeterBinding((FrameLayout) rootView, alarmContainer, barChartView,
          deviceStatusImg, main, meterState, meterStateTip, meterValueText, monthKwh, nameView,
          openBtn, readMeter, readMeterContainer, snView, swipeRefreshLayout, timeText, titleBar,
          yearMonthBtn, yearMonthLayout);
    }
    // getResourceName turns the failed id into its full resource name for the message, for example
    // a name ending in id/timeText when that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; it also propagates out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
