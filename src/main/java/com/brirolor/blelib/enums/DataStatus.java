package com.brirolor.blelib.enums;

/**
 * SYNCHRONIZE while the connect handshake (function info, bind, time zone, time) runs.
 */
public enum DataStatus {
    /**
     * The state outside that handshake.
     */
    IDLE,
    SYNCHRONIZE
}
