/*
 * Describes one action of a smart rule: its scene and type classifications, a delay and a silent
 * value, an alarm code and text, the devices and product it targets, and the device function it
 * invokes with its parameters. It links to its rule and sub-rule through ruleId and subRuleId, and
 * to a node through nodeId. Target devices appear twice, as deviceIdList of id strings and as
 * deviceList of DeviceListModel objects. Function parameters likewise appear both as a list of
 * maps and as a single key and value string. The class keeps none of these in step, and its
 * accessors only read and write fields.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;
import java.util.Map;

public class SmartRuleActionModel extends BaseModel {
    //保持时延
    private int actionDelay;
    //联动条件
    private TypeModel actionScene;
    //是否静默
    private int actionSilent;
    //联动类型
    private TypeModel actionType;
    //告警编码
    private String alarmCode;
    //告警内容
    private String alarmContent;
    //联动设备产品
    private List<String> deviceIdList;
    //联动设备
    private List<DeviceListModel> deviceList;
    //联动主键
    private String id;
    //设备功能项
    private String modelFunctionId;
    //设备功能ID
    private String modelFunctionKey;
    //功能名称（文本）
    private String modelFunctionName;
    //功能参数
    private List<Map<String, Object>> modelFunctionParamList;
    //功能参数key
    private String modelFunctionParamsKey;
    //功能参数value
    private String modelFunctionParamsValue;
    //节点id
    private String nodeId;
    //产品编号
    private String productCode;
    //产品
    private String productId;
    //产品名称
    private String productName;
    //归属场景
    private String ruleId;
    //子模式ID
    private String subRuleId;

    /**
     * Primitive int, so 0 when never set; the unit is not fixed by this class.
     */
    public int getActionDelay() {
        return actionDelay;
    }

    public TypeModel getActionScene() {
        return actionScene;
    }

    /**
     * Held as an int rather than a boolean, so any integer is stored; nothing here restricts it to
     * 0 or 1.
     */
    public int getActionSilent() {
        return actionSilent;
    }

    public TypeModel getActionType() {
        return actionType;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    /**
     * Returns the stored list itself; it is not derived from deviceList and may hold different
     * entries.
     */
    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public List<DeviceListModel> getDeviceList() {
        return deviceList;
    }

    public String getId() {
        return id;
    }

    public String getModelFunctionId() {
        return modelFunctionId;
    }

    public String getModelFunctionKey() {
        return modelFunctionKey;
    }

    public String getModelFunctionName() {
        return modelFunctionName;
    }

    /**
     * Each map is one parameter entry. The returned list and its maps are the stored objects, so
     * edits made through them change this action.
     */
    public List<Map<String, Object>> getModelFunctionParamList() {
        return modelFunctionParamList;
    }

    /**
     * Single key and value strings kept separately from modelFunctionParamList; setting one side
     * does not update the other.
     */
    public String getModelFunctionParamsKey() {
        return modelFunctionParamsKey;
    }

    public String getModelFunctionParamsValue() {
        return modelFunctionParamsValue;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getSubRuleId() {
        return subRuleId;
    }

    public void setActionDelay(int actionDelay) {
        this.actionDelay = actionDelay;
    }

    public void setActionScene(TypeModel actionScene) {
        this.actionScene = actionScene;
    }

    public void setActionSilent(int actionSilent) {
        this.actionSilent = actionSilent;
    }

    public void setActionType(TypeModel actionType) {
        this.actionType = actionType;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    /**
     * Stores the caller's list reference as given; null is accepted.
     */
    public void setDeviceList(List<DeviceListModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelFunctionId(String modelFunctionId) {
        this.modelFunctionId = modelFunctionId;
    }

    public void setModelFunctionKey(String modelFunctionKey) {
        this.modelFunctionKey = modelFunctionKey;
    }

    public void setModelFunctionName(String modelFunctionName) {
        this.modelFunctionName = modelFunctionName;
    }

    /**
     * Stores the list reference directly, so later changes the caller makes to the list or its
     * maps show up here.
     */
    public void setModelFunctionParamList(List<Map<String, Object>> modelFunctionParamList) {
        this.modelFunctionParamList = modelFunctionParamList;
    }

    public void setModelFunctionParamsKey(String modelFunctionParamsKey) {
        this.modelFunctionParamsKey = modelFunctionParamsKey;
    }

    public void setModelFunctionParamsValue(String modelFunctionParamsValue) {
        this.modelFunctionParamsValue = modelFunctionParamsValue;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSubRuleId(String subRuleId) {
        this.subRuleId = subRuleId;
    }
}
