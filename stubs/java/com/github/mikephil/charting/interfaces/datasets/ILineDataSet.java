// Stand-in for MPAndroidChart 3.1's ILineDataSet (com.github.mikephil.charting, not served by any registry): the type of a line set in a LineData.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
