/*
 * A single shared holder whose fields are plain references: callers store the lists they loaded
 * and read them back later. No copy is made, so a change to a stored list is seen by every reader.
 * Every field is null until its setter is called.
 */
package org.evdeno.wei.vlife.util;

import java.util.List;

import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.UserInfoModel;

/**
 * The signed-in user and the devices, homes and rooms last loaded, kept in memory for the session.
 */
public class UserInfoManager {
    private static UserInfoManager instance;

    private UserInfoModel userModel;
    private List<DeviceListModel> deviceList;
    private List<HomeModel> familyList;
    private List<HomeModel> roomList;

    /**
     * synchronized, so two threads asking at once cannot each create their own instance.
     */
    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public UserInfoModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserInfoModel userModel) {
        this.userModel = userModel;
    }

    public List<DeviceListModel> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFamilyList(List<HomeModel> familyList) {
        this.familyList = familyList;
    }

    public void setRoomList(List<HomeModel> roomList) {
        this.roomList = roomList;
    }
}
