// Stand-in for BLESSED (com.welie.blessed), which no registry serves: how a characteristic is written.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public enum WriteType {
    /**
     * BLESSED also has WITH_RESPONSE and SIGNED; this stub has only WITHOUT_RESPONSE.
     */
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

    final int value;

    WriteType(int value) {
        this.value = value;
    }
}
