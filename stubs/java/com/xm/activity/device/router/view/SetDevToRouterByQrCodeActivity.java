// Stands in for the camera SDK demo's QR network setup screen (com.xm.activity.device.router.view.SetDevToRouterByQrCodeActivity).
package com.xm.activity.device.router.view;

import androidx.appcompat.app.AppCompatActivity;

public class SetDevToRouterByQrCodeActivity extends AppCompatActivity {
}
