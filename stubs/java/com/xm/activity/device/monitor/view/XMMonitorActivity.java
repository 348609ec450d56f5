// Stands in for the camera SDK demo's live view screen (com.xm.activity.device.monitor.view.XMMonitorActivity).
package com.xm.activity.device.monitor.view;

import androidx.appcompat.app.AppCompatActivity;

public class XMMonitorActivity extends AppCompatActivity {
}
