// Stands in for the camera SDK's websocket state (com.manager.websocket.WebSocketInfo).
package com.manager.websocket;

public class WebSocketInfo {
    private boolean connect;

    public boolean isConnect() {
        return connect;
    }
}
