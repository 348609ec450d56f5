// Stands in for the camera SDK's PTZ command bean (com.lib.sdk.bean.PtzCtrlInfoBean).
package com.lib.sdk.bean;

public class PtzCtrlInfoBean {
    public String devId;
    public int cmd;
    public int chnId;
    public int speed;
    public boolean stop;
}
