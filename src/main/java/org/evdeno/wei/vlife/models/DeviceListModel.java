/*
 * Describes one device in a list: its identity, product, category, online state, basis properties
 * and an area value of no fixed type. Besides plain accessors, it derives a few values. It gives
 * the area as text or as a HomeModel, a device code that falls back to an empty string, and
 * whether the device can be controlled right now.
 */
package org.evdeno.wei.vlife.models;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

import org.evdeno.wei.vlife.util.JsonUtils;

public class DeviceListModel extends BaseModel {

    /**
     * Declared as Object so it can hold whatever shape the data gives. The two getConver methods
     * turn it into a String or a HomeModel.
     */
    private Object area;
    private List<DevicePropertyModel> basisProperty;
    private String createDateTime;
    private String deviceCategoryName;
    private String deviceType;
    private String id;
    private String imgUrl;
    private boolean isMoveIn;
    private boolean isOfflineCtrl;
    private String name;
    private boolean online;
    private String productCode;
    private String productName;
    private String sn;
    private String uiCode;

    public Object getArea() {
        return area;
    }

    public List<DevicePropertyModel> getBasisProperty() {
        return basisProperty;
    }

    /**
     * Calls toString on area directly, so a null area throws NullPointerException here.
     */
    public String getConverAreaString() {
        return area.toString();
    }

    /**
     * Converts area to a map with JsonUtils.objectToMap, then maps that map onto a HomeModel. The
     * result is built anew on each call and not stored.
     */
    public HomeModel getConverHomeArea() {
        return JsonUtils.mapToObject(JsonUtils.objectToMap(area), HomeModel.class);
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    /**
     * Returns uiCode, or an empty string when uiCode is null, so callers never get null from this
     * method. This class has no setter for uiCode.
     */
    public String getDeviceCode() {
        return ObjectUtils.getOrDefault(uiCode, "");
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    /**
     * True when the device is online, or when it is offline but isOfflineCtrl allows it. Example:
     * online false with isOfflineCtrl true gives true, and both false gives false.
     */
    public boolean getIfCtrlDevice() {
        return isOfflineCtrl || online;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean getOnline() {
        return online;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getSn() {
        return sn;
    }

    public boolean isMoveIn() {
        return isMoveIn;
    }

    public boolean isOfflineCtrl() {
        return isOfflineCtrl;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public void setBasisProperty(List<DevicePropertyModel> basisProperty) {
        this.basisProperty = basisProperty;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMoveIn(boolean moveIn) {
        isMoveIn = moveIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineCtrl(boolean offlineCtrl) {
        isOfflineCtrl = offlineCtrl;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
