/*
 * onCreate shows the product name and calls requestScan, which checks the runtime permission
 * needed on this Android version and then runs startScan. startScan opens an unfiltered Bluetooth
 * LE scan and arms the timeout on the main handler. Whichever comes first, a scan result or the
 * timeout, calls stopScan, which cancels the other. The scanning flag, the scanner and the handler
 * are shared by these paths.
 */
package org.evdeno.wei.vlife.activity.device.addDevice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.addDevice.addDeviceInfoActivity;
import org.evdeno.wei.vlife.databinding.ActivityDeviceBleScanBinding;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Bluetooth step of adding a device: scans for 10 s and passes the first device found (its
 * address is the serial number) on to addDeviceInfoActivity with the extras it was given.
 */
public class DeviceBleScanActivity extends BaseActivity {
    /**
     * Milliseconds between starting a scan and the timeout firing.
     */
    private static final long SCAN_TIME = 10000;
    private ActivityDeviceBleScanBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    /**
     * True only between startScan and stopScan; the callback checks it so that only the first
     * result opens the next screen and later ones are dropped.
     */
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!scanning) {
                return;
            }
            // Stopping first also removes the pending timeout, so it cannot later touch this
            // finishing screen.
            stopScan();
            Intent intent = new Intent(DeviceBleScanActivity.this, addDeviceInfoActivity.class);
            intent.putExtra("areaId", AppConfig.selectedRoomId);
            intent.putExtra("homeId", AppConfig.selectedHomeId);
            // Extras go in this order: room and home from AppConfig first, then every extra this
            // screen received, then the scanned address as "deviceSn". So a caller's own "areaId"
            // or "homeId" overwrites the AppConfig values, and the scanned address wins over any
            // incoming "deviceSn".
            intent.putExtras(getIntent());
            intent.putExtra("deviceSn", result.getDevice().getAddress());
            // A caller's "pageType" was already copied above; the default is added only when none
            // came in.
            if (getIntent().getStringExtra("pageType") == null) {
                intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddDefault.name());
            }
            startActivity(intent);
            // Finishing removes the scanner from the back stack.
            finish();
        }
    };

    /**
     * Also run directly when no scanner is available, so the user sees the rescan prompt at once
     * instead of after the wait.
     */
    private final Runnable timeout = () -> {
        stopScan();
        binding.scanTip.setText(YBTools.localized(R.string.no_search_device_rescan));
        binding.againScan.setVisibility(View.VISIBLE);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceBleScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        DeviceCategoryModel categoryModel = JsonUtils.fromJson(getIntent().getStringExtra("categoryModel"), DeviceCategoryModel.class);
        if (categoryModel != null) {
            binding.productName.setText(categoryModel.getName());
        }
        binding.againScan.setOnClickListener(v -> requestScan());
        requestScan();
    }

    private void requestScan() {
        // Android 12 and later need the Bluetooth permissions to scan, while earlier versions need
        // location permission instead. Either request gets startScan as its continuation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionHelper.hasBluetoothPermissions()) {
            PermissionHelper.requestBluetoothPermission(YBTools.localized(R.string.common_permission_Bluetooth_tip2), this::startScan);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !PermissionHelper.hasLocationPermissions()) {
            PermissionHelper.requestLocationPermission(YBTools.localized(R.string.common_permission_location_tip1), this::startScan);
        } else {
            startScan();
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // There is no scanner when the device has no Bluetooth adapter or Bluetooth is off.
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            timeout.run();
            return;
        }
        // The retry button is hidden while a scan runs, so it cannot start a second one.
        binding.againScan.setVisibility(View.GONE);
        binding.scanTip.setText(YBTools.localized(R.string.scanning));
        scanning = true;
        scanner.startScan(scanCallback);
        handler.postDelayed(timeout, SCAN_TIME);
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // Cancelling the timeout here covers both ways a scan ends, as well as onDestroy.
        handler.removeCallbacks(timeout);
        // stopScan can run several times, after a result or a timeout and then again in onDestroy;
        // the flag keeps the scanner from being stopped more than once.
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving mid-scan stops the scan and drops the timeout, which would otherwise run against
        // a destroyed screen.
        stopScan();
    }
}
