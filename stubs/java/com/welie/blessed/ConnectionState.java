// Stand-in for BLESSED (com.welie.blessed), which no registry serves: state of a peripheral's link.
package com.welie.blessed;

/**
 * BLESSED also has DISCONNECTING. Here a link goes straight from CONNECTED to DISCONNECTED.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
