// Stand-in for BLESSED (com.welie.blessed), which no registry serves: scan power mode.
package com.welie.blessed;

import android.bluetooth.le.ScanSettings;

public enum ScanMode {
    /**
     * This stub has only LOW_LATENCY. BLESSED also offers LOW_POWER, BALANCED and OPPORTUNISTIC.
     */
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY);

    final int value;

    ScanMode(int value) {
        this.value = value;
    }
}
