// Stands in for the camera SDK's MQTT event (com.manager.mqtt.MqttInfo): state 1 connected, 2 reconnected,
// 4 message, 5 init failed, 6 uninitialised.
package com.manager.mqtt;

public class MqttInfo {
    private final int state, errorId;
    private final String strMsg;

    public MqttInfo(int state, int errorId, String strMsg) {
        this.state = state;
        this.errorId = errorId;
        this.strMsg = strMsg;
    }

    public int getState() {
        return state;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getStrMsg() {
        return strMsg;
    }
}
