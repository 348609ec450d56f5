// Stand-in for MPAndroidChart 3.1's ValueFormatter (com.github.mikephil.charting, not served by any registry): text of values and axis labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // Trailing zeros are dropped here (2 gives "2"); the library uses String.valueOf, giving
        // "2.0".
        return new DecimalFormat("0.##").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
