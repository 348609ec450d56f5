/*
 * Holds one keypad password entry for a lock. It carries the password with its id, name and
 * numeric type, the lock id, the sender's user name, and the send, start and end times stored as
 * long values. There is no logic, only accessors that store and return each field unchanged.
 */
package org.evdeno.wei.vlife.models;

public class DeviceLockPwdModel extends BaseModel {

    /**
     * The three time fields are longs and read 0 until set.
     */
    private long endDate;
    /**
     * isCustom is an int rather than a boolean, and it is stored and returned exactly as given.
     */
    private int isCustom;
    private String keyboardPwd;
    private String keyboardPwdId;
    private String keyboardPwdName;
    /**
     * keyboardPwdType is a plain int with no mapping or range check in this class.
     */
    private int keyboardPwdType;
    private String lockId;
    private long sendDate;
    private String senderUsername;
    private long startDate;

    public long getEndDate() {
        return endDate;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public String getKeyboardPwdId() {
        return keyboardPwdId;
    }

    public String getKeyboardPwdName() {
        return keyboardPwdName;
    }

    public int getKeyboardPwdType() {
        return keyboardPwdType;
    }

    public String getLockId() {
        return lockId;
    }

    public long getSendDate() {
        return sendDate;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public void setKeyboardPwdId(String keyboardPwdId) {
        this.keyboardPwdId = keyboardPwdId;
    }

    public void setKeyboardPwdName(String keyboardPwdName) {
        this.keyboardPwdName = keyboardPwdName;
    }

    public void setKeyboardPwdType(int keyboardPwdType) {
        this.keyboardPwdType = keyboardPwdType;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
