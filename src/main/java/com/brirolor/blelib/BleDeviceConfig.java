package com.brirolor.blelib;

import com.brirolor.blelib.bean.DeviceFunBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the connected watch reported about itself.
 */
public class BleDeviceConfig {
    /**
     * Battery level 0 to 255, from the battery characteristic.
     */
    public static int DEVICE_BATTERY = 0;
    /**
     * Protocol version from the function info reply; 0 until the watch answers.
     */
    public static int PROTOCOL_VERSION = 0;
    /**
     * Starts null and stays null until something assigns it, so readers must check for null before
     * use.
     */
    public static DeviceFunBean deviceFun;
    /**
     * Indexes of the languages the watch supports.
     */
    public static final List<Integer> LanguageCodeList = new ArrayList<>();
}
