// Stand-in for MPAndroidChart 3.1's LineData (com.github.mikephil.charting, not served by any registry).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(lines(dataSets));
    }

    private static List<LineDataSet> lines(List<ILineDataSet> dataSets) {
        List<LineDataSet> lines = new ArrayList<>();
        // Each set must be a LineDataSet here; the library takes any ILineDataSet.
        for (ILineDataSet set : dataSets) lines.add((LineDataSet) set);
        return lines;
    }
}
