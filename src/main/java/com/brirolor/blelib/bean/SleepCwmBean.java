/*
 * Carries the sleep segments decoded from one sleep payload, together with the date they belong
 * to.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * 睡眠的返回数据
 *
 */
public class SleepCwmBean extends BpwBaseBean {

    /**
     * 睡眠分段列表
     */
    private List<SleepPartData> partList;

    public List<SleepPartData> getPartList() {
        return partList;
    }

    public void setPartList(List<SleepPartData> partList) {
        this.partList = partList;
    }
}
