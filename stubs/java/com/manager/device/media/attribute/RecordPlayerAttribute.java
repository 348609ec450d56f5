// Stands in for the camera SDK's playback player state (com.manager.device.media.attribute.RecordPlayerAttribute).
package com.manager.device.media.attribute;

public class RecordPlayerAttribute extends PlayerAttribute {
    public enum RECORD_LEN_TYPE {RECORD_LEN_NORMAL, RECORD_LEN_SHORT}

    private RECORD_LEN_TYPE recordLenType = RECORD_LEN_TYPE.RECORD_LEN_NORMAL;

    public RecordPlayerAttribute(String devId) {
        super(devId);
    }

    public RECORD_LEN_TYPE getRecordLenType() {
        return recordLenType;
    }

    public void setRecordLenType(RECORD_LEN_TYPE recordLenType) {
        this.recordLenType = recordLenType;
    }
}
