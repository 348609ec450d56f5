/*
 * Holds the command and key bytes used in outgoing packets and builds the two frame shapes sent to
 * the device. buildPacket wraps an optional payload in a variable-length frame with header 0xE0.
 * buildSimpleCommand makes a fixed 9-byte frame with header 0x0E that carries one state byte. Both
 * read BleDeviceConfig.PROTOCOL_VERSION when the frame is built and place it at byte 4.
 */
package com.brirolor.blelib.bledata;

import com.brirolor.blelib.BleDeviceConfig;

/**
 * 通用指令的常量与组包方法
 *
 */
public class CommandGeneralUtils {

    /**
     * 用户名设置的key
     */
    public static final byte SETTING_USER_NAME_KEY = 0x20;

    /**
     * 提供给外部的版本（设备上的版本）
     */
    public static int DEVICE_VERSION = 0;
    /**
     * 默认设置的key
     */
    protected static final byte DEFAULT_KEY = (byte) 0x00;

    /**
     * Header byte of the fixed-size frames built by buildSimpleCommand.
     */
    static final byte ACK_RESPONSE_HEADER = 0x0E;
    /**
     * Header byte of the variable-length frames built by buildPacket.
     */
    static final byte ACK_HEADER = (byte) 0xE0;
    protected static final byte HEALTH_DATA_ID = (byte) 0x03;
    protected static final byte DEVICE_FUNCTION_ID = (byte) 0x00;
    protected static final byte SYNC_ALL_DATA_KEY = (byte) 0x00;
    protected static final byte TIME_ZONE_ID = (byte) 0x09;
    protected static final byte SETTING_ID = (byte) 0x02;
    protected static final byte SETTING_SYNC_TIME = (byte) 0x08;
    protected static final byte SPORTS_DATA_ID = (byte) 0x04;
    /**
     * 设置24小时制
     */
    protected static final byte SETTING_24_HOUR = (byte) 0x0D;
    /**
     * 控制设备命令
     */
    protected static final byte CONTROL_DEVICE_ID = (byte) 0x06;
    /**
     * 恢复出厂
     */
    protected static final byte SETTING_RESTORE_FACTORY = (byte) 0x09;
    /**
     * 同步标志
     */
    protected static final byte SYNC_ID = (byte) 0x01;
    /**
     * 同步当天数据的key
     */
    protected static final byte SYNC_TODAY_DATA_KEY = (byte) 0x01;
    /**
     * 同步血氧数据
     */
    protected static final byte SYNC_OXYGEN_DATA_KEY = (byte) 0x02;
    protected static final byte SETTING_LANGUAGE_KEY = (byte) 0x01;
    protected static final byte SETTING_USER_INFO_KEY = (byte) 0x04;
    protected static final byte SETTING_STEP_TARGET_KEY = (byte) 0x05;
    protected static final byte SETTING_INFO_KEY = (byte) 0x06;
    protected static final byte BIND_DEVICE_ID = (byte) 0x08;


    /**
     * 获取通用指令
     *
     * @param commandChild 子命令
     * @param key          设置的key
     * @param value        数值
     * @return 返回通用指令
     */
    protected static byte[] buildPacket(byte commandChild, byte key, byte[] value) {
        // A null payload gives an 8-byte frame with only the header; otherwise the frame is 8
        // bytes longer than the payload.
        byte[] bytes = new byte[(value != null && value.length >= 0) ? (value.length + 8) : 8];
        bytes[0] = ACK_HEADER;
        // Bytes 1 and 2 hold the frame length minus the first three bytes, high byte first; a
        // 3-byte payload gives an 11-byte frame with 0x00 0x08 here.
        int totalLength = bytes.length - 3;
        bytes[1] = (byte) (totalLength >> 8);
        bytes[2] = (byte) (totalLength & 0xff);
        bytes[3] = commandChild;
        // The protocol version is truncated to its low byte.
        bytes[4] = (byte) BleDeviceConfig.PROTOCOL_VERSION;
        bytes[5] = key;
        // Bytes 6 and 7 hold the payload length, high byte first; for example 0x00 0x03 for three
        // bytes.
        totalLength = bytes.length - 8;
        bytes[6] = (byte) (totalLength >> 8);
        bytes[7] = (byte) (totalLength & 0xFF);
        if (value != null) {
            System.arraycopy(value, 0, bytes, 8, totalLength);
        }
        return bytes;
    }

    /**
     * Always 9 bytes: the header, length 6 for the bytes after the first three, command, protocol
     * version, key, payload length 1, then state cut to its low 8 bits.
     */
    static byte[] buildSimpleCommand(byte commandChild, byte key, int state) {
        //第1、2字节为长度 0x0006
        return new byte[]{ACK_RESPONSE_HEADER, 0x00, 0x06, commandChild, (byte) BleDeviceConfig.PROTOCOL_VERSION, key, 0x00, 0x01, (byte) state};
    }


}
