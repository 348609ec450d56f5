/*
 * Holds one batch of blood-oxygen readings from a health-data packet, together with the date set
 * through the inherited setDate.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * 血氧的数据格式
 *
 */
public class BloodOxygenBean extends BpwBaseBean {

    /**
     * 血氧的数组 格式如下
     * [{"bloodOxygen":88,"mode":0,"timeSeconds":0},{...}...]
     */
    private List<BloodOxygenData> boDataList;

    public List<BloodOxygenData> getBoDataList() {
        return boDataList;
    }

    public void setBoDataList(List<BloodOxygenData> boDataList) {
        this.boDataList = boDataList;
    }
}
