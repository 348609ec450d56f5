// Stand-in for BLESSED (com.welie.blessed), which no registry serves: why a scan failed
// (in the order of ScanCallback's SCAN_FAILED_* codes 1 to 6).
package com.welie.blessed;

public enum ScanFailure {
    ALREADY_STARTED,
    APPLICATION_REGISTRATION_FAILED,
    INTERNAL_ERROR,
    FEATURE_UNSUPPORTED,
    OUT_OF_HARDWARE_RESOURCES,
    SCANNING_TOO_FREQUENTLY;

    static ScanFailure of(int errorCode) {
        // This stub clamps codes outside 1 to 6 to the nearest end, so 0 gives ALREADY_STARTED and
        // 9 gives SCANNING_TOO_FREQUENTLY. BLESSED maps unknown codes to UNKNOWN.
        return values()[Math.max(0, Math.min(errorCode, values().length) - 1)];
    }
}
