/*
 * Plain holder for the watch's feature flags and numeric function values, filled one field at a
 * time through its setters. A field that is never set keeps its Java default: false for the flags
 * and 0 for the numbers. BleDeviceConfig keeps one instance of this type in its static deviceFun
 * field. Of all the fields, only codeFormat can be read back through this class.
 */
package com.brirolor.blelib.bean;

/**
 * 手表功能信息（设备功能命令的回复）
 */
public class DeviceFunBean {
    /**
     * Each of the sensor and GPS features comes as a pair: a boolean saying whether it is present
     * and an int holding its function value. The pairs are haveGSenor with gSenorFun, haveHr with
     * hrFun, and haveGps with gpsFun.
     */
    private boolean haveGSenor;
    private int gSenorFun;
    private int stepSetting;
    private boolean haveHr;
    private int hrFun;
    private boolean haveGps;
    private int gpsFun;
    private boolean have24Setting;
    /**
     * From here on most fields are on/off capability flags. Each one is set separately, so any mix
     * of true and false is possible.
     */
    private boolean haveCarousel;
    private boolean supportContact;
    /**
     * platform, deviceShape and deviceResolutionRatio are plain numbers from the reply. This class
     * does not check their range or map them to names.
     */
    private int platform;
    private int deviceShape;
    private boolean supportOta;
    private boolean supportQrCode;
    private boolean supportRaiseToWakeTimeSet;
    private boolean newMessageProtocol;
    private boolean supportAlarm;
    private int deviceResolutionRatio;
    private boolean supportDND;
    private boolean supportUnitSetting;
    private boolean supportProfileSetting;
    private boolean support7Weather;
    private boolean support20Notification;
    private boolean language5Bytes;
    private boolean supportHid;
    private boolean supportSos;
    /**
     * nfcFlag and codeFormat are ints rather than booleans, so they can hold more than two states.
     */
    private int nfcFlag;
    private int codeFormat;
    private boolean customDevice;
    private boolean supportNewWeather;
    private boolean pairing;
    private boolean is565Bmp;
    private boolean is8Bytes;
    private boolean supportUserName;

    /**
     * The only getter here, so callers outside this class can read codeFormat but no other field
     * through the bean.
     */
    public int getCodeFormat() {
        return codeFormat;
    }

    public void setHaveGSenor(boolean haveGSenor) {
        this.haveGSenor = haveGSenor;
    }

    public void setGSenorFun(int gSenorFun) {
        this.gSenorFun = gSenorFun;
    }

    public void setStepSetting(int stepSetting) {
        this.stepSetting = stepSetting;
    }

    public void setHaveHr(boolean haveHr) {
        this.haveHr = haveHr;
    }

    public void setHrFun(int hrFun) {
        this.hrFun = hrFun;
    }

    public void setHaveGps(boolean haveGps) {
        this.haveGps = haveGps;
    }

    public void setGpsFun(int gpsFun) {
        this.gpsFun = gpsFun;
    }

    public void setHave24Setting(boolean have24Setting) {
        this.have24Setting = have24Setting;
    }

    public void setHaveCarousel(boolean haveCarousel) {
        this.haveCarousel = haveCarousel;
    }

    public void setSupportContact(boolean supportContact) {
        this.supportContact = supportContact;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceShape(int deviceShape) {
        this.deviceShape = deviceShape;
    }

    public void setSupportOta(boolean supportOta) {
        this.supportOta = supportOta;
    }

    public void setSupportQrCode(boolean supportQrCode) {
        this.supportQrCode = supportQrCode;
    }

    public void setSupportRaiseToWakeTimeSet(boolean supportRaiseToWakeTimeSet) {
        this.supportRaiseToWakeTimeSet = supportRaiseToWakeTimeSet;
    }

    public void setNewMessageProtocol(boolean newMessageProtocol) {
        this.newMessageProtocol = newMessageProtocol;
    }

    public void setSupportAlarm(boolean supportAlarm) {
        this.supportAlarm = supportAlarm;
    }

    public void setDeviceResolutionRatio(int deviceResolutionRatio) {
        this.deviceResolutionRatio = deviceResolutionRatio;
    }

    public void setSupportDND(boolean supportDND) {
        this.supportDND = supportDND;
    }

    public void setSupportUnitSetting(boolean supportUnitSetting) {
        this.supportUnitSetting = supportUnitSetting;
    }

    public void setSupportProfileSetting(boolean supportProfileSetting) {
        this.supportProfileSetting = supportProfileSetting;
    }

    public void setSupport7Weather(boolean support7Weather) {
        this.support7Weather = support7Weather;
    }

    public void setSupport20Notification(boolean support20Notification) {
        this.support20Notification = support20Notification;
    }

    public void setLanguage5Bytes(boolean language5Bytes) {
        this.language5Bytes = language5Bytes;
    }

    public void setSupportHid(boolean supportHid) {
        this.supportHid = supportHid;
    }

    public void setSupportSos(boolean supportSos) {
        this.supportSos = supportSos;
    }

    public void setNfcFlag(int nfcFlag) {
        this.nfcFlag = nfcFlag;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }

    public void setCustomDevice(boolean customDevice) {
        this.customDevice = customDevice;
    }

    public void setSupportNewWeather(boolean supportNewWeather) {
        this.supportNewWeather = supportNewWeather;
    }

    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    public void setIs565Bmp(boolean is565Bmp) {
        this.is565Bmp = is565Bmp;
    }

    public void setIs8Bytes(boolean is8Bytes) {
        this.is8Bytes = is8Bytes;
    }

    public void setSupportUserName(boolean supportUserName) {
        this.supportUserName = supportUserName;
    }
}
