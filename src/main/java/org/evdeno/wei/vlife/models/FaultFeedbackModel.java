/*
 * Records one fault feedback entry: who sent it and how to reach them, the partition and device it
 * concerns, the message text, attached photo references, a handling state, and the creation and
 * handling times. The area is kept both as a HomeModel object and as a separate areaId string, and
 * the device as several separate id, name and serial fields. Nothing in the class keeps these in
 * step, so each setter changes only its own field. All accessors are plain reads and writes with
 * no validation.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

public class FaultFeedbackModel extends BaseModel {
    //分区
    private HomeModel area;
    //分区Id
    private String areaId;
    //反馈内容
    private String content;
    //创建时间
    private String createDateTime;
    //设备类型Id
    private String deviceCategoryId;
    //设备类型
    private String deviceCategoryName;
    //设备Id
    private String deviceId;
    //设备名称
    private String deviceName;
    //产品Id
    private String deviceProductId;
    //产品名称
    private String deviceProductName;
    //设备SN
    private String deviceSn;
    //反馈用户
    private String feedbackUserId;
    //处理时间
    private String handleTime;
    //反馈Id
    private String id;
    //反馈用户联系电话
    private String phoneNumber;
    //多媒体报文
    private List<String> photos;
    //处理状态
    private TypeModel state;
    //反馈用户名
    private String userName;

    /**
     * Returns the stored HomeModel; it is not derived from areaId and may disagree with it.
     */
    public HomeModel getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getContent() {
        return content;
    }

    /**
     * createDateTime and handleTime are kept as plain strings; no parsing or format check happens
     * here.
     */
    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public String getDeviceProductName() {
        return deviceProductName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getFeedbackUserId() {
        return feedbackUserId;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this feedback's photos; it is null until set.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Handling state as a TypeModel; it is null until setState is called.
     */
    public TypeModel getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public void setArea(HomeModel area) {
        this.area = area;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDeviceCategoryId(String deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public void setDeviceProductName(String deviceProductName) {
        this.deviceProductName = deviceProductName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setFeedbackUserId(String feedbackUserId) {
        this.feedbackUserId = feedbackUserId;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setState(TypeModel state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
