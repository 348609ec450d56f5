/*
 * Holds one trigger of a smart scene rule: the rule and sub-rule it links to, the product and
 * model property it watches, the typed trigger settings, an alarm, a cron string and the devices
 * involved. The caller fills it with setters and reads it with getters, and no method checks or
 * relates the fields. Some fields are declared below the methods that use them, which Java allows
 * because field order inside a class does not affect access.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

/**
 * 触发器数据模型
 */

public class SmartRuleTriggerModel extends BaseModel {

    private String id;
    /**
     * Holds the owning rule's id as a string; nothing here checks it against a SmartRuleModel id.
     */
    private String ruleId;
    private String subRuleId;
    private String productName;
    private String modelPropertyValueName;
    private String productCode;
    private String alarmCode;
    private String productId;

    private String modelPropertyId;

    public String getModelPropertyId() {
        return modelPropertyId;
    }

    public void setModelPropertyId(String modelPropertyId) {
        this.modelPropertyId = modelPropertyId;
    }

    public String getModelPropertyKey() {
        return modelPropertyKey;
    }

    public void setModelPropertyKey(String modelPropertyKey) {
        this.modelPropertyKey = modelPropertyKey;
    }

    public String getModelPropertyName() {
        return modelPropertyName;
    }

    public void setModelPropertyName(String modelPropertyName) {
        this.modelPropertyName = modelPropertyName;
    }

    /**
     * The value is typed as Object, so it may hold a string, a number, a boolean or any other
     * object, and the caller must check its type before casting.
     */
    public Object getModelPropertyValue() {
        return modelPropertyValue;
    }

    public void setModelPropertyValue(Object modelPropertyValue) {
        this.modelPropertyValue = modelPropertyValue;
    }

    private String modelPropertyKey;
    private String modelPropertyName;
    private Object modelPropertyValue;

    public TypeModel getTriggerOperator() {
        return triggerOperator;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getCron() {
        return cron;
    }

    /**
     * deviceIdList and deviceList are set separately, and this class never keeps the ids in step
     * with the device entries.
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

    public TypeModel getTriggerScene() {
        return triggerScene;
    }

    public TypeModel getTriggerType() {
        return triggerType;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public void setDeviceList(List<DeviceListModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTriggerOperator(TypeModel triggerOperator) {
        this.triggerOperator = triggerOperator;
    }

    public void setTriggerScene(TypeModel triggerScene) {
        this.triggerScene = triggerScene;
    }

    public void setTriggerType(TypeModel triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * The value's display name is stored beside modelPropertyValue and is not derived from it.
     */
    public String getModelPropertyValueName() {
        return modelPropertyValueName;
    }

    public void setModelPropertyValueName(String modelPropertyValueName) {
        this.modelPropertyValueName = modelPropertyValueName;
    }

    private String nodeId;
    /**
     * Trigger type, operator and scene are TypeModel pairs of key and name, set and read as whole
     * objects.
     */
    private TypeModel triggerType;
    private TypeModel triggerOperator;
    private TypeModel triggerScene;
    private String alarmContent;
    /**
     * The cron text is stored as given and is never parsed or validated in this class.
     */
    private String cron;
    private List<DeviceListModel> deviceList;
    private List<String> deviceIdList;
}
