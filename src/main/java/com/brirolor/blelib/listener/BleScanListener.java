/*
 * Receives the events of a Bluetooth LE scan: whether it started, each peripheral found with its
 * ScanResult, and the scan's end.
 */
package com.brirolor.blelib.listener;

import android.bluetooth.le.ScanResult;

import com.welie.blessed.BluetoothPeripheral;

public interface BleScanListener {
    void onLeScan(BluetoothPeripheral peripheral, ScanResult scanResult);

    void onScanStarted(boolean success);

    void onScanFinished();
}
