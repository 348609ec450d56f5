// Stand-in for BLESSED (com.welie.blessed), which no registry serves: outcome of a connect or disconnect.
package com.welie.blessed;

public enum HciStatus {
    SUCCESS,
    ERROR;

    static HciStatus of(int status) {
        // Every non-zero code becomes ERROR in this stub. BLESSED keeps a separate value for each
        // HCI status code.
        return status == 0 ? SUCCESS : ERROR;
    }
}
