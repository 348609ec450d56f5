// Stand-in for MPAndroidChart 3.1's PercentFormatter (com.github.mikephil.charting, not served by any registry): values as percentages.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // No grouping here (1234.5 gives "1234.5 %"); the library groups thousands, giving
        // "1,234.5 %".
        return new DecimalFormat("0.0").format(value) + " %";
    }
}
