/*
 * Holds one device function's settings as plain fields, plus a JSON string in model that lists
 * keyed entries with their own max and min. The four level and colour-temperature bound getters
 * fill their fields lazily. When a field isn't positive, the getter calls setMaxMinValue, which
 * parses model through getModelMapping and copies the bounds of the CurrentLevel and
 * ColorTemperature entries. DeviceFunctionMappingModel is the element type of that parsed list.
 * Everything else is plain accessors with no logic between fields.
 */
package org.evdeno.wei.vlife.models;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.util.JsonUtils;

public class DeviceFunctionModel extends BaseModel {

    private boolean appIsShow;
    private String code;
    private TypeModel dataType;
    private String deviceProductId;
    private String deviceProductName;
    private String functionCode;
    private String functionName;
    private String id;
    private boolean isBasisProperty;
    private String mapping;
    private String max;
    private String min;
    private String model;
    /**
     * These four bounds start at -1, meaning not yet filled. They stay -1 when model has no entry
     * with the matching key, so callers can get -1 back from the getters.
     */
    private int maxColorValue = -1;
    private int maxLevelValue = -1;
    private int minColorValue = -1;
    private int minLevelValue = -1;
    private TypeModel modelType;
    private String name;
    private String remark;
    private int sort;
    private String unit;

    /**
     * Walks every parsed entry and fills both pairs in one pass, so calling any one of the four
     * getters also sets the other pair. Entries with other keys are skipped, and if a key repeats,
     * the last entry wins. Example: model [{"key":"CurrentLevel","max":100,"min":1}] gives level
     * 100 and 1 and leaves colour at -1.
     */
    private void setMaxMinValue() {
        List<DeviceFunctionMappingModel> mappings = getModelMapping();
        for (DeviceFunctionMappingModel mapping : mappings) {
            if ("CurrentLevel".equals(mapping.key)) {
                maxLevelValue = mapping.max;
                minLevelValue = mapping.min;
            } else if ("ColorTemperature".equals(mapping.key)) {
                maxColorValue = mapping.max;
                minColorValue = mapping.min;
            }
        }
    }

    public String getCode() {
        return code;
    }

    public TypeModel getDataType() {
        return dataType;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public String getDeviceProductName() {
        return deviceProductName;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getFunctionName() {
        return functionName;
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

    public int getMaxColorValue() {
        // Only a positive value counts as already filled. A bound of 0 or -1 sends every call back
        // through setMaxMinValue, which parses model again.
        if (maxColorValue > 0) {
            return maxColorValue;
        }
        setMaxMinValue();
        return maxColorValue;
    }

    public int getMaxLevelValue() {
        if (maxLevelValue > 0) {
            return maxLevelValue;
        }
        setMaxMinValue();
        return maxLevelValue;
    }

    public String getMin() {
        return min;
    }

    public int getMinColorValue() {
        if (minColorValue > 0) {
            return minColorValue;
        }
        setMaxMinValue();
        return minColorValue;
    }

    public int getMinLevelValue() {
        if (minLevelValue > 0) {
            return minLevelValue;
        }
        setMaxMinValue();
        return minLevelValue;
    }

    public String getModel() {
        return model;
    }

    /**
     * The exact literal "[]" returns a new empty list without parsing. Any other string, including
     * brackets with whitespace inside, goes to JsonUtils.fromJsonToList. The result isn't kept on
     * this object, so each call parses again.
     */
    public List<DeviceFunctionMappingModel> getModelMapping() {
        if ("[]".equals(model)) {
            return new ArrayList<>();
        }
        return JsonUtils.fromJsonToList(model, DeviceFunctionMappingModel.class);
    }

    public TypeModel getModelType() {
        return modelType;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isAppIsShow() {
        return appIsShow;
    }

    public boolean isBasisProperty() {
        return isBasisProperty;
    }

    public void setAppIsShow(boolean appIsShow) {
        this.appIsShow = appIsShow;
    }

    public void setBasisProperty(boolean basisProperty) {
        isBasisProperty = basisProperty;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(TypeModel dataType) {
        this.dataType = dataType;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public void setDeviceProductName(String deviceProductName) {
        this.deviceProductName = deviceProductName;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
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

    public void setModelType(TypeModel modelType) {
        this.modelType = modelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * One entry of the JSON list held in model. setMaxMinValue reads its key, max and min straight
     * from the fields, which the enclosing class may do because this class is nested in it.
     */
    public static class DeviceFunctionMappingModel extends BaseModel {
        private String dataType;
        private String key;
        private String mapping;
        /**
         * max and min are ints, so an entry that never sets them reports 0.
         */
        private int max;
        private int min;
        private String name;
        private String option;
        private boolean isShow;

        public String getDataType() {
            return dataType;
        }

        public String getKey() {
            return key;
        }

        public String getMapping() {
            return mapping;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public String getOption() {
            return option;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMapping(String mapping) {
            this.mapping = mapping;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
