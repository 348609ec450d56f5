// Stand-in for MPAndroidChart 3.1's ViewPortHandler (com.github.mikephil.charting, not served by any registry): the horizontal zoom limits.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setMinimumScaleX(float scale) {
        minScaleX = Math.max(scale, 1f);
    }

    public void setMaximumScaleX(float scale) {
        // 0 is kept here; the library reads 0 as no upper limit.
        maxScaleX = scale;
    }

    // The zoom starts at 1 and is held within the limits; there is no pinch zoom, so it stays there.
    public float getScaleX() {
        return Math.max(1f, Math.min(minScaleX, maxScaleX));
    }
}
