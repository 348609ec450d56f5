/*
 * Describes one property of a device: its identifiers, data and option types, range bounds, raw
 * value and a JSON option mapping. getCreateDateTime substitutes a fixed timestamp string when no
 * value is set. getPropertyValueTransform turns the raw value into a display key by normalising
 * booleans, stripping square brackets and looking the result up in the parsed mapping. That method
 * writes to propertyValue and mappingKey, so calling it changes state that getPropertyValue and
 * later calls see.
 */
package org.evdeno.wei.vlife.models;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;

public class DevicePropertyModel extends BaseModel {
    //创建时间
    private String createDateTime;
    //类型
    private TypeModel dataType;
    //设备id
    private String deviceId;
    //主键id
    private String id;
    //对应选项值
    private String mapping;
    //最大值
    private String max;
    //最小值
    private String min;
    //标准物模型
    private String model;
    //选项类型
    private TypeModel optionType;
    //属性类型
    private String propertyCode;
    //属性Id
    private String propertyId;
    //属性名称
    private String propertyName;
    //属性值
    private String propertyValue;

    /**
     * Scratch result for getPropertyValueTransform; it is reset at the start of each call and has
     * to be a field because the lambdas below cannot assign to a local variable.
     */
    private String mappingKey = "";

    public String getCreateDateTime() {
        // Returns a fixed timestamp string in place of a missing createDateTime.
        return ObjectUtils.getOrDefault(createDateTime,"2024-07-29 22:25:23");
    }

    public TypeModel getDataType() {
        return dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getMapping() {
        return mapping;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getModel() {
        return model;
    }

    public TypeModel getOptionType() {
        return optionType;
    }

    public String getPropertyCode() {
        return propertyCode;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    /**
     * Example: with mapping [{"on":"1","off":"0"}] and value "[1]", the value strips to "1",
     * matches the "on" entry and "on" is returned. A value with no matching entry comes back
     * stripped but otherwise unchanged. For a BOOLEAN data type the value is first rewritten to
     * "true" or "false", so the mapping is matched against that text.
     */
    public String getPropertyValueTransform(){
        if(dataType != null && "BOOLEAN".equals(dataType.getName())){
            // Overwrites the field itself rather than a local copy, so getPropertyValue returns
            // the normalised text after this runs.
            propertyValue = Boolean.toString(YBTools.toBoolean(propertyValue));
        } else if (propertyValue == null) {
            return "";
        }
        mappingKey = propertyValue.replace("[", "").replace("]","");
        List<Map<String,Object>> mappings = JsonUtils.jsonToListMap(mapping);
        if(ObjectUtils.isNotEmpty(mappings)){
            // replace the raw value with the option key whose value matches it
            mappings.forEach(map->{
                map.forEach((key,value)->{
                    // Compares against the current mappingKey, which an earlier match may already
                    // have replaced. Once a key is found, later entries are compared with that key
                    // rather than with the original value.
                    if(value.toString().equals(mappingKey)){
                        mappingKey = key;
                    }
                });
            });
        }
        return mappingKey;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDataType(TypeModel dataType) {
        this.dataType = dataType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOptionType(TypeModel optionType) {
        this.optionType = optionType;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
