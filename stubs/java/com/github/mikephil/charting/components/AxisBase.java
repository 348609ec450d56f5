// Stand-in for MPAndroidChart 3.1's AxisBase (com.github.mikephil.charting, not served by any registry): what an axis draws and how.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private boolean customMinimum;
    private float axisMinimum;
    /**
     * Granularity starts at 0 here; the library's axis starts at a granularity of 1.
     */
    private float granularity;
    private float textSize = 10f;
    private float axisLineWidth = 1f;
    private DashPathEffect gridDashedLine;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextSize(float sizeDp) {
        // The size is kept as given here; the library clamps axis text size to 6 to 24 dp.
        textSize = sizeDp;
    }

    public void setAxisLineWidth(float widthDp) {
        axisLineWidth = widthDp;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashedLine = effect;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawLabelsEnabled() {
        // Labels count as off whenever the axis is off here; the library returns the label flag
        // alone.
        return enabled && drawLabels;
    }

    public boolean isDrawGridLinesEnabled() {
        return enabled && drawGridLines;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getGranularity() {
        return granularity;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public DashPathEffect getGridDashedLine() {
        return gridDashedLine;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter.getAxisLabel(value, this);
    }
}
