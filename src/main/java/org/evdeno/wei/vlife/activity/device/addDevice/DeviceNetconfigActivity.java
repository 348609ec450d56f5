/*
 * Collects the Wi-Fi name and password a new device should join, then hands them to the next step
 * of adding a device. On creation it reads the page type and category from the launching intent,
 * wires the title bar, the password-visibility toggle and the next button, and asks for location
 * permission. Once permission is granted it fills the name from the current SSID and the password
 * from an earlier saved entry. The next button checks both fields, saves the password in shared
 * preferences keyed by the Wi-Fi name, and opens either the QR-code binding screen or the
 * Bluetooth scan screen, passing name, password, category and page type along.
 */
package org.evdeno.wei.vlife.activity.device.addDevice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.device.bindSubDevice.BindDeviceQrCodeActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;

public class DeviceNetconfigActivity extends BaseActivity {

    private TitleBar titleBar;
    private EditText wifiNameView;
    private EditText wifiPwdView;
    private YBButton pwdVisibilityBtn;
    private TextView nextBtn;
    /**
     * Parsed from the "pageType" extra. It decides which screen the next button opens, and it is
     * passed on by name so the next screen can parse it the same way.
     */
    private AppConfig.AppPageType pageType;
    private String categoryModel;
    private String productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_netconfig);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        // valueOf needs the extra to match an AppPageType constant exactly. A missing extra throws
        // NullPointerException and an unknown name throws IllegalArgumentException, so every
        // caller must supply a valid one.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        categoryModel = intent.getStringExtra("categoryModel");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        wifiNameView = findViewById(R.id.wifi_name_view);
        wifiPwdView = findViewById(R.id.wifi_pwd_view);
        pwdVisibilityBtn = findViewById(R.id.pwdVisibilityBtn);
        pwdVisibilityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is the only record of whether the password is shown.
                // Flipping it first and then reading it back picks one of the two input types, so
                // each tap alternates between them.
                pwdVisibilityBtn.setSelected(!pwdVisibilityBtn.isSelected());
                wifiPwdView.setInputType(pwdVisibilityBtn.isSelected() ? 144 : 129);
            }
        });
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. An empty name stops with a toast. An empty password
                // only shows a confirm popup that has no confirm action. Only when both fields are
                // filled does the flow continue.
                if (ObjectUtils.isEmpty(wifiNameView.getText().toString())){
                    ToastUtils.showShort(YBTools.localized(R.string.input_wifi_password));
                }else if (ObjectUtils.isEmpty(wifiPwdView.getText().toString())) {
                    XPopup.Builder xPopup = new XPopup.Builder(DeviceNetconfigActivity.this);
                    xPopup.asConfirm(YBTools.localized(R.string.no_input_password),
                            YBTools.localized(R.string.no_input_password_msg), null).show();
                } else {
                    // The Wi-Fi name is the key and the password is the value; the permission
                    // callback below reads this to prefill the password the next time the same
                    // network is current. A later save for the same name overwrites it.
                    SharedPrefsHelper.getInstance().putString(wifiNameView.getText().toString(),wifiPwdView.getText().toString());
                    Intent intent;
                    // Only the QR-code camera page type goes to the QR screen; every other type
                    // goes to the Bluetooth scan screen.
                    if (pageType == AppConfig.AppPageType.DeviceAddJFYCamera_QrCode) {
                        intent = new Intent(DeviceNetconfigActivity.this, BindDeviceQrCodeActivity.class);
                    }else {
                        intent = new Intent(DeviceNetconfigActivity.this, DeviceBleScanActivity.class);

                    }
                    intent.putExtra("wifiName",wifiNameView.getText().toString());
                    intent.putExtra("wifiPwd",wifiPwdView.getText().toString());
                    intent.putExtra("categoryModel",categoryModel );
                    // Passed as the enum name so the next screen can rebuild it with valueOf.
                    intent.putExtra("pageType",pageType.name() );
                    startActivity(intent);

                }
            }
        });
        // Rationale text for the permission helper's location request; Android needs location
        // access before it reports the real SSID.
        String message = "用于获取wifi信息等场景";
        PermissionHelper.requestLocationPermission(message, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // 权限已授予，读取当前wifi名称和已保存的密码
                int hasLocation = ContextCompat.checkSelfPermission(DeviceNetconfigActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (hasLocation == PackageManager.PERMISSION_GRANTED){
                    String wifiName = NetworkUtils.getSSID();
                    // Android reports this placeholder when the SSID cannot be read, so it becomes
                    // an empty name instead of being shown as text.
                    if (wifiName.equals("<unknown ssid>")){
                        wifiName = "";
                    }
                    wifiNameView.setText(wifiName);
                    // The lookup uses the raw SSID again, not the blanked name, so with the
                    // placeholder it searches under that placeholder key. An empty result leaves
                    // the password field as it is.
                    String wifiPwd = SharedPrefsHelper.getInstance().getString(NetworkUtils.getSSID(),"");
                    if (!wifiPwd.isEmpty()){
                        wifiPwdView.setText(wifiPwd);
                    }
                }
            }
        });
    }

}
