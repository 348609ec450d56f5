/*
 * Mutable holder for a battery's storage status, electable value and level as plain ints, set
 * through either constructor and changed through setters.
 */
package com.manager.device.idr;

/***
 * 电池信息
 *
 */
public class BatteryStorageResult {
    private int mStorageStatus;
    private int mElectable;
    private int mLevel;

    /**
     * Only the storage status is set here; electable and level keep Java's int default of 0 until
     * their setters are called.
     */
    public BatteryStorageResult(int storageStatus) {
        mStorageStatus = storageStatus;
    }

    public BatteryStorageResult(int storageStatus, int electable, int level) {
        mStorageStatus = storageStatus;
        mElectable = electable;
        mLevel = level;
    }

    public int getElectable() {
        return mElectable;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getStorageStatus() {
        return mStorageStatus;
    }

    public void setElectable(int electable) {
        mElectable = electable;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setStorageStatus(int status) {
        mStorageStatus = status;
    }
}
