package org.evdeno.wei.vlife.activity.device.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Bubble over the picked point of the sleep report chart: the reading's time and its rate per
 * minute. The entry's data is the map holding "time".
 */
public class ChartMarkerView extends MarkerView {

    private final TextView tvContent;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entries of this chart carry a Map holding "time" as their data.
        Map<?, ?> data = (Map<?, ?>) e.getData();
        // The rate is cut to a whole number: 72.8 shows as 72.
        tvContent.setText(data.get("time") + "\n" + (int) e.getY() + YBTools.localized(R.string.times_minute));
        // super lays the marker out again, so it runs after the text has changed.
        super.refreshContent(e, highlight);
    }
}
