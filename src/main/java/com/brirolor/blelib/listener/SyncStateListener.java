/*
 * Signals the start and the end of a sync with the watch.
 */
package com.brirolor.blelib.listener;

public interface SyncStateListener {
    void onSyncStart();

    void onSyncEnd();
}
