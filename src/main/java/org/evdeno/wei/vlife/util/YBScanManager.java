package org.evdeno.wei.vlife.util;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * Registers a QR-code scan (zxing ScanContract) for a screen; it must be made while the screen is being created.
 */
public class YBScanManager {
    private final ActivityResultLauncher<ScanOptions> launcher;

    public YBScanManager(ActivityResultCaller caller) {
        // registerForActivityResult throws IllegalStateException once the screen is STARTED, so
        // build this in onCreate or as a field.
        launcher = caller.registerForActivityResult(new ScanContract(), result -> { });
    }
}
