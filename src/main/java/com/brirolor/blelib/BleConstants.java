package com.brirolor.blelib;

/**
 * UUIDs of the OTA (firmware update) service of watches built on the 5610 chip. The tree does not
 * record them, so these are placeholders no watch exposes: BleBluetooth then takes the normal path.
 */
public class BleConstants {
    /**
     * Service, notify and write UUIDs differ only in the 16-bit part; the rest is the Bluetooth
     * base UUID.
     */
    public static final String OTAServerUuid5610 = "00005610-0000-1000-8000-00805f9b34fb";
    public static final String OTANotifyUuid5610 = "00005611-0000-1000-8000-00805f9b34fb";
    public static final String OTAWriteUuid5610 = "00005612-0000-1000-8000-00805f9b34fb";
}
