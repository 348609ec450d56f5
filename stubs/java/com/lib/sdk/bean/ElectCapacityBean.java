// Stands in for the camera SDK's battery/storage state bean (com.lib.sdk.bean.ElectCapacityBean).
package com.lib.sdk.bean;

public class ElectCapacityBean {
    public int devStorageStatus;
    public int electable;
    public int percent;
}
