// Stand-in for BLESSED (com.welie.blessed), which no registry serves: the BLE central, built on
// android.bluetooth (BluetoothLeScanner for scans, BluetoothDevice.connectGatt for links). All
// callbacks are delivered on the handler given here.
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class BluetoothCentralManager {
    final Context context;
    final BluetoothCentralManagerCallback callback;
    final Handler handler;
    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    private ScanMode scanMode = ScanMode.LOW_LATENCY;
    private ScanCallback scanCallback;
    static boolean logging = false;
    /**
     * Stand-in peripherals within reach, by address (a real central reaches these over the air).
     */
    public static final Map<String, BluetoothPeripheral> inRange = new HashMap<>();

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                callback.onBluetoothAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handler);
    }

    static void log(String message) {
        if (logging) {
            Log.d("blessed", message);
        }
    }

    public void enableLogging() {
        logging = true;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    /**
     * Reports every advertising peripheral to onDiscoveredPeripheral until stopScan.
     */
    public void scanForPeripherals() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            handler.post(() -> callback.onScanFailed(ScanFailure.FEATURE_UNSUPPORTED));
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> {
                    if (scanCallback == this) {
                        callback.onDiscoveredPeripheral(getPeripheral(result.getDevice().getAddress()), result);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> {
                    scanCallback = null;
                    callback.onScanFailed(ScanFailure.of(errorCode));
                });
            }
        };
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(scanMode.value).build(), scanCallback);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /**
     * One peripheral object per address.
     */
    public BluetoothPeripheral getPeripheral(String address) {
        BluetoothPeripheral peripheral = inRange.containsKey(address) ? inRange.get(address) : peripherals.get(address);
        if (peripheral == null) {
            peripheral = new BluetoothPeripheral(adapter.getRemoteDevice(address));
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(this, peripheralCallback, false);
    }

    /**
     * Connects whenever the peripheral comes in range, with no time-out.
     */
    public void autoConnectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(this, peripheralCallback, true);
    }
}
