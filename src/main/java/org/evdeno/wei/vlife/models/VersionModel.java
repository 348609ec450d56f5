/*
 * Holds one app version record: the version string, a description, an enabled flag and a
 * mandatory-update flag. The caller fills it with setters and reads it with getters, and nothing
 * here compares versions.
 */
package org.evdeno.wei.vlife.models;

public class VersionModel extends BaseModel{
    /**
     * The enabled and mandatory flags both default to false until set.
     */
    private boolean isEnable;
/** 版本描述*/
    private String description;
    /** 是否强制更新*/
    private boolean isMandatory;
    /** 版本号*/
    private String version;

    public String getDescription() {
        return description;
    }

    /**
     * The version is returned as stored text and is not parsed into numbers.
     */
    public String getVersion() {
        return version;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
