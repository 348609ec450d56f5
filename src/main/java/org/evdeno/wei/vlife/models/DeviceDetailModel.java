/*
 * Holds the full record for one device: identity, area, category, product, gateway link, online
 * state, switch mappings and removed sub-device data. getIfCtrlDevice combines the linked product
 * with the online flag to decide whether the device can be operated. Two nested classes hold the
 * switch-mapping entries and the removed sub-device payload. Only the mapping entry extends
 * BaseModel and so has its own toMap.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

/**
 * 设备详情实体类（用于数据加载）
 * 和 房间组合组成了设备数据模型
 */
public class DeviceDetailModel extends BaseModel {
    /**
     * Nested area object; areaName below is a separate string and is not derived from it.
     */
    private HomeModel area;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * The category is referenced both by code and by id, and neither is checked against the other.
     */
    private String deviceCategoryCode;

    private String deviceCategoryId;

    /**
     * The product is kept both as an object and as an id. getIfCtrlDevice reads only the object,
     * so a record with just deviceProductId set counts as not operable.
     */
    private DeviceProductModel deviceProduct;
    private String deviceProductId;

    /**
     * Id of a linked gateway device; separate from the gateway flag, which says whether this
     * record is itself a gateway.
     */
    private String gatewayDeviceId;

    private String iotPlatformId;

    /**
     * Kept as a raw string; nothing here parses it or compares it with the online flag.
     */
    private String lastOnlineTime;

    /**
     * 是否在线
     */
    private boolean online;

    private String remark;
    private String sn;

    private boolean gateway;

    private String id;
    private String name;
    private String uiCode;

    /**
     * 一键开启配置项
     */
    private List<DeviceSwitchMappingModel> smartSwitchMapping;


    /**
     * 删除的子设备
     */
    private DeviceRemoveModel subDeviceRemove;

    /**
     * Primitive int, so it reads 0 until set or when the source JSON lacks the key.
     */
    private int endpointNum;

    public HomeModel getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDeviceCategoryCode() {
        return deviceCategoryCode;
    }

    public String getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public DeviceProductModel getDeviceProduct() {
        return deviceProduct;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public String getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public String getId() {
        return id;
    }

    public boolean isGateway() {
        return gateway;
    }

    /**
     * 是否是可操作的设备
     */
    public boolean getIfCtrlDevice(){
        // Without a product object the device is never operable, whatever the online flag says.
        if(deviceProduct==null){
            return false;
        }
        // Operable when the product allows offline control or the device is online. For example,
        // offline with offline control gives true, online without it gives true, and offline
        // without it gives false.
        return deviceProduct.isOfflineCtrl()||this.online;
    }

    public String getIotPlatformId() {
        return iotPlatformId;
    }

    public String getLastOnlineTime() {
        return lastOnlineTime;
    }

    public String getName() {
        return name;
    }

    public boolean getOnline() {
        return online;
    }

    public String getRemark() {
        return remark;
    }

    public String getSn() {
        return sn;
    }

    /**
     * 一键开启设备
     */
    public List<DeviceSwitchMappingModel> getSmartSwitchMapping() {
        // May be null when no mapping was set, so callers that iterate it need a null check.
        return smartSwitchMapping;
    }

    public DeviceRemoveModel getSubDeviceRemove() {
        return subDeviceRemove;
    }

    public String getUiCode() {
        return uiCode;
    }

    public void setArea(HomeModel area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setDeviceCategoryCode(String deviceCategoryCode) {
        this.deviceCategoryCode = deviceCategoryCode;
    }

    public void setDeviceCategoryId(String deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public void setDeviceProduct(DeviceProductModel deviceProduct) {
        this.deviceProduct = deviceProduct;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public void setGatewayDeviceId(String gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIotPlatformId(String iotPlatformId) {
        this.iotPlatformId = iotPlatformId;
    }

    public void setLastOnlineTime(String lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmartSwitchMapping(List<DeviceSwitchMappingModel> smartSwitchMapping) {
        this.smartSwitchMapping = smartSwitchMapping;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSubDeviceRemove(DeviceRemoveModel subDeviceRemove) {
        this.subDeviceRemove = subDeviceRemove;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
    }

    public int getEndpointNum() {
        return endpointNum;
    }

    public void setEndpointNum(int endpointNum) {
        this.endpointNum = endpointNum;
    }

    /**
     * 开启设备实体
     */
    public static class DeviceSwitchMappingModel extends BaseModel{
        /**
         * Countdown settings as function code, property code and value, all strings; the value is
         * not parsed into a number here.
         */
        private String countDownFuncCode;
        private String countDownPropertyCode;
        private String countDownValue;

        /**
         * 设备id
         */
        private String deviceId;

        /**
         * 功能code
         */
        private String functionCode;

        /**
         * Id of this mapping entry, separate from the deviceId of the device it targets.
         */
        private String id;

        /**
         * 是否开启
         */
        private boolean isOpen;

        /**
         * key value
         */
        private String keyNum;

        /**
         * 改名字
         */
        private String name;

        /**
         * 属性code
         */
        private String propertyCode;

        public String getCountDownFuncCode() {
            return countDownFuncCode;
        }

        public String getCountDownPropertyCode() {
            return countDownPropertyCode;
        }

        public String getCountDownValue() {
            return countDownValue;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getFunctionCode() {
            return functionCode;
        }

        public String getId() {
            return id;
        }

        /**
         * Returned as stored; it is not parsed into a number or index here.
         */
        public String getKeyNum() {
            return keyNum;
        }

        public String getName() {
            return name;
        }

        public String getPropertyCode() {
            return propertyCode;
        }

        /**
         * The getter isOpen and the setter setOpen wrap the field isOpen, which is also the key
         * Gson writes in toMap.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setCountDownFuncCode(String countDownFuncCode) {
            this.countDownFuncCode = countDownFuncCode;
        }

        public void setCountDownPropertyCode(String countDownPropertyCode) {
            this.countDownPropertyCode = countDownPropertyCode;
        }

        public void setCountDownValue(String countDownValue) {
            this.countDownValue = countDownValue;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeyNum(String keyNum) {
            this.keyNum = keyNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setPropertyCode(String propertyCode) {
            this.propertyCode = propertyCode;
        }
    }


    /**
     * 子设备删除实体
     */
    public static class DeviceRemoveModel{
        /**
         * This class does not extend BaseModel, so it has no toMap of its own. It is converted
         * only as part of an enclosing DeviceDetailModel.
         */
        private DeviceFunctionModel function;
        /**
         * Serial number of the removed sub-device, paired with the function object above.
         */
        private String sn;

        public DeviceFunctionModel getFunction() {
            return function;
        }

        public String getSn() {
            return sn;
        }

        public void setFunction(DeviceFunctionModel function) {
            this.function = function;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

}
