// Stand-in for MPAndroidChart 3.1's PieData (com.github.mikephil.charting, not served by any registry): the one set of slices.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
