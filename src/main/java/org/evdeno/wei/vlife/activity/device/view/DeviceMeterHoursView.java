/*
 * The owner builds the view in code with the device id. Each attach sends one request for the
 * current day's readings. A 200 status hands the list to showChart, any other status shows the
 * server message, and a network failure leaves the no-data text.
 */
package org.evdeno.wei.vlife.activity.device.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.DeviceMeterHoursViewBinding;
import org.evdeno.wei.vlife.models.DevicePropertyHistoryModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Today's hourly "totalpower" readings of a meter as a line chart. They are loaded when the view is
 * shown.
 */
public class DeviceMeterHoursView extends LinearLayout {

    private final DeviceMeterHoursViewBinding binding;
    private final String deviceId;

    /**
     * There is no AttributeSet constructor, so the view can only be created in code, not declared
     * in XML.
     */
    public DeviceMeterHoursView(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        setOrientation(VERTICAL);
        binding = DeviceMeterHoursViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Until setData is called, the chart shows the localized no-data text.
        binding.barChartView.getDescription().setEnabled(false);
        binding.barChartView.setNoDataText(YBTools.localized(R.string.device_not_data));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The phone's current date as yyyy-MM-dd serves as the label and as both ends of the
        // range, so the query covers that one day.
        String day = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
        binding.timeText.setText(day);
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("propertyCode", "totalpower");
        params.put("startTime", day);
        params.put("endTime", day);
        ApiManager.getDevicePropertyHistoryHours(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyHistoryModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyHistoryModel>> response) {
                // The status is compared with 200 directly rather than through a shared success
                // check.
                if (response.getStatus() == 200) {
                    showChart(response.getData());
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void showChart(List<DevicePropertyHistoryModel> hours) {
        List<Entry> values = new ArrayList<>();
        // The x value is the position in the returned list, not the hour: if only two readings
        // come back, they sit at x 0 and 1.
        for (int i = 0; i < hours.size(); i++) {
            String value = hours.get(i).getValue();
            // A missing value is drawn as 0.
            values.add(new Entry(i, value != null ? Float.parseFloat(value) : 0f));
        }
        LineDataSet set = new LineDataSet(values, "kW·h");
        set.setColor(ColorUtils.getColor(R.color.appOrange));
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        binding.barChartView.setData(new LineData(sets));
        // invalidate redraws the chart with the new data set.
        binding.barChartView.invalidate();
    }
}
