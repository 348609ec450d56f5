// Stands in for the camera SDK's device ability item (com.xm.activity.device.devset.ability.data.AbilityInfo).
package com.xm.activity.device.devset.ability.data;

public class AbilityInfo {
    private String parentName, childName;
    private Boolean enable;

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
