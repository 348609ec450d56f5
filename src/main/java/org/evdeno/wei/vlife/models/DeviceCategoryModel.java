/*
 * Describes a device category node that nests child categories of the same type and lists its
 * products, forming a tree. Each node also carries display text, an image reference, a
 * network-setup type and a selection flag for the UI.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

/**
 * 设备类型接口（用于数据加载）
 */
public class DeviceCategoryModel extends BaseModel {

    /**
     * Holds sub-categories of the same type, so nesting may go to any depth, and toMap converts
     * the whole subtree through Gson.
     */
    private List<DeviceCategoryModel> children;
    private String code;
    /**
     * Lists the products under this category; Gson maps each element to DeviceProductModel.
     */
    private List<DeviceProductModel> deviceProducts;

    private String id;
    private String imgId;

    /**
     * 图片路径
     */
    private String imgUrl;

    /**
     * 名称
     */
    private String name;

    /**
     * 配网类型(-1:未校验，0：不需要配网，1：组网配网，2：扫码配网)
     */
    private String networkConfig;

    /**
     * Holds the id of the enclosing category; nothing here ties it to the children list, so
     * keeping the two consistent is up to the caller.
     */
    private String parentId;

    /**
     * 是否被选中
     */
    private Boolean isSelected = false;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getNetworkConfig() {
        return networkConfig;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkConfig(String networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Boxed Boolean that starts at false; after setSelected(null) it returns null, and unboxing
     * that value throws.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * 可为空，空值时，使用name
     */
    private String showName;

    /**
     * Returns the raw field; the fallback to name is not applied here, so null can come back.
     */
    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<DeviceCategoryModel> getChildren() {
        return children;
    }

    public void setChildren(List<DeviceCategoryModel> children) {
        this.children = children;
    }

    public List<DeviceProductModel> getDeviceProducts() {
        return deviceProducts;
    }

    public void setDeviceProducts(List<DeviceProductModel> deviceProducts) {
        this.deviceProducts = deviceProducts;
    }
}
