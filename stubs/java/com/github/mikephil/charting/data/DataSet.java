// Stand-in for MPAndroidChart 3.1's DataSet (com.github.mikephil.charting, not served by any registry): entries, label, colours.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(0xFF8CEAFF);
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        // Null entries stay null here; MPAndroidChart substitutes an empty list.
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        colors = Collections.singletonList(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
