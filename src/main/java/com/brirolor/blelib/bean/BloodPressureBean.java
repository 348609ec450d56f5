/*
 * Holds one batch of blood-pressure readings from a health-data packet, together with the date set
 * through the inherited setDate.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * 血压的数据格式
 *
 */
public class BloodPressureBean extends BpwBaseBean {
    /**
     * 血压的数组
     * [{"bpH":11,"bpL":11,"mode":0,"timeSeconds":0},{...}...]
     */
    private List<BloodPressureData> bpDataList;

    public List<BloodPressureData> getBpDataList() {
        return bpDataList;
    }

    public void setBpDataList(List<BloodPressureData> bpDataList) {
        this.bpDataList = bpDataList;
    }
}
