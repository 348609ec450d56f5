// Stand-in for MPAndroidChart 3.1's YAxis (com.github.mikephil.charting, not served by any registry): value axis with labels outside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private boolean drawZeroLine;

    // Labels are always drawn outside the chart here.
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
