// Stand-in for MPAndroidChart 3.1's PieDataSet (com.github.mikephil.charting, not served by any registry): slice spacing and selection shift.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    // Entries here carry no icons, so there is nothing to draw or offset.
    public void setDrawIcons(boolean enabled) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSliceSpace(float spaceDp) {
        // Unclamped here; MPAndroidChart limits it to 0–20 dp.
        sliceSpace = spaceDp;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
