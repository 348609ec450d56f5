// Stand-in for BLESSED (com.welie.blessed), which no registry serves: outcome of a GATT operation.
package com.welie.blessed;

import android.bluetooth.BluetoothGatt;

public enum GattStatus {
    SUCCESS,
    ERROR;

    static GattStatus of(int status) {
        // Every non-zero code becomes ERROR in this stub. BLESSED keeps a separate value for each
        // GATT status code.
        return status == BluetoothGatt.GATT_SUCCESS ? SUCCESS : ERROR;
    }
}
