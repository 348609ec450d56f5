/*
 * Carries the description of one device product: its identifiers and names, the HomeModel area it
 * is grouped under, four TypeModel classifications, image references, a status refresh interval
 * and three capability flags. Every getter returns its field as stored and every setter replaces
 * it. Nothing is validated, defaulted or derived, so the object holds exactly what was last put
 * into it. Object-typed fields keep the references they were given rather than copies.
 */
package org.evdeno.wei.vlife.models;

public class DeviceProductModel extends BaseModel {
    //所属分区
    private HomeModel area;
    //产品识别码
    private String code;
    //设备通信协议
    private TypeModel communicationProtocols;
    //设备通信方式
    private TypeModel communicationType;
    //设备类型标识
    private String deviceCategoryId;
    //设备类型名称
    private String deviceCategoryName;
    //产品类型
    private TypeModel deviceType;
    //状态刷新间隔
    private int heartbeatIntervals;
    //产品Id
    private String id;
    //UI一体化id
    private String imgId;
    //UI一体化动态图片
    private String imgUrl;
    //是否支持离线控制
    private boolean isOfflineCtrl;
    //产品名称
    private String name;
    //是否需要二次SN清卡
    private boolean needSecondSn;
    //联网方式
    private TypeModel networkType;
    //是否互联
    private boolean online;
    //共有产品Id
    private String publicProductId;
    //公开设备信息
    private String remark;
    //产品显示名称
    private String showName;

    /**
     * Returns the stored HomeModel itself, so changes made through the returned object also change
     * this product's area; it is null until setArea is called.
     */
    public HomeModel getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public TypeModel getCommunicationProtocols() {
        return communicationProtocols;
    }

    public TypeModel getCommunicationType() {
        return communicationType;
    }

    public String getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    public TypeModel getDeviceType() {
        return deviceType;
    }

    /**
     * Primitive int, so an instance that never had an interval set reports 0 rather than null, and
     * callers cannot tell unset from an explicit 0.
     */
    public int getHeartbeatIntervals() {
        return heartbeatIntervals;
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

    public TypeModel getNetworkType() {
        return networkType;
    }

    public String getPublicProductId() {
        return publicProductId;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * needSecondSn, isOfflineCtrl and online are primitive booleans and read false until set.
     */
    public boolean isNeedSecondSn() {
        return needSecondSn;
    }

    /**
     * The field itself is named isOfflineCtrl, which is why the getter keeps that name while the
     * matching setter is setOfflineCtrl.
     */
    public boolean isOfflineCtrl() {
        return isOfflineCtrl;
    }

    public boolean isOnline() {
        return online;
    }

    public void setArea(HomeModel area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * communicationProtocols, communicationType, deviceType and networkType are separate TypeModel
     * slots; setting one leaves the others untouched, and null is stored as given.
     */
    public void setCommunicationProtocols(TypeModel communicationProtocols) {
        this.communicationProtocols = communicationProtocols;
    }

    public void setCommunicationType(TypeModel communicationType) {
        this.communicationType = communicationType;
    }

    public void setDeviceCategoryId(String deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceType(TypeModel deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeartbeatIntervals(int heartbeatIntervals) {
        this.heartbeatIntervals = heartbeatIntervals;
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

    public void setNeedSecondSn(boolean needSecondSn) {
        this.needSecondSn = needSecondSn;
    }

    public void setNetworkType(TypeModel networkType) {
        this.networkType = networkType;
    }

    /**
     * Assigns without this. because the parameter is offlineCtrl, which does not shadow the
     * isOfflineCtrl field.
     */
    public void setOfflineCtrl(boolean offlineCtrl) {
        isOfflineCtrl = offlineCtrl;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPublicProductId(String publicProductId) {
        this.publicProductId = publicProductId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
