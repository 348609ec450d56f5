/*
 * The first page of binding a sub-device to a gateway: it restores the gateway's detail model from
 * the launching intent and, when next is tapped, forwards it to the second binding page. The model
 * arrives as a JSON string under "deviceModel". It is parsed once in onCreate, then turned back
 * into JSON for the next page, which reads it the same way.
 */
package org.evdeno.wei.vlife.activity.device.bindSubDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.util.JsonUtils;

public class BindDeviceFirstActivity extends BaseActivity {
    private TitleBar titleBar;
    private DeviceDetailModel detailModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bind_device_first);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        // The extra is read through getSerializableExtra and cast, so it must have been put as a
        // String; any other type there throws ClassCastException.
        String jsonString = (String) intent.getSerializableExtra("deviceModel");
        detailModel = JsonUtils.fromJson(jsonString, DeviceDetailModel.class);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.bindSubDevice));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        findViewById(R.id.sl_bind_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindDeviceFirstActivity.this, BindDeviceSecondActivity.class);
                // Re-serialised from the parsed model on each tap, so the second page gets the
                // JSON it expects under the same key.
                String jsonString = JsonUtils.toJson(detailModel);
                intent.putExtra("deviceModel", jsonString);
                startActivity(intent);

            }
        });
    }
}
