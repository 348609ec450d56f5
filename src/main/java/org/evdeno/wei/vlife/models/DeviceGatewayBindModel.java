/*
 * Carries a device's id, name and serial number together with its product code, product id,
 * product name and image URL, plus a selection flag. Values are only stored and returned through
 * accessors, with no checks or conversion between them.
 */
package org.evdeno.wei.vlife.models;

public class DeviceGatewayBindModel extends BaseModel {

    private String deviceProductCode;
    private String deviceProductId;
    private String deviceProductImgUrl;
    private String deviceProductName;
    private String deviceSn;
    private String id;
    private String name;
    /**
     * Starts true, so a new instance counts as selected until setSelected(false) is called.
     */
    private boolean isSelected = true;

    public String getDeviceProductCode() {
        return deviceProductCode;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public String getDeviceProductImgUrl() {
        return deviceProductImgUrl;
    }

    public String getDeviceProductName() {
        return deviceProductName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeviceProductCode(String deviceProductCode) {
        this.deviceProductCode = deviceProductCode;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public void setDeviceProductImgUrl(String deviceProductImgUrl) {
        this.deviceProductImgUrl = deviceProductImgUrl;
    }

    public void setDeviceProductName(String deviceProductName) {
        this.deviceProductName = deviceProductName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
