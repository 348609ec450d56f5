package org.evdeno.wei.vlife.view.qrcode;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The app's QR scan screen (ScanOptions.setCaptureActivity).
 */
public class CaptureAct extends CaptureActivity {
}
