/*
 * Holds one batch of heart-rate readings from a health-data packet, together with the date set
 * through the inherited setDate.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * 心率的数据格式
 *
 */
public class HeartRateBean extends BpwBaseBean {

    /**
     * 心率的数组
     * [{"heartRate":60,"mode":0,"timeSeconds":0},{...}...]
     */
    private List<HeartRateData> hrDataList;

    public List<HeartRateData> getHrDataList() {
        return hrDataList;
    }

    public void setHrDataList(List<HeartRateData> hrDataList) {
        this.hrDataList = hrDataList;
    }
}
