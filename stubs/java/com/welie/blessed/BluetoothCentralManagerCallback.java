// Stand-in for BLESSED (com.welie.blessed), which no registry serves: central events, delivered on
// the central's handler.
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

public abstract class BluetoothCentralManagerCallback {
    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onBluetoothAdapterStateChanged(int state) {
    }

    public void onScanFailed(ScanFailure scanFailure) {
    }
}
