// Stands in for the camera SDK's player state (com.manager.device.media.attribute.PlayerAttribute).
package com.manager.device.media.attribute;

public class PlayerAttribute {
    private String devId, tempSaveImagePath;
    private int chnnel, streamType = 1, playHandle, playState = -1, playSpeed;
    private boolean sound, record;

    public PlayerAttribute(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getChnnel() {
        return chnnel;
    }

    public void setChnnel(int chnnel) {
        this.chnnel = chnnel;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getPlayHandle() {
        return playHandle;
    }

    public void setPlayHandle(int playHandle) {
        this.playHandle = playHandle;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public String getTempSaveImagePath() {
        return tempSaveImagePath;
    }

    public void setTempSaveImagePath(String tempSaveImagePath) {
        this.tempSaveImagePath = tempSaveImagePath;
    }
}
