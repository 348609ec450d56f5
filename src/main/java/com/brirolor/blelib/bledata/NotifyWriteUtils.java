/*
 * Keeps one connection-level link to a BLE watch. Outgoing commands get a checksum byte at index 3
 * and go into a static FIFO. A single background HandlerThread sends them one at a time, cut into
 * MTU-sized chunks. Notifications from one characteristic are reassembled into length-prefixed
 * frames, checked against their checksum, acknowledged, and dispatched by the command byte at
 * index 4. The shared flags isSending, receiveBytes and dataStatus tie sending and receiving
 * together. The SYNCHRONIZE status set after notifications are enabled drives the handshake:
 * capabilities, then bind, then time, then the final settings ACK that returns to IDLE.
 */
package com.brirolor.blelib.bledata;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.bean.DeviceBean;
import com.brirolor.blelib.bean.DeviceFunBean;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.callback.BleStateListener;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.util.BleStateUtils;
import com.brirolor.blelib.util.HexUtil;
import org.evdeno.wei.vlife.util.JsonUtils;
import com.brirolor.blelib.util.LogUtils;
import com.brirolor.blelib.util.SpUtils;
import com.brirolor.blelib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NotifyWriteUtils implements BleStateListener {
    /**
     * SharedPreferences key (via SpUtils) under which the 8-character bind code from getBindDevice
     * is kept, so the same code is sent on every later connection.
     */
    public static final String SHARED_BIND_CODE = "device_bind_code";
    /**
     * FIFO of frames that already carry their checksum. The head is the frame sendRun is currently
     * sending, and it is removed once all its chunks have been written.
     */
    private static final List<byte[]> commandList = new ArrayList<>();
    private static NotifyWriteUtils mInstance;
    /**
     * Reassembly buffer for the incoming 0xE0 frame in progress. It is null when no frame is being
     * collected.
     */
    private static byte[] receiveBytes = null;
    /**
     * Set by sendRun when it takes a frame. It is cleared by resetStatus, which runs on an ACK or
     * right after a non-0xE0 frame, and also by timeoutRun and restAll, so only one frame is in
     * flight.
     */
    private static boolean isSending = false; //用来做回调判断处理

    private DataStatus dataStatus = DataStatus.IDLE; //默认处理状态

    /**
     * Next write offset into receiveBytes, which equals the number of bytes collected so far.
     */
    private int destPos = 0;
    /**
     * Every send, chunk delay and timeout runs on this handler's writeThread, which serializes
     * them.
     */
    private Handler threadHandler;
    /**
     * While true, write and read drop their requests and timeoutRun clears all state instead of
     * disconnecting.
     */
    private boolean isOTA = false;

    // 超时处理
    private final Runnable timeoutRun = () -> {
        // Fires when no ACK arrives for a sent 0xE0 frame. Outside OTA mode it disconnects and
        // releases the send lock, but it leaves the queue to be cleared by onDisConnected's
        // restAll.
        if (isOTA) {
            mInstance.restAll();
        } else {
            LogUtils.e("timeoutRun send timeout ------");
            BleBluetooth.getInstance().disconnect();
            isSending = false;
        }
    };


    /**
     * Fallback that drops the status back to IDLE if the sync-end marker (command 1, byte 6 == 3)
     * never arrives. That marker removes this callback from threadHandler.
     */
    private final Runnable SYNC_DATA_RUN = () -> {
        LogUtils.e("同步数据超时，重置状态");
        getInstance().setDataStatus(DataStatus.IDLE);
    };

    /**
     * Registers for connection and notify callbacks before any write can be queued, and starts the
     * dedicated writeThread whose looper backs threadHandler.
     */
    private NotifyWriteUtils() {
        BleBluetooth.getInstance().addConnectGattCallback(this);
        HandlerThread writeThread = new HandlerThread("writeThread");
        writeThread.start();
        threadHandler = new Handler(writeThread.getLooper());
    }

    /**
     * Inserts the 8-bit sum of all input bytes at index 3 and shifts bytes 3 onward right by one,
     * so the input must be at least 3 bytes long. Example: {E0,00,02,05,06} sums to 0xED in byte
     * arithmetic, which gives {E0,00,02,ED,05,06}.
     */
    private byte[] addSumCheck(byte[] send_cmd) {
        byte[] write_cmd = new byte[send_cmd.length + 1];
        byte sum = 0;
        for (byte b : send_cmd) {
            sum += b;
        }
        System.arraycopy(send_cmd, 0, write_cmd, 0, 3);
        write_cmd[3] = sum;
        System.arraycopy(send_cmd, 3, write_cmd, 4, send_cmd.length - 3);
        return write_cmd;
    }

    /**
     * Called once per notification. A frame starting with 0xE0 holds a big-endian payload length
     * in bytes 1–2 and may span several notifications. An ACK packet is handled at once. Any other
     * first packet, when nothing is being collected, is ignored.
     */
    private void dataHandle(byte[] btval) {
        if (receiveBytes == null) {
            if ((btval[0] & 0xFF) == 0xE0) {
                int dataLen = ((btval[1] & 0xFF) << 8) + (btval[2] & 0xFF);
                LogUtils.d("receive length == " + dataLen + " total length == " + btval.length);
                // The buffer size is the payload plus the 3 header bytes and the 1 checksum byte.
                // For example, a length of 0x0010 gives a 20-byte frame, which is complete once
                // destPos reaches 20.
                receiveBytes = new byte[dataLen + 4];
                System.arraycopy(btval, 0, receiveBytes, 0, btval.length);
                destPos = btval.length;
            } else if ((btval[0] & 0xFF) == CommandGeneralUtils.ACK_RESPONSE_HEADER) {
                LogUtils.d("receive ack ------");
                resetStatus();
                handleAck(btval);
                return;
            }
        } else {
            // For a continuation packet, the offset always advances, but the bytes are copied only
            // when they fit inside the buffer.
            int x = destPos;
            destPos = x + btval.length;
            if (destPos <= receiveBytes.length) {
                System.arraycopy(btval, 0, receiveBytes, x, btval.length);
            }
        }
        // A frame is processed only once the byte count exactly matches the declared size. destPos
        // is reset before the checksum test in either outcome.
        if (receiveBytes != null && destPos == receiveBytes.length) {
            destPos = 0;
            // The checksum covers every byte except index 3, which is where addSumCheck-style
            // framing stores the sum itself.
            byte sum = 0;
            for (int i = 0; i < receiveBytes.length; ++i) {
                if (i != 3) {
                    sum += receiveBytes[i];
                }
            }
            if (receiveBytes[3] == sum) {
                // Acknowledges the frame using its command byte (4), its key byte (6) and status
                // 0. The reply is queued like any other command.
                write(CommandGeneralUtils.buildSimpleCommand(receiveBytes[4], receiveBytes[6], 0));
                switch (receiveBytes[4]) {
                    case 0:
                        // Command 0 is the capability report: byte 5 is the protocol version and
                        // bytes 9 onward are feature flags. Fields past byte 14 are read only if
                        // the frame is long enough, and otherwise fall back to defaults.
                        BleDeviceConfig.PROTOCOL_VERSION = receiveBytes[5];
                        LogUtils.d("DEVICE_VERSION: " + BleDeviceConfig.PROTOCOL_VERSION);
                        DeviceFunBean fBean = new DeviceFunBean();
                        // 是否有gsensor支持
                        fBean.setHaveGSenor(receiveBytes[9] == 0x01);
                        // gsensor功能信息
                        if (receiveBytes[5] == 0) {
                            fBean.setGSenorFun(receiveBytes[10]);
                        } else {
                            // Protocol versions above 0 pack G-sensor bits instead of a raw value.
                            // Bit 6 enables the step setting, and bit 1 selects function 2 over 1.
                            if (((receiveBytes[10] >> 6) & 1) == 1) {
                                fBean.setStepSetting(1);
                            }
                            fBean.setGSenorFun(((receiveBytes[10] >> 1) & 1) == 1 ? 2 : 1);
                        }
                        // 是否有心率支持
                        fBean.setHaveHr(receiveBytes[11] == 0x01);
                        // 心率功能信息
                        fBean.setHrFun(receiveBytes[12]);
                        // 是否有GPS支持
                        fBean.setHaveGps(receiveBytes[13] == 0x01);
                        // GPS功能信息
                        fBean.setGpsFun(receiveBytes[14]);
                        // From byte 15 on, the report is bit flags. In byte 15, a low nibble of 0
                        // or 1 maps to platform 1. In byte 16, bit 7 picks the shape, so 0xC0
                        // gives shape (0xC0>>7)+1 = 2 with OTA support (bit 6) set.
                        if (receiveBytes.length >= 17) {
                            // 是否有24小时上报设置
                            fBean.setHave24Setting((receiveBytes[15] & 0x40) == 0x40);
                            // 是否支持表盘轮询设置
                            fBean.setHaveCarousel((receiveBytes[15] & 0x20) == 0x20);
                            // 是否支持联系人
                            fBean.setSupportContact((receiveBytes[15] & 0x10) == 0x10);
                            // 平台
                            if ((receiveBytes[15] & 0xF) == 0x0 || (receiveBytes[15] & 0xF) == 0x1) {
                                fBean.setPlatform(1);
                            } else fBean.setPlatform(receiveBytes[15] & 0xF);
                            // 屏幕形状
                            fBean.setDeviceShape(((receiveBytes[16] & 0xFF) >> 7) + 1);
                            // 是否支持ota
                            fBean.setSupportOta((receiveBytes[16] & 0x40) == 0x40);
                            // 是否支持二维码
                            fBean.setSupportQrCode((receiveBytes[16] & 0x20) == 0x20);
                            // 手腕抬高唤醒时间设置
                            fBean.setSupportRaiseToWakeTimeSet((receiveBytes[16] & 0x08) == 0x08);
                            // 新消息协议支持
                            fBean.setNewMessageProtocol((receiveBytes[16] & 0x04) == 0x04);
                            // 支持闹钟
                            fBean.setSupportAlarm((receiveBytes[16] & 0x02) == 0x02);
                        } else {
                            fBean.setHave24Setting(false);
                            fBean.setHaveCarousel(false);
                            fBean.setSupportContact(false);
                            fBean.setPlatform(1);
                            fBean.setDeviceShape(1);
                            fBean.setSupportOta(false);
                            fBean.setSupportQrCode(false);
                            fBean.setSupportRaiseToWakeTimeSet(false);
                            fBean.setNewMessageProtocol(false);
                            fBean.setSupportAlarm(false);
                        }
                        // 分辨率 UI图像大小像素
                        if (receiveBytes.length >= 18) {
                            fBean.setDeviceResolutionRatio(receiveBytes[17] & 0xF);
                        } else {
                            fBean.setDeviceResolutionRatio(0);
                        }
                        // 是否支持勿扰功能设置
                        if (receiveBytes.length >= 19) {
                            fBean.setSupportDND((receiveBytes[18] & 0x80) == 0x80);
                            // 是否支持单位设置
                            fBean.setSupportUnitSetting((receiveBytes[18] & 0x40) == 0x40);
                            // 是否支持用户信息设置
                            fBean.setSupportProfileSetting((receiveBytes[18] & 0x20) == 0x20);
                            // 是否支持7天天气预报
                            fBean.setSupport7Weather((receiveBytes[18] & 0x10) == 0x10);
                            // 是否支持20个消息提醒
                            fBean.setSupport20Notification((receiveBytes[18] & 0x08) == 0x08);
                            // 是否支持多国语言5bytes
                            fBean.setLanguage5Bytes((receiveBytes[18] & 0x04) == 0x04);
                            // 是否支持HID
                            fBean.setSupportHid((receiveBytes[18] & 0x02) == 0x02);
                            fBean.setSupportSos((receiveBytes[18] & 0x01) == 0x01);
                        } else {
                            fBean.setSupportDND(false);
                            fBean.setSupportUnitSetting(false);
                            fBean.setSupportProfileSetting(false);
                            fBean.setSupport7Weather(false);
                            fBean.setSupport20Notification(false);
                            fBean.setLanguage5Bytes(false);
                            fBean.setSupportHid(false);
                            fBean.setSupportSos(false);
                        }
                        // NFC标志，默认不支持
                        if (receiveBytes.length >= 20)
                            fBean.setNfcFlag((receiveBytes[19] & 0xC0) >> 6);
                        else
                            fBean.setNfcFlag(0);
                        // 编码格式
                        if (receiveBytes.length >= 21) {
                            fBean.setCodeFormat(receiveBytes[20]);
                        } else {
                            fBean.setCodeFormat(0);
                        }
                        // 是否是自定义设备
                        if (receiveBytes.length >= 22) {
                            fBean.setCustomDevice((receiveBytes[21] & 0x80) == 0x80);
                            fBean.setSupportNewWeather((receiveBytes[21] & 0x40) == 0x40);
                            fBean.setPairing((receiveBytes[21] & 0x10) == 0x10);
                        } else {
                            fBean.setCustomDevice(false);
                            fBean.setSupportNewWeather(false);
                            fBean.setPairing(false);
                        }
                        if (receiveBytes.length >= 25) {
                            // The BMP and 8-byte flags are set only when the code format is 8.
                            // With a long frame and any other format, they are left untouched on
                            // the new bean.
                            if (fBean.getCodeFormat() == 8) {
                                fBean.setIs565Bmp((receiveBytes[24] & 0x10) == 0x10);
                                fBean.setIs8Bytes((receiveBytes[24] & 0x08) == 0x08);
                            }
                        } else {
                            fBean.setIs565Bmp(false);
                            fBean.setIs8Bytes(false);
                        }

                        if (receiveBytes.length >= 26) {
                            fBean.setSupportUserName((receiveBytes[25] & 0x40) == 0x40);
                        } else {
                            fBean.setSupportUserName(false);
                        }
                        LogUtils.e("手表功能信息: " + JsonUtils.toJson(fBean) + "  dataStatus： " + dataStatus);
                        BleDeviceConfig.deviceFun = fBean;
                        // During the handshake, devices on protocol 1 or later are asked to bind
                        // next. On protocol 0 the handshake does not continue from here.
                        if (dataStatus == DataStatus.SYNCHRONIZE && BleDeviceConfig.PROTOCOL_VERSION >= 1) {
                            write(getBindDevice());
                        }
                        break;
                    case 1:
                        BleDataProcessing.getInstance().parseSyncInfo(receiveBytes[6]);
                        // Command 1 with byte 6 equal to 3 marks the end of a data sync, so the
                        // fallback timer is cancelled and the status returns to IDLE.
                        if (receiveBytes[6] == 3) {
                            threadHandler.removeCallbacks(SYNC_DATA_RUN);
                            dataStatus = DataStatus.IDLE;
                        }
                        break;
                    case 4:
                        BleDataProcessing.getInstance().parseSportData(receiveBytes);
                        break;
                    case 3:
                        BleDataProcessing.getInstance().parseHealthData(receiveBytes);
                        break;
                    case 2:
                        BleDataProcessing.getInstance().parseSettingInfo(receiveBytes);
                        break;
                    case 8:
                        BleDataProcessing.getInstance().setBindInfo(receiveBytes[9]);
                        // After a bind reply, protocol 1 or later receives the time zone, while
                        // protocol 0 receives the device time directly.
                        if (BleDeviceConfig.PROTOCOL_VERSION >= 1) {
                            WriteCommandToBle.setTimeZone(Utils.getCurrentTimeZone());
                        } else {
                            WriteCommandToBle.setDeviceTime();
                        }
                        break;
                }
                // Clearing the buffer lets the next 0xE0 packet start a new frame.
                receiveBytes = null;
            } else {
                // On a checksum mismatch the frame is NAKed with status 3 and the buffer is kept.
                // Because destPos is 0, a retransmitted frame is written over it, and the
                // 10-second timeout is re-armed meanwhile.
                write(CommandGeneralUtils.buildSimpleCommand(receiveBytes[4], receiveBytes[6], 3));
                resetTimeout();
            }
        }
    }


    /**
     * Reuses the stored bind code, or on the first use creates 8 hex characters from a random UUID
     * and stores them. The bind command (8, key 0) carries the code's bytes.
     */
    private byte[] getBindDevice() {
        String mCode = (String) SpUtils.getData(BleManager.getInstance().getContext(), SHARED_BIND_CODE, "");
        if (TextUtils.isEmpty(mCode)) {
            mCode = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            SpUtils.saveData(BleManager.getInstance().getContext(), SHARED_BIND_CODE, mCode);
        }
        return CommandGeneralUtils.buildPacket((byte) 8, (byte) 00, mCode.getBytes());
    }

    /**
     * Lazily creates the singleton on first use. Its constructor hooks the connection callbacks
     * and starts writeThread.
     */
    public static NotifyWriteUtils getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyWriteUtils();
        }
        return mInstance;
    }

    /**
     * Byte 4 of an ACK names the acknowledged command and byte 6 its key. An ACK for command 8
     * with key 1 means the device unbound. An ACK for command 9 during the handshake triggers the
     * time write.
     */
    private void handleAck(byte[] data) {
        switch (data[4]) {
            case 8:
                if (data[6] == 0x01) {
                    BleDataProcessing.getInstance().deviceUnbind();
                }
                break;
            case 9:
                if (dataStatus == DataStatus.SYNCHRONIZE) {
                    WriteCommandToBle.setDeviceTime();
                }
                break;
            case 2:
                BleDataProcessing.getInstance().settingResult(data[6], data[9]);
                // A settings ACK with key 0x08 during the handshake completes it. The status goes
                // to IDLE, success is reported, and the device is saved as bound under
                // DEVICE_INFO.
                if (data[6] == 0x08) {
                    if (dataStatus == DataStatus.SYNCHRONIZE) {
                        dataStatus = DataStatus.IDLE;
                        BleStateUtils.onConnectSuccess();
                        DeviceBean mDeviceBean = new DeviceBean(BleBluetooth.getInstance().getDeviceName(), BleBluetooth.getInstance().getDeviceAddress());
                        mDeviceBean.setBandle(true);
                        SpUtils.saveData(BleManager.getInstance().getContext(), "DEVICE_INFO", mDeviceBean);
                    }
                }
                break;
        }
    }


    /**
     * Cancels the pending ACK timeout and frees the lock. A non-empty queue then gets write(null),
     * which posts sendRun again, and this is how the queue drains one frame at a time.
     */
    private void resetStatus() {
        LogUtils.e("resetStatus ------");
        threadHandler.removeCallbacks(timeoutRun);
        isSending = false;
        if (commandList.size() > 0){
            write(null);
        }
    }

    /**
     * Gives the sender of a corrupted frame 10 seconds to resend before timeoutRun fires.
     */
    private void resetTimeout() {
        threadHandler.removeCallbacks(timeoutRun);
        threadHandler.postDelayed(timeoutRun, 10000);
    }

    public void clearCommandList() {
        commandList.clear();
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    /**
     * Only the data characteristic feeds dataHandle. Exceptions, such as those from packets too
     * short for the indexes read, are caught here so they stay inside this callback. The standard
     * Battery Level characteristic passes its first byte on as the level.
     */
    public void onChange(String characterUuid, byte[] value) {
        if (characterUuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            try {
                dataHandle(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if ("00002a19-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(characterUuid)) {
            if (value != null) {
                LogUtils.i("device battery: " + HexUtil.formatHexString(value));
                BleDataProcessing.getInstance().parseDeviceBattery(value[0]);
            }
        }
    }

    @Override
    public void onConnectFail() {
        BleStateUtils.onConnectFail();
    }

    @Override
    public void onConnectSuccess() {
    }

    @Override
    public void onDisConnected() {
        // Drops queued commands and any partial frame, so nothing carries over to the next
        // connection.
        restAll();
        BleStateUtils.onDisConnected();
    }

    @Override
    public void onNotifyFail(String uuid) {
        BleStateUtils.onDisConnected();
    }

    @Override
    public void onNotifySuccess(String uuid) {
        // Enabling notifications starts a fresh session. State is cleared, the handshake status is
        // set, and 300 ms later the capability request (command 0, payload 01) is queued on
        // writeThread.
        restAll();
        if (uuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            isOTA = false;
            dataStatus = DataStatus.SYNCHRONIZE;
            threadHandler.postDelayed(() -> getInstance().write(CommandGeneralUtils.
                    buildPacket((byte) 0, (byte) 0, new byte[]{0x01})), 300);
        }
    }

    public void onRead(String characterUuid, byte[] value) {

    }

    @Override
    public void onStartConnect() {
        BleStateUtils.onStartConnect();
    }

    public void onWrite(String characterUuid, boolean isWriteSuccess) {

    }

    public void read(String serviceUuid, String characterUuid) {
        if (isOTA)
            return;
        BleBluetooth.getInstance().readData(serviceUuid, characterUuid);
    }

    /**
     * Returns to a clean idle state: no pending timeout, no lock, an empty queue and no partial
     * frame. destPos is reset only when a frame completes.
     */
    public void restAll() {
        dataStatus = DataStatus.IDLE;
        threadHandler.removeCallbacks(timeoutRun);
        isSending = false;
        commandList.clear();
        receiveBytes = null;
    }

    /**
     * Entering SYNCHRONIZE discards queued commands so the handshake frames are not held behind
     * them.
     */
    public void setDataStatus(DataStatus dataStatus) {
        if (dataStatus == DataStatus.SYNCHRONIZE) {
            commandList.clear();
        }
        this.dataStatus = dataStatus;
    }

    /**
     * A null argument queues nothing and only wakes the sender. The checksum is added on enqueue,
     * so each queue entry is exactly what goes on the wire.
     */
    public void write(byte[] data) {
        LogUtils.d("write isNotifyOpen: " + isSending + "  isOTA: " + isOTA);
        if (isOTA)
            return;
        if (data != null) {
            commandList.add(addSumCheck(data));
        }
        if (!isSending && commandList.size() != 0) {
            threadHandler.post(sendRun);
        }
    }

    /**
     * Writes raw bytes to the command characteristic of the device's service. The boolean comes
     * straight from BleBluetooth.
     */
    public boolean writeData(byte[] writeData) {
        return BleBluetooth.getInstance().writeData(writeData, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
    }

    /**
     * Runs on writeThread. Chunks hold MTU minus 3 bytes, which is the ATT header size, with 20 ms
     * between them. With an MTU of 23, a 45-byte frame goes out as 20, 20 and 5 bytes.
     */
    private final Runnable sendRun = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isSending && commandList.size() != 0) {
                    isSending = true;
                    byte[] data = commandList.get(0);
                    byte cmdSign = data[0];
                    int mtu = BleBluetooth.getInstance().getPeripheralMtu() - 3;
                    while (data.length > mtu) {
                        byte[] remoteBytes = new byte[mtu];
                        System.arraycopy(data, 0, remoteBytes, 0, remoteBytes.length);
                        byte[] dataBytes = new byte[data.length - remoteBytes.length];
                        System.arraycopy(data, remoteBytes.length, dataBytes, 0, dataBytes.length);
                        writeData(remoteBytes);
                        data = dataBytes;
                        Thread.sleep(20);
                    }
                    writeData(data);
                    if (commandList.size() > 0)
                        commandList.remove(0);
                    // An 0xE0 data frame keeps the lock until its ACK arrives, or until timeoutRun
                    // fires after 100 seconds. Any other frame releases the lock immediately, and
                    // resetStatus posts the next frame.
                    if ((cmdSign & 0xFF) == 0xE0) {
                        threadHandler.postDelayed(timeoutRun, 10000 * 10);
                    } else {
                        resetStatus();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
