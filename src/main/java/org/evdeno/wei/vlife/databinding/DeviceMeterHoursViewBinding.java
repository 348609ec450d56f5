/*
 * Binds the device_meter_hours_view layout, a LinearLayout root holding an MPAndroidChart
 * LineChart and a TextView, to typed fields. inflate builds the tree and delegates to bind, which
 * requires both children to exist before it returns a binding.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import org.evdeno.wei.vlife.R;

public final class DeviceMeterHoursViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is a LineChart and bind assigns the lookup result to a LineChart, so the view under
   * bar_chart_view must be a LineChart or a ClassCastException follows.
   */
  @NonNull
  public final LineChart barChartView;

  @NonNull
  public final TextView timeText;

  private DeviceMeterHoursViewBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart barChartView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMeterHoursViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMeterHoursViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because the attach argument is false;
    // attaching is done by the next step, which fails if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.device_meter_hours_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMeterHoursViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.bar_chart_view;
      LineChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new DeviceMeterHoursViewBinding((LinearLayout) rootView, barChartView, timeText);
    }
    // The resource name of the ID that failed goes into the message, so the missing view can be
    // read from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
