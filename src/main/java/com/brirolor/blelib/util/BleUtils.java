/*
 * Small Bluetooth LE helpers: a feature check through the package manager, an enabled-state query
 * passed to the BleBluetooth singleton, and unpacking of a two-byte packed date into a
 * DeviceDateBean.
 */
package com.brirolor.blelib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brirolor.blelib.bean.DeviceDateBean;
import com.brirolor.blelib.bluetooth.BleBluetooth;

public class BleUtils {
    public static boolean isSupportBle(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBlueEnable() {
        return BleBluetooth.getInstance().isBlueEnable();
    }

    /**
     * Needs at least two bytes, else ArrayIndexOutOfBoundsException. Example: bytes 0x31, 0x4F
     * give year (0x31&0x7F)>>1 = 24, month (1<<3) + ((0x4F&0xE0)>>5) = 8 + 2 = 10, day 0x4F&0x1F =
     * 15.
     */
    public static DeviceDateBean getDateBean(byte[] dates) {
        DeviceDateBean deviceDateBean = new DeviceDateBean();
        int data1=dates[0];
        int data2=dates[1];
        // The top bit of the first byte is masked off, leaving six year bits (0 to 63).
        int year=(data1&0x7f)>>1;
        // Since + binds tighter than &, the mask is 0xE0, the top three bits of the second byte;
        // masking drops the sign extension from the byte-to-int widening.
        int month=((data1&1)<<3)+(((data2&(1<<7)+(1<<6)+(1<<5))>>5));
        int day=data2&0x1f;

        deviceDateBean.setYear(year);
        deviceDateBean.setMonth(month);
        deviceDateBean.setDay(day);
        return deviceDateBean;
    }
}
