// Stand-in for MPAndroidChart 3.1's MPPointF (com.github.mikephil.charting, not served by any registry): a point.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
