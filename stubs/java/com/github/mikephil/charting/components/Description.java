// Stand-in for MPAndroidChart 3.1's Description (com.github.mikephil.charting, not served by any registry).
package com.github.mikephil.charting.components;

public class Description {

    // The stand-in charts carry no description text, so there is nothing to switch.
    public void setEnabled(boolean enabled) {
    }
}
