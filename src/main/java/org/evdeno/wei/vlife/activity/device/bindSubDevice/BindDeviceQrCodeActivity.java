/*
 * Shows a QR code built from the Wi-Fi name and password, then moves on to entering the new
 * device's details once the device has been reported. onCreate reads page type, category and Wi-Fi
 * credentials from the intent, creates the presenter and asks it for the QR bitmap. The presenter
 * later calls onSetDevToRouterResult, which stores the device info. The next button only proceeds
 * when the tip button is toggled on and that callback has delivered a device, and onDestroy stops
 * the presenter's configuration.
 */
package org.evdeno.wei.vlife.activity.device.bindSubDevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.manager.db.XMDevInfo;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.addDevice.addDeviceInfoActivity;
import org.evdeno.wei.vlife.funSDK.addDevice.qrcode.contract.SetDevToRouterByQrCodeContract;
import org.evdeno.wei.vlife.funSDK.addDevice.qrcode.presenter.SetDevToRouterByQrCodePresenter;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;

public class BindDeviceQrCodeActivity extends BaseActivity implements SetDevToRouterByQrCodeContract.ISetDevToRouterByQrCodeView, View.OnClickListener {
    private TitleBar titleBar;
    private ShadowLayout nextBtn;
    private Button tipBtn;
    private ImageView qrCodeImg;
    private SetDevToRouterByQrCodePresenter presenter;
    /**
     * Null until the presenter reports a result. If no result ever arrives it stays null, and the
     * next button does nothing.
     */
    private XMDevInfo xmDevInfo;
    private AppConfig.AppPageType pageType;
    private String categoryModel;
    private DeviceProductModel productModel;
    private String wifiName;
    private String wifiPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bind_device_qr_code);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        // Same precondition as the Wi-Fi screen: the "pageType" extra must name an AppPageType
        // constant, or valueOf throws.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        categoryModel = intent.getStringExtra("categoryModel");
        wifiName = intent.getStringExtra("wifiName");
        wifiPwd = intent.getStringExtra("wifiPwd");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        tipBtn = findViewById(R.id.bindTipBtn);
        nextBtn = findViewById(R.id.bind_next);
        qrCodeImg = findViewById(R.id.qrCodeImg);
        tipBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        presenter = new SetDevToRouterByQrCodePresenter(this);
        presenter.stopSetDevToRouterByQrCode();
        Bitmap bitmap = presenter.startSetDevToRouterByQrCodeSimple(wifiName,wifiPwd,1);
        // A null bitmap leaves the image view as the layout sets it, and the screen still waits
        // for the presenter's callback.
        if (bitmap != null){
            qrCodeImg.setImageBitmap(bitmap);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopSetDevToRouterByQrCode();
    }

    @Override
    public void onClick(View v) {
        // The tip button works as a checkbox: each tap flips its selected state, and the next
        // button reads that state.
        if (v.getId() == R.id.bindTipBtn){
            tipBtn.setSelected(!tipBtn.isSelected());
        }else if (v.getId() == R.id.bind_next){
            // Both guards fail silently. With the tip unselected or no device reported yet,
            // tapping next does nothing and gives no feedback.
            if (tipBtn.isSelected()){
                if (xmDevInfo != null) {
                    Intent intent = new Intent(this, addDeviceInfoActivity.class);
                    // Room and home come from the app-wide selection held in AppConfig, not from
                    // this screen's intent.
                    intent.putExtra("areaId", AppConfig.selectedRoomId);
                    intent.putExtra("homeId", AppConfig.selectedHomeId);
                    intent.putExtra("categoryModel", categoryModel);
                    intent.putExtra("deviceSn", xmDevInfo.getDevId());
                    // The whole device info travels as JSON next to its id, so the next screen
                    // gets both the serial and the full record.
                    intent.putExtra("xmDevInfo", JsonUtils.toJson(xmDevInfo));
                    intent.putExtra("pageType", pageType.name());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onSetDevToRouterResult(boolean b, XMDevInfo xmDevInfo) {
        // Stored whatever the success flag says, so any result that carries a device unlocks the
        // next button.
        this.xmDevInfo = xmDevInfo;
    }

    @Override
    public void onAddDevToAccountResult(boolean b, int i) {

    }

    @Override
    public void onSyncDevTimeResult(boolean b, int i) {

    }
    @Override
    public void onPrintConfigDev(String s) {
        // Only logs the presenter's progress text; the other contract callbacks above are left
        // empty.
        Log.i(AppConfig.TAG,"连接配置 onPrintConfigDev: " + s);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
