// Stands in for the camera SDK's device manager (com.manager.device.DeviceManager): logs in to devices, reads
// their channels, abilities and information, and opens players, all through the FunSDK stand-in.
package com.manager.device;

import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.os.Message;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.Mps;
import com.lib.MsgContent;
import com.lib.sdk.bean.PtzCtrlInfoBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.struct.SDK_ChannelNameConfigAll;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.bind.qrcode.presenter.QRConfigResultManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.manager.device.config.preset.IPresetManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.manager.device.media.playback.DevRecordManager;
import com.manager.device.media.playback.RecordManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManager implements IDeviceManager, IFunSDKResult {
    private static DeviceManager instance;
    private final int userId;
    private final Map<Integer, Answer> pending = new HashMap<>();
    private final Map<String, DevConfigManager> configManagers = new HashMap<>();
    private int seq;
    private int timeOut = 5000;

    private interface Answer {
        void on(Message msg, MsgContent content);
    }

    private DeviceManager() {
        userId = FunSDK.GetId(0, this);
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) instance = new DeviceManager();
        return instance;
    }

    private int put(Answer answer) {
        pending.put(++seq, answer);
        return seq;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        Answer a = pending.remove(msgContent.seq);
        if (a != null) a.on(msg, msgContent);
        return 0;
    }

    private static void answer(OnDevManagerListener l, String devId, Message msg, Object result) {
        if (l == null) return;
        if (msg.arg1 < 0) l.onFailed(devId, msg.what, null, msg.arg1);
        else l.onSuccess(devId, msg.what, result);
    }

    @Override
    public MonitorManager createMonitorPlayer(ViewGroup ui) {
        return new MonitorManager(ui, new PlayerAttribute(null));
    }

    @Override
    public MonitorManager createMonitorPlayer(ViewGroup ui, PlayerAttribute attribute) {
        return new MonitorManager(ui, attribute);
    }

    @Override
    public MonitorManager createMonitorPlayer(ViewGroup ui, String devId) {
        return new MonitorManager(ui, new PlayerAttribute(devId));
    }

    @Override
    public MonitorManager[] createMonitorPlayers(ViewGroup[] ui, PlayerAttribute[] attributes, int playNums) {
        MonitorManager[] players = new MonitorManager[playNums];
        for (int i = 0; i < playNums; i++) players[i] = new MonitorManager(ui[i], attributes[i]);
        return players;
    }

    @Override
    public RecordManager createRecordPlayer(ViewGroup ui, String devId, int chnId) {
        RecordPlayerAttribute attribute = new RecordPlayerAttribute(devId);
        attribute.setChnnel(chnId);
        return new DevRecordManager(ui, attribute);
    }

    @Override
    public IPresetManager createPresetManager(String devId, OnDevManagerListener listener) {
        return new IPresetManager() {
        };
    }

    private void cmd(String devId, int cmdId, String name, String json, OnDevManagerListener listener) {
        DevConfigInfo info = DevConfigInfo.create(listener == null ? new OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        } : listener);
        info.setCmdId(cmdId);
        info.setJsonName(name);
        info.setJsonData(json);
        getDevConfigManager(devId).setDevCmd(info);
    }

    private void get(String devId, String name, OnDevManagerListener listener, String... field) {
        DevConfigInfo info = DevConfigInfo.create(listener, field);
        info.setJsonName(name);
        info.setChnId(-1);
        getDevConfigManager(devId).getDevConfig(info);
    }

    private void set(String devId, String name, Object value, OnDevManagerListener listener) {
        DevConfigInfo info = DevConfigInfo.create(listener);
        info.setJsonName(name);
        info.setJsonData(JSON.toJSONString(value));
        getDevConfigManager(devId).setDevConfig(info);
    }

    @Override
    public boolean devPTZControl(PtzCtrlInfoBean ptzCtrlInfo, OnDevManagerListener listener) {
        cmd(ptzCtrlInfo.devId, 1400, "OPPTZControl", JSON.toJSONString(ptzCtrlInfo), listener);
        return true;
    }

    @Override
    public synchronized DevConfigManager getDevConfigManager(String devId) {
        DevConfigManager m = configManagers.get(devId);
        if (m == null) configManagers.put(devId, m = new DevConfigManager(devId));
        return m;
    }

    @Override
    public boolean loginDev(String szDevId, OnDevManagerListener listener) {
        FunSDK.DevLogin(userId, szDevId, put((msg, c) -> answer(listener, szDevId, msg, null)));
        return true;
    }

    @Override
    public boolean loginDev(String szDevId, String userName, String password, OnDevManagerListener listener) {
        FunSDK.DevSetDevInfoToLocal(szDevId, userName, password, null);
        return loginDev(szDevId, listener);
    }

    @Override
    public boolean loginDevByLowPower(String szDevId, OnDevManagerListener listener) {
        return loginDev(szDevId, listener);
    }

    @Override
    public boolean loginDevByLowPower(String szDevId, String userName, String password, OnDevManagerListener listener) {
        return loginDev(szDevId, userName, password, listener);
    }

    /** FunSDK logs in on every call: there is no session to close. */
    @Override
    public void logoutDev(String szDevId) {
    }

    @Override
    public int getChannelCount(String szDevId) {
        return FunSDK.GetDevChannelCount(szDevId);
    }

    @Override
    public boolean getDevRandomUserPwd(XMDevInfo deviceInfo, OnDevManagerListener listener) {
        get(deviceInfo.getDevId(), "RandomUser", listener);
        return true;
    }

    @Override
    public boolean getDevAbility(String szDevId, OnDevManagerListener listener, String... abilityKeys) {
        get(szDevId, "SystemFunction", listener, abilityKeys);
        return true;
    }

    @Override
    public void getDevAllAbility(String szDevId, OnDevManagerListener<SystemFunctionBean> listener) {
        get(szDevId, "SystemFunction", listener);
    }

    @Override
    public void rebootDev(String szDevId, OnDevManagerListener listener) {
        cmd(szDevId, 1450, "OPMachine", "{\"Action\":\"Reboot\"}", listener);
    }

    @Override
    public boolean resetDevConfig(String szDevId, OnDevManagerListener listener) {
        return resetDevConfigByJson(szDevId, null, listener);
    }

    @Override
    public boolean resetDevConfigByJson(String szDevId, String json, OnDevManagerListener listener) {
        cmd(szDevId, 1450, "OPDefaultConfig", json, listener);
        return true;
    }

    @Override
    public boolean wakeUpAndSendCtrl(String szDevId, String msg, OnDevManagerListener listener) {
        cmd(szDevId, 1450, "OPWakeUp", msg, listener);
        return true;
    }

    @Override
    public void switchDevNetworkMode(String szDevId, String mode, OnDevManagerListener listener) {
        set(szDevId, "NetWork.Mode", mode, listener);
    }

    /** The stand-in has no local network to search: the answer is the (empty) list of LAN devices. */
    @Override
    public void searchLanDevice(OnSearchLocalDevListener listener) {
        listener.onSearchLocalDevResult(getLanDevice());
    }

    @Override
    public String getSerialNo(String sn) {
        return sn;
    }

    @Override
    public void setLocalDevLoginInfo(String szDevId, String userName, String userPwd, String name) {
        FunSDK.DevSetDevInfoToLocal(szDevId, userName, userPwd, null);
    }

    @Override
    public void setLocalDevUserPwd(String devId, String userName, String password) {
        FunSDK.DevSetDevInfoToLocal(devId, userName, password, null);
    }

    @Override
    public void setLocalDevPwd(String szDevId, String password) {
        FunSDK.DevSetDevInfoToLocal(szDevId, null, password, null);
    }

    /** Device information items are answered from the device's "SystemInfo" configuration. */
    private String info(String devId, String key, OnDevManagerListener listener) {
        get(devId, "SystemInfo", listener, key);
        return null;
    }

    @Override
    public int getVideoInChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "VideoInChannel", listener);
        return getChannelCount(szDevId);
    }

    @Override
    public int getAudioInChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "AudioInChannel", listener);
        return getChannelCount(szDevId);
    }

    @Override
    public int getVideoOutChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "VideoOutChannel", listener);
        return 0;
    }

    @Override
    public int getTalkOutChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "TalkOutChannel", listener);
        return 0;
    }

    @Override
    public int getAlarmInChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "AlarmInChannel", listener);
        return 0;
    }

    @Override
    public int getAlarmOutChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "AlarmOutChannel", listener);
        return 0;
    }

    @Override
    public int getTalkInChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "TalkInChannel", listener);
        return 0;
    }

    @Override
    public int getDigChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "DigChannel", listener);
        return 0;
    }

    @Override
    public int getExtraChannel(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "ExtraChannel", listener);
        return 0;
    }

    @Override
    public int getCombineSwitch(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "CombineSwitch", listener);
        return 0;
    }

    @Override
    public void syncDevTime(String szDevId, String time, OnDevManagerListener listener) {
        set(szDevId, "OPTimeSetting", time, listener);
    }

    @Override
    public void syncDevTimeZone(String szDevId, int timeZone, OnDevManagerListener listener) {
        set(szDevId, "System.TimeZone", timeZone, listener);
    }

    /** Logs in and answers the device's channel list. */
    @Override
    public void getChannelInfo(String szDevId, OnDevManagerListener listener) {
        FunSDK.DevLogin(userId, szDevId, put((msg, c) -> {
            SDK_ChannelNameConfigAll channels = new SDK_ChannelNameConfigAll();
            channels.nChnCount = FunSDK.GetDevChannelCount(szDevId);
            answer(listener, szDevId, msg, channels);
        }));
    }

    @Override
    public String getSoftWareVersion(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "SoftWareVersion", listener);
    }

    @Override
    public String getHardWareVersion(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "HardWareVersion", listener);
    }

    @Override
    public String getDeviceRunTime(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "DeviceRunTime", listener);
    }

    @Override
    public String getDeviceModel(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "DeviceModel", listener);
    }

    @Override
    public String getHardWare(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "HardWare", listener);
    }

    @Override
    public String getMcuVersion(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "McuVersion", listener);
    }

    @Override
    public String getBuildTime(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "BuildTime", listener);
    }

    @Override
    public String getUpdataTime(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "UpdataTime", listener);
    }

    @Override
    public int getEncyptChipInfo(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "EncryptChip", listener);
        return 0;
    }

    @Override
    public String getEncryptVersion(String szDevId, OnDevManagerListener listener) {
        return info(szDevId, "EncryptVersion", listener);
    }

    @Override
    public int getNetConnectMode(String szDevId, OnDevManagerListener listener) {
        info(szDevId, "NetConnectMode", listener);
        return 0;
    }

    /** The stand-in device's firmware is always the newest: no upgrade is found or started. */
    @Override
    public void checkDevUpgrade(String szDevId, OnDevUpgradeListener listener) {
        listener.onDevUpgradeResult(szDevId, false);
    }

    @Override
    public void startDevUpgrade(String szDevId, int type, OnDevUpgradeListener listener) {
        listener.onDevUpgradeResult(szDevId, false);
    }

    @Override
    public void startDevUpgradeByLocalFile(String szDevId, String localPath, OnDevUpgradeListener listener) {
        listener.onDevUpgradeResult(szDevId, false);
    }

    @Override
    public void modifyDevPwd(String szDevId, String userName, String oldPassWord, String newPassWord, int type, OnDevManagerListener listener) {
        modifyDevPwd(szDevId, userName, oldPassWord, newPassWord, listener);
    }

    @Override
    public void modifyDevPwd(String szDevId, String userName, String oldPassWord, String newPassWord, OnDevManagerListener listener) {
        FunSDK.DevModifyPwd(userId, szDevId, oldPassWord, newPassWord, put((msg, c) -> answer(listener, szDevId, msg, null)));
    }

    @Override
    public void stopDevUpgrade(String szDevId, OnDevUpgradeListener listener) {
    }

    @Override
    public boolean queryDevsStatusHistoryRecord(Mps.SQueryDevHistoryParams historyParams, OnDevManagerListener listener, String... szDevIds) {
        return false;
    }

    @Override
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public int getDevType(String szDevId) {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(szDevId);
        return info == null ? 0 : info.getDevType();
    }

    @Override
    public boolean isDontDewarpDevice(String szDevId) {
        return true;
    }

    @Override
    public void captureFromDevAndSaveToDev(String szDevId, int chnId, OnDevManagerListener listener) {
        cmd(szDevId, 1560, "OPSNAP", null, listener);
    }

    @Override
    public void captureFromDevAndToApp(String szDevId, int chnId, String path, OnDevManagerListener listener) {
        cmd(szDevId, 1560, "OPSNAP", null, listener);
    }

    /** Quick (broadcast) Wi-Fi setup reaches no device in the stand-in. */
    @Override
    public void startQuickSetWiFi(String ssid, String password, int type) {
    }

    @Override
    public void startQuickSetWiFi(String ssid, String password, String capabilities, DhcpInfo dhcpInfo, int timeOut, OnQuickSetWiFiListener listener) {
    }

    @Override
    public void startQuickSetWiFiSimple(String ssid, String password, int type, int timeOut, OnQuickSetWiFiListener listener) {
    }

    @Override
    public void startQuickSetWiFiByDevLogin(String ssid, String password, String szDevId, int type, OnDevWiFiSetListener listener) {
        set(szDevId, "NetWork.Wifi", ssid + "," + password, new OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                listener.onDevWiFiSetResult(DevDataCenter.getInstance().getDevInfo(devId));
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                listener.onDevWiFiSetState(errorId);
            }
        });
    }

    @Override
    public Bitmap initDevToRouterByQrCode(String ssid, String ssidPass, int type, String ip, String port, OnDevWiFiSetListener listener) {
        return initDevToRouterByQrCode(ssid, ssidPass, "", type, ip, port, listener);
    }

    /** The QR code the camera reads: network, password and the pairing id the result is later fetched with (from the pairing server vlife.pairingUrl names, when set). */
    @Override
    public Bitmap initDevToRouterByQrCode(String ssid, String ssidPass, String cameraInitPwd, int type, String ip, String port, OnDevWiFiSetListener listener) {
        QRConfigResultManager qr = QRConfigResultManager.getInstance();
        qr.setOnDevWiFiSetListener(listener);
        qr.initQrConfigServer(System.getProperty("vlife.pairingUrl"));
        String text = "S:" + ssid + "\nP:" + ssidPass + "\nE:" + type + "\nI:" + ip + "\nU:" + qr.getQRConfigRandomUuid();
        try {
            return new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 400, 400);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void startDevToRouterByQrCode() {
        QRConfigResultManager.getInstance().getQRConfigDevInfo(QRConfigResultManager.getInstance().getQRConfigRandomUuid());
    }

    @Override
    public void stopDevToRouterByQrCode() {
        QRConfigResultManager.getInstance().stopGetQRConfigDevInfo();
    }

    @Override
    public void unInitDevToRouterByQrCode() {
        QRConfigResultManager.getInstance().releaseGetQRConfigDevInfo();
    }

    @Override
    public void stopQuickSetWiFi() {
    }

    @Override
    public List<XMDevInfo> getLanDevice() {
        return new ArrayList<>();
    }

    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int msgId, T result);

        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    public interface OnDevUpgradeListener {
        void onDevUpgradeResult(String devId, boolean hasNewVersion);
    }

    public interface OnDevWiFiSetListener {
        void onDevWiFiSetState(int state);

        void onDevWiFiSetResult(XMDevInfo devInfo);
    }

    public interface OnQuickSetWiFiListener {
    }

    public interface OnSearchLocalDevListener {
        void onSearchLocalDevResult(List<XMDevInfo> devices);
    }
}
