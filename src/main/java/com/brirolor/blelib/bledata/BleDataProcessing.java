/*
 * Decodes payloads received from the watch into the bean classes and passes them to the registered
 * listeners. One shared instance, obtained through getInstance, holds a single listener of each
 * kind. The set methods replace that listener, and the parse methods read it and skip the callback
 * when it is null. The health and sport parsers read a sub-command at byte 6, then move an index
 * over fixed-size records and drop records whose values fall outside set ranges. Battery and
 * language results are also written into static fields of BleDeviceConfig, which other code reads
 * directly.
 */
package com.brirolor.blelib.bledata;

import android.util.Log;

import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.DeviceDateBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.HeartRateData;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.bean.SleepPartData;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.listener.OnBindDeviceListener;
import com.brirolor.blelib.listener.OnDataChangeListener;
import com.brirolor.blelib.listener.OnSettingInfoChangeListener;
import com.brirolor.blelib.listener.OnSettingResultListener;
import com.brirolor.blelib.listener.SyncStateListener;
import com.brirolor.blelib.util.BleUtils;
import com.brirolor.blelib.util.HexUtil;
import org.evdeno.wei.vlife.util.JsonUtils;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.ConnectionState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 解析设备处理传送过来经过处理的数据
 *
 */
public class BleDataProcessing {
    /**
     * Created lazily by getInstance; the listener fields below live on this one object, so a
     * listener registered through any caller applies to all of them.
     */
    private static BleDataProcessing mInstance;
    private OnSettingInfoChangeListener onSettingInfoChangeListener = null;
    private OnBindDeviceListener onBindDeviceListener = null;
    private OnDataChangeListener onDataChangeListener = null;
    private SyncStateListener syncStateListener = null;
    private OnSettingResultListener onSettingResultListener = null;

    /**
     * 获取2位年月日数据
     *
     * @return 时间字符串
     */
    private String getDateStr(byte[] data) {
        // Any input other than exactly two bytes yields an empty date string instead of throwing.
        if (data == null || data.length != 2) {
            return "";
        }
        // From the top, the 16 bits hold one unused bit, a 6-bit year after 2000, a 4-bit month
        // split across both bytes, and a 5-bit day; for example {0x30, 0x6F} gives year 24, month
        // 3, day 15, so "2024-03-15".
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", 2000 + ((0x7F & data[0]) >> 1), ((0x01 & data[0]) << 3) + ((0xE0 & data[1]) >> 5), 0x1F & data[1]);
    }

    /**
     * Returns the shared instance. On first use it creates the instance inside a lock on the
     * class, with a second null check so that two first callers do not each create one.
     */
    public static BleDataProcessing getInstance() {
        if (mInstance == null) {
            synchronized (BleDataProcessing.class) {
                if (mInstance == null) {
                    mInstance = new BleDataProcessing();
                }
            }
        }
        return mInstance;
    }

    /**
     * 转化设备返回的语言标志
     */
    private List<Integer> getLanguage(byte... bytes) {
        // Each set bit becomes a language code equal to its position, counting from the most
        // significant bit of the first byte; for example {0x80, 0x01} gives [0, 15]. Null input or
        // more than four bytes returns an empty list.
        List<Integer> list = new ArrayList<>();
        if (bytes == null || bytes.length > 4) {
            return list;
        }
        for (int i = 0; i < bytes.length; i++) {
            for (int j = 0; j < 8; j++) {
                if (((bytes[i] >> (7 - j)) & 0x01) == 1) {
                    list.add(i * 8 + j);
                }
            }
        }
        return list;
    }

    /**
     * 整理睡眠数据
     *
     */
    private void receive5610SleepData(byte[] sportData) {
        LogUtils.e("5610SleepData：" + HexUtil.formatHexString(sportData));
        // Layout: 2 date bytes, a count of 5-byte segments, a count of 4-byte segments, then the
        // segments in that order; fewer than 4 bytes cannot hold this header.
        if (sportData == null || sportData.length < 4) {
            return;
        }
        int index = 0;
        DeviceDateBean dateBean = BleUtils.getDateBean(new byte[]{sportData[index++], sportData[index++]});
        int deepCount;
        int desireCount;
        deepCount = sportData[index++] & 0xFF;
        desireCount = sportData[index++] & 0xFF;
        // Rejects the whole payload when it is shorter than both segment groups need, so the loops
        // never read past the end; for example counts 2 and 1 need 4 + 10 + 4 = 18 bytes.
        if (sportData.length < index + deepCount * 5 + desireCount * 4) {
            return;
        }

        SleepCwmBean sleepBean = new SleepCwmBean();
        sleepBean.setDate(dateBean.getFormatDate());
        List<SleepPartData> sleepPartDataList = new ArrayList<>();

            //每段：开始时间(2) 结束时间(2) type(1)
            for (int i = 0; i < deepCount; i++) {
                SleepPartData partData = new SleepPartData();
                // Start and end are two-byte values treated as minutes of the day, as the 24 * 60
                // wrap below shows.
                int startTime = HexUtil.byte2IntLR(sportData[index++], sportData[index++]);
                partData.setStartTime(startTime);

                //当结束时间不大于 startTime 则结束时间为次日
                int endTime = HexUtil.byte2IntLR(sportData[index++], sportData[index++]);
                // The raw end value is stored; only the duration uses the wrapped value.
                partData.setEndTime(endTime);
                // For start 1380 (23:00) and end 90 (01:30) the end becomes 1530 and the duration
                // 150 minutes; an end equal to the start counts as a full 1440 minutes.
                if (endTime <= startTime) {
                    //翻天了
                    endTime = 24 * 60 + endTime;
                }
                partData.setTime(endTime - startTime);

                //这里去掉所有不规格的type
                int type = sportData[index++] & 0xFF;
                // Segments of type 4 or 0 are dropped, and the skip comes only after all five
                // bytes are read, so index still points at the next segment.
                if (type == 10000 || type == 4 || type <= 0) {
                    continue;
                }
                partData.setType(type);
                sleepPartDataList.add(partData);
            }

            //每段：开始时间(2) 结束时间(2)，type 固定为 10000
            for (int i = 0; i < desireCount; i++) {
                SleepPartData partData = new SleepPartData();
                int startTime = HexUtil.byte2IntLR(sportData[index++], sportData[index++]);
                partData.setStartTime(startTime);

                //当结束时间不大于 startTime 则结束时间为次日
                int endTime = HexUtil.byte2IntLR(sportData[index++], sportData[index++]);
                partData.setEndTime(endTime);
                if (endTime <= startTime) {
                    //翻天了
                    endTime = 24 * 60 + endTime;
                }
                partData.setTime(endTime - startTime);
                // This fixed type marks segments from the second group, which carry no type byte
                // and so take four bytes each.
                partData.setType(10000);
                sleepPartDataList.add(partData);
            }

        sleepBean.setPartList(sleepPartDataList);
        LogUtils.e("Sleep: " + JsonUtils.toJson(sleepBean));
        // The listener receives the bean even when every segment was dropped, in which case the
        // list is empty.
        if (onDataChangeListener != null) {
            onDataChangeListener.sleepCwmDataResult(sleepBean);
        }
    }

    /**
     * 解绑设备
     */
    public void deviceUnbind() {
        // The listener is told the unbind succeeded before the link is dropped, and it is told
        // even when no device is connected.
        if (onBindDeviceListener != null) {
            onBindDeviceListener.onUnbindSuccess();
        }
        // Disconnects a link that is already up as well as one still being set up.
        if (BleManager.getInstance().isConnect() || BleBluetooth.getInstance().getConnectState() == ConnectionState.CONNECTING) {
            BleBluetooth.getInstance().disconnect();
        }
    }

    /**
     * 解析设备电量
     *
     * @param battery 电量
     */
    public void parseDeviceBattery(byte battery) {
        // Masking stores the unsigned value from 0 to 255, so a raw 0xFF becomes 255 and not -1.
        BleDeviceConfig.DEVICE_BATTERY = battery & 0xFF;
    }

    /**
     * 解析手表健康数据
     *
     * @param value 接收的数据
     */
    void parseHealthData(byte[] value) {
        //数据从第9个字节开始：日期2  条数2  每条8个字节
        if (value == null || value.length < 13) {
            return;
        }
        // The date starts at index 9; the minimum length of 13 covers the header, the date and the
        // record count.
        int index = 9;
        // This sub-command decides which record layout follows.
        byte command = value[6];
        int dataCount;
        switch (command & 0xFF) {
            // Sub-commands 0x1 and 0x19 share the blood-pressure layout by falling through.
            case 0x1:
                //血压
            case 0x19:
                //日期
                byte[] dateData = new byte[2];
                dateData[0] = value[index++];
                dateData[1] = value[index++];
                String date = getDateStr(dateData);
                dataCount = HexUtil.byte2IntLR(value[index++], value[index++]);
                // A zero count ends parsing with no callback, and a count the packet cannot hold
                // drops the whole packet; for example 3 records need 13 + 24 = 37 bytes.
                if (dataCount == 0 || value.length < index + dataCount * 8) {
                    return;
                }
                BloodPressureBean bloodPressureBean = new BloodPressureBean();
                bloodPressureBean.setDate(date);
                List<BloodPressureData> bpDataList = new ArrayList<>();
                for (int i = 0; i < dataCount; i++) {
                    // Each record has 4 bytes of time in seconds, 1 mode byte, 1 skipped byte,
                    // then high and low pressure as unsigned bytes.
                    long time = HexUtil.byte2IntLR(value[index++], value[index++], value[index++], value[index++]);
                    // Mode is kept as a signed byte, so raw values from 0x80 upward come out
                    // negative.
                    int mode = value[index++];
                    index++;
                    int highPressure = value[index++] & 0xFF;
                    int lowPressure = value[index++] & 0xFF;
                    // A high value under 50 drops the record after all eight bytes are read, so
                    // the next record stays aligned.
                    if (highPressure < 50) {
                        continue;
                    }
                    // The low value must also lie between 30 and 200 for the record to be kept.
                    if (lowPressure <= 200 && lowPressure >= 30) {
                        BloodPressureData bloodPressureData = new BloodPressureData();
                        bloodPressureData.setTimeSeconds(time);
                        bloodPressureData.setBpH(highPressure);
                        bloodPressureData.setBpL(lowPressure);
                        bloodPressureData.setMode(mode);
                        bpDataList.add(bloodPressureData);
                    }
                }
                bloodPressureBean.setBpDataList(bpDataList);
                // The listener receives the bean even when every record was filtered out, in which
                // case the list is empty.
                if (onDataChangeListener != null) {
                    onDataChangeListener.onBPChange(bloodPressureBean);
                }
                break;
            case 0x2:
                //血氧
                byte[] dataDate = new byte[2];
                dataDate[0] = value[index++];
                dataDate[1] = value[index++];
                date = getDateStr(dataDate);
                dataCount = HexUtil.byte2IntLR(value[index++], value[index++]);
                // Uses the same length rule as blood pressure: zero records, or more than the
                // packet holds, ends parsing silently.
                if (dataCount == 0 || value.length < index + dataCount * 8) {
                    return;
                }
                BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                bloodOxygenBean.setDate(date);
                List<BloodOxygenData> boDataList = new ArrayList<>();
                for (int i = 0; i < dataCount; i++) {
                    // Oxygen records hold 4 bytes of time, a mode byte, two skipped bytes, then
                    // the reading in the last byte.
                    long time = HexUtil.byte2IntLR(value[index++], value[index++], value[index++], value[index++]);
                    byte mode = value[index++];
                    index++;
                    index++;
                    int bloodOxygen = value[index++] & 0xFF;
                    //只取小于等于100的血氧数据
                    if (bloodOxygen <= 100) {
                        BloodOxygenData bloodOxygenData = new BloodOxygenData();
                        bloodOxygenData.setTimeSeconds(time);
                        bloodOxygenData.setBloodOxygen(bloodOxygen);
                        bloodOxygenData.setMode(mode);
                        boDataList.add(bloodOxygenData);
                    }
                }
                bloodOxygenBean.setBoDataList(boDataList);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onBOChange(bloodOxygenBean);
                }
                break;
            case 0x0:
                //心率
                dataDate = new byte[2];
                dataDate[0] = value[index++];
                dataDate[1] = value[index++];
                date = getDateStr(dataDate);
                dataCount = HexUtil.byte2IntLR(value[index++], value[index++]);
                // Uses the same length rule as the other two kinds of data.
                if (dataCount == 0 || value.length < index + dataCount * 8) {
                    return;
                }
                HeartRateBean heartRateBean = new HeartRateBean();
                heartRateBean.setDate(date);
                List<HeartRateData> hrDataList = new ArrayList<>();
                for (int i = 0; i < dataCount; i++) {
                    // Heart-rate records use the same layout as oxygen records, with the rate in
                    // the last byte.
                    long time = HexUtil.byte2IntLR(value[index++], value[index++], value[index++], value[index++]);
                    int mode = value[index++];
                    index++;
                    index++;
                    int heartRate = value[index++] & 0xFF;
                    //只取大于等于30的心率数据
                    if (heartRate >= 30) {
                        HeartRateData heartRateData = new HeartRateData();
                        heartRateData.setTimeSeconds(time);
                        heartRateData.setHeartRate(heartRate);
                        heartRateData.setMode(mode);
                        hrDataList.add(heartRateData);
                    }
                }
                heartRateBean.setHrDataList(hrDataList);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onHRChange(heartRateBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析设置信息
     *
     * @param value 接收的数据
     */
    void parseSettingInfo(byte[] value) {
        //手表协议版本在1之后才开始有的属性
        if (BleDeviceConfig.PROTOCOL_VERSION < 1 || value.length < 54) {
            // A protocol version of at least 1 and at least 54 bytes are both required; otherwise
            // nothing changes and no listener is called.
            return;
        }
        // The shared list is cleared and refilled in place, so anything holding
        // BleDeviceConfig.LanguageCodeList sees the new codes, and the listener receives that same
        // list object.
        BleDeviceConfig.LanguageCodeList.clear();
        // Bytes 22 to 25 form a bitmap of supported languages, decoded as in getLanguage.
        BleDeviceConfig.LanguageCodeList.addAll(getLanguage(value[22], value[23], value[24], value[25]));
        //解析语言
        if (onSettingInfoChangeListener != null) {
            onSettingInfoChangeListener.onLanguageListChange(BleDeviceConfig.LanguageCodeList);
        }
        if (onSettingInfoChangeListener != null) {
            // Byte 21 is passed on as the current language, without masking.
            onSettingInfoChangeListener.onLanguageChange(value[21]);
        }
    }

    /**
     * 解析传送过来的计步数据
     */
    void parseSportData(byte[] value) {
        //数据从第9个字节开始
        if (value == null || value.length < 9) {
            // This check covers only the header; each branch below checks the length it needs.
            return;
        }
        int index = 9;
        // Byte 6 selects real-time steps, step history or sleep data.
        int commandId = value[6];
        switch (commandId & 0xFF) {
            case 0:
                // Real-time data is only logged; no listener is called.
                Log.d("bpw", "计步实时数据: " + value);
                break;
            case 1:
                Log.d("bpw", "计步历史数据: " + value);
                // History needs the 2 date bytes and 2 more bytes at 9 to 12 before the hourly
                // records, which start at 13.
                if (value.length < 13) {
                    break;
                }
                byte[] dataDate = new byte[2];
                dataDate[0] = value[index++];
                dataDate[1] = value[index++];
                String date = getDateStr(dataDate);
                // These use fixed offsets: bytes 9 to 12 feed the packed date below, and
                // everything from 13 onward is hourly records.
                byte[] invertBytes = HexUtil.invertBytes(HexUtil.subData(value, 9, 4));
                byte[] subData = HexUtil.subData(value, 13, value.length - 13);
                //6bit 代表年，从2000年开始
                //4bit 代表月
                //5bit 代表日
                ByteBuffer buffer = ByteBuffer.wrap(invertBytes);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                //这里容易出现负数
                long baseTimeVal = buffer.getInt() & 0xFFFFFFFFL;
                // Year, month and day come from bits 25 to 30, 21 to 24 and 16 to 20, all in the
                // upper 16 bits; the year is offset by 2000 when formatted.
                long year = (baseTimeVal >> 25) & 0x3F;
                long month = (baseTimeVal >> 21) & 0xF;
                long day = (baseTimeVal >> 16) & 0x1F;
                DayStepBean dayStepBean = new DayStepBean();
                dayStepBean.setDate(date);
                List<DayStepBean.HourDataBean> hourDataList = new ArrayList<>();
                //每12个字节算一组
                for (int i = 0; i < subData.length / 12; i++) {
                    DayStepBean.HourDataBean hourDataBean = new DayStepBean.HourDataBean();
                    byte[] substrArray = HexUtil.subData(subData, i * 12, 12);
                    substrArray = HexUtil.invertBytes(substrArray);
                    buffer = ByteBuffer.wrap(substrArray);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // In reading order, the three ints become calorie, distance and steps through
                    // the setters below.
                    long time = buffer.getInt();
                    int dis = buffer.getInt();
                    int cal = buffer.getInt();
                    // Masking keeps steps unsigned, so the 0xffffffff filler marker can match in
                    // the check below.
                    hourDataBean.setSteps(cal & 0xFFFFFFFFL);
                    hourDataBean.setDistance((int) (dis & 0xFFFFFFFFL));
                    hourDataBean.setCalorie((int) (time & 0xFFFFFFFFL));
                    //当步数为0xffffffff的时候代表为多余数据
                    if (hourDataBean.getSteps() == 0xffffffffL) {
                        // All three fields are zeroed, not only steps, so filler hours stay in the
                        // list with zero values.
                        hourDataBean.setSteps(0);
                        hourDataBean.setDistance(0);
                        hourDataBean.setCalorie(0);
                    }
                    //开始处理设置第几条数据的数据
                    hourDataBean.setTimeOffset(i);
                    // The record's position i becomes its hour of the day, and mode is always 1
                    // for history records.
                    hourDataBean.setMode(1);
                    // Hour works out to i, and minutes and seconds always to 0; for example year
                    // 24, month 3, day 15 and i = 5 give "2024-03-15 05:00:00".
                    hourDataBean.setTime(String.format("%d-%02d-%02d %02d:%02d:%02d", year + 2000, month, day, hourDataBean.getTimeOffset() * 3600 / 3600, (hourDataBean.getTimeOffset() * 3600) % 3600 / 60, (hourDataBean.getTimeOffset() * 3600 % 3600) % 60));
                    hourDataList.add(hourDataBean);
                }
                dayStepBean.setHourDataList(hourDataList);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onStepsChange(dayStepBean);
                }
                break;
            case 0x10:
                //睡眠
                int sleepDataLength = HexUtil.byte2IntLR(value[1], value[2]) - 5;
                // A negative size or one running past the end of the packet drops the sleep data
                // without a callback.
                if (sleepDataLength < 0 || sleepDataLength > value.length - index) {
                    break;
                }
                byte[] sleepData = new byte[sleepDataLength];
                System.arraycopy(value, index, sleepData, 0, sleepDataLength);
                // The payload is copied to a new array so the sleep parser reads its fields from
                // offset 0.
                receive5610SleepData(sleepData);
                break;
            default:
                break;
        }
    }

    /**
     * 解析同步状态
     *
     * @param value 接收的数据
     */
    void parseSyncInfo(byte value) {
        // With no listener registered, the value is ignored.
        if (syncStateListener == null) {
            return;
        }
        // Only 2 means the sync started; any other value, including 0, is reported as the end.
        if (value == 2) {
            LogUtils.e("开始同步数据");
            syncStateListener.onSyncStart();
        } else {
            LogUtils.e("数据同步结束");
            syncStateListener.onSyncEnd();
        }
    }

    /**
     * 处理绑定结果
     *
     * @param bindState 绑定状态
     */
    void setBindInfo(byte bindState) {
        if (onBindDeviceListener == null) {
            return;
        }
        // 3 means the device refused; 1 reports a successful bind, and any other value reports
        // onBind(false).
        if (bindState == 3) {
            onBindDeviceListener.onRefuse();
        } else {
            onBindDeviceListener.onBind(bindState == 1);
        }
    }

    /**
     * Each setter replaces the single listener of its kind; passing null stops those callbacks.
     */
    public void setOnBindDeviceListener(OnBindDeviceListener onBindDeviceListener) {
        this.onBindDeviceListener = onBindDeviceListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public void setOnSettingInfoChangeListener(OnSettingInfoChangeListener onSettingInfoChangeListener) {
        this.onSettingInfoChangeListener = onSettingInfoChangeListener;
    }

    public void setOnSettingResultListener(OnSettingResultListener onSettingResultListener) {
        this.onSettingResultListener = onSettingResultListener;
    }

    public void setSyncStateListener(SyncStateListener syncStateListener) {
        this.syncStateListener = syncStateListener;
    }

    /**
     * Forwards the command and result value unchanged, or drops them when no listener is set.
     */
    void settingResult(int command, int value) {
        if (onSettingResultListener != null) {
            onSettingResultListener.onSettingResult(command, value);
        }

    }
}
