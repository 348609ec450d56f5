/*
 * Pairs a title with an optional BpwBaseData record. Being a BpwBaseData itself, it can be stored
 * wherever such records are.
 */
package org.evdeno.wei.vlife.activity.device.bloodPressureWatch;

import com.brirolor.blelib.bean.BpwBaseData;

public class DeviceBpwHeaderData extends BpwBaseData {
    private String title;
    private BpwBaseData dataModel;

    /**
     * Title-only form. dataModel stays null until setDataModel is called.
     */
    public DeviceBpwHeaderData(String title) {
        this.title = title;
    }

    public DeviceBpwHeaderData(String title, BpwBaseData dataModel) {
        this.title = title;
        this.dataModel = dataModel;
    }

    public BpwBaseData getDataModel() {
        return dataModel;
    }

    public String getTitle() {
        return title;
    }

    public void setDataModel(BpwBaseData dataModel) {
        this.dataModel = dataModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
