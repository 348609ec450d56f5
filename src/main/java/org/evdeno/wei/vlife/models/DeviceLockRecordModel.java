/*
 * Describes one lock log entry and turns numeric action codes into readable text. LockAction pairs
 * each code with a string resource id. fromCode picks the constant for a code, and getDescription
 * resolves its text through YBTools.localized. The record fields themselves are plain accessors.
 * Nothing in this class passes recordType or recordTypeFromLock to fromCode; that lookup happens
 * wherever a caller chooses.
 */
package org.evdeno.wei.vlife.models;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceLockRecordModel extends BaseModel {

    /**
     * For each constant, the first argument is the code that fromCode matches and the second is
     * the string resource for its text. Codes run from 1 to 93 with 2 and 3 absent, and UNKNOWN
     * uses -1.
     */
    public enum LockAction {
        /**
         * fromCode returns this constant for any code with no match, so it must stay in the enum.
         * Its own code, -1, also maps back to it.
         */
        UNKNOWN(-1, R.string.unknown_action),
        BLUETOOTH_UNLOCK(1, R.string.bluetoothUnlock),
        PASSWORD_UNLOCK_SUCCESS(4, R.string.passwordUnlockSuccess),
        MODIFY_PASSWORD_ON_LOCK(5, R.string.modifyPasswordOnLock),
        DELETE_PASSWORD_ON_LOCK(6, R.string.deletePasswordOnLock),
        PASSWORD_UNLOCK_FAILED_UNKNOWN(7, R.string.passwordUnlockFailedUnknown),
        CLEAR_PASSWORDS(8, R.string.clearPasswords),
        PASSWORD_REJECTED(9, R.string.passwordRejected),
        DELETE_PASSWORD_AND_UNLOCK(10, R.string.deletePasswordAndUnlock),
        PASSWORD_UNLOCK_FAILED_EXPIRED(11, R.string.passwordUnlockFailedExpired),
        PASSWORD_UNLOCK_FAILED_NO_SPACE(12, R.string.passwordUnlockFailedNoSpace),
        PASSWORD_UNLOCK_FAILED_BLACKLIST(13, R.string.passwordUnlockFailedBlacklist),
        LOCK_RESTARTED(14, R.string.lockRestarted),
        ADD_IC_CARD_SUCCESS(15, R.string.addICCardSuccess),
        CLEAR_IC_CARDS(16, R.string.clearICCards),
        IC_CARD_UNLOCK_SUCCESS(17, R.string.icCardUnlockSuccess),
        DELETE_SINGLE_IC_CARD(18, R.string.deleteSingleICCard),
        BONG_BRACELET_UNLOCK_SUCCESS(19, R.string.bongBraceletUnlockSuccess),
        FINGERPRINT_UNLOCK_SUCCESS(20, R.string.fingerprintUnlockSuccess),
        FINGERPRINT_ADD_SUCCESS(21, R.string.fingerprintAddSuccess),
        FINGERPRINT_UNLOCK_FAILED_EXPIRED(22, R.string.fingerprintUnlockFailedExpired),
        DELETE_SINGLE_FINGERPRINT(23, R.string.deleteSingleFingerprint),
        CLEAR_FINGERPRINTS(24, R.string.clearFingerprints),
        IC_CARD_UNLOCK_FAILED_EXPIRED(25, R.string.icCardUnlockFailedExpired),
        BLUETOOTH_LOCK(26, R.string.bluetoothLock),
        MECHANICAL_KEY_UNLOCK(27, R.string.mechanicalKeyUnlock),
        GATEWAY_UNLOCK(28, R.string.gatewayUnlock),
        ILLEGAL_UNLOCK(29, R.string.illegalUnlock),
        DOOR_MAGNET_CLOSED(30, R.string.doorMagnetClosed),
        DOOR_MAGNET_OPENED(31, R.string.doorMagnetOpened),
        OPEN_FROM_INSIDE(32, R.string.openFromInside),
        FINGERPRINT_LOCK(33, R.string.fingerprintLock),
        PASSWORD_LOCK(34, R.string.passwordLock),
        IC_CARD_LOCK(35, R.string.icCardLock),
        MECHANICAL_KEY_LOCK(36, R.string.mechanicalKeyLock),
        APP_CONTROL_LOCK(37, R.string.appControlLock),
        PASSWORD_UNLOCK_FAILED_LOCKED(38, R.string.passwordUnlockFailedLocked),
        IC_CARD_UNLOCK_FAILED_LOCKED(39, R.string.icCardUnlockFailedLocked),
        FINGERPRINT_UNLOCK_FAILED_LOCKED(40, R.string.fingerprintUnlockFailedLocked),
        APP_UNLOCK_FAILED_LOCKED(41, R.string.appUnlockFailedLocked),
        LOCAL_POST_MAIL(42, R.string.localPostMail),
        REMOTE_POST_MAIL(43, R.string.remotePostMail),
        TAMPER_ALARM(44, R.string.tamperAlarm),
        AUTO_LOCK_TIMEOUT(45, R.string.autoLockTimeout),
        BUTTON_UNLOCK(46, R.string.buttonUnlock),
        BUTTON_LOCK(47, R.string.buttonLock),
        SYSTEM_LOCKED(48, R.string.systemLocked),
        HOTEL_CARD_UNLOCK(49, R.string.hotelCardUnlock),
        HIGH_TEMPERATURE_UNLOCK(50, R.string.highTemperatureUnlock),
        IC_CARD_UNLOCK_FAILED_BLACKLIST(51, R.string.icCardUnlockFailedBlacklist),
        APP_LOCK(52, R.string.appLock),
        PASSWORD_LOCK_ACTION(53, R.string.passwordLockAction),
        CAR_LEFT(54, R.string.carLeft),
        REMOTE_CONTROL_LOCK(55, R.string.remoteControlLock),
        WIRELESS_KEYBOARD_LOW_BATTERY(56, R.string.wirelessKeyboardLowBattery),
        QR_CODE_UNLOCK_SUCCESS(57, R.string.qrCodeUnlockSuccess),
        QR_CODE_UNLOCK_FAILED_EXPIRED(58, R.string.qrCodeUnlockFailedExpired),
        ENABLE_LOCKING(59, R.string.enableLocking),
        DISABLE_LOCKING(60, R.string.disableLocking),
        QR_CODE_LOCK_SUCCESS(61, R.string.qrCodeLockSuccess),
        QR_CODE_UNLOCK_FAILED_LOCKED(62, R.string.qrCodeUnlockFailedLocked),
        AUTO_UNLOCK_IN_OPEN_TIME(63, R.string.autoUnlockInOpenTime),
        DOOR_NOT_CLOSED_ALARM(64, R.string.doorNotClosedAlarm),
        UNLOCK_TIMEOUT(65, R.string.unlockTimeout),
        LOCK_TIMEOUT(66, R.string.lockTimeout),
        FACE_UNLOCK_SUCCESS(67, R.string.faceUnlockSuccess),
        FACE_UNLOCK_FAILED_LOCKED(68, R.string.faceUnlockFailedLocked),
        FACE_LOCK(69, R.string.faceLock),
        FACE_REGISTER_SUCCESS(70, R.string.faceRegisterSuccess),
        FACE_UNLOCK_FAILED_EXPIRED(71, R.string.faceUnlockFailedExpired),
        DELETE_FACE_SUCCESS(72, R.string.deleteFaceSuccess),
        CLEAR_FACES(73, R.string.clearFaces),
        IC_CARD_UNLOCK_FAILED_SECURITY(74, R.string.icCardUnlockFailedSecurity),
        APP_AUTHORIZED_BUTTON_UNLOCK_SUCCESS(75, R.string.appAuthorizedButtonUnlockSuccess),
        GATEWAY_AUTHORIZED_BUTTON_UNLOCK_SUCCESS(76, R.string.gatewayAuthorizedButtonUnlockSuccess),
        DUAL_BLUETOOTH_UNLOCK_FIRST(77, R.string.dualBluetoothUnlockFirst),
        DUAL_PASSWORD_UNLOCK_FIRST(78, R.string.dualPasswordUnlockFirst),
        DUAL_FINGERPRINT_UNLOCK_FIRST(79, R.string.dualFingerprintUnlockFirst),
        DUAL_IC_CARD_UNLOCK_FIRST(80, R.string.dualICCardUnlockFirst),
        DUAL_FACE_UNLOCK_FIRST(81, R.string.dualFaceUnlockFirst),
        DUAL_REMOTE_UNLOCK_FIRST(82, R.string.dualRemoteUnlockFirst),
        DUAL_PALM_UNLOCK_FIRST(83, R.string.dualPalmUnlockFirst),
        PALM_UNLOCK_SUCCESS(84, R.string.palmUnlockSuccess),
        PALM_UNLOCK_FAILED_LOCKED(85, R.string.palmUnlockFailedLocked),
        PALM_LOCK(86, R.string.palmLock),
        PALM_REGISTER_SUCCESS(87, R.string.palmRegisterSuccess),
        PALM_UNLOCK_FAILED_EXPIRED(88, R.string.palmUnlockFailedExpired),
        DELETE_PALM_SUCCESS(89, R.string.deletePalmSuccess),
        CLEAR_PALMS(90, R.string.clearPalms),
        IC_CARD_UNLOCK_FAILED_GENERAL(91, R.string.icCardUnlockFailedGeneral),
        ADMIN_PASSWORD_UNLOCK(92, R.string.adminPasswordUnlock),
        ADD_PASSWORD_SUCCESS(93, R.string.addPasswordSuccess);

        /**
         * Codes must stay unique. fromCode returns the first match in declaration order, so a
         * duplicate code would make the later constant unreachable through it.
         */
        private final int code;
        /**
         * A resource id from R.string, not the text itself. It is resolved only when
         * getDescription runs, not when the enum is created.
         */
        private final int descriptionResId;

        LockAction(int code, int descriptionResId) {
            this.code = code;
            this.descriptionResId = descriptionResId;
        }

        /**
         * Scans values() in declaration order, a linear search over every constant on each call.
         * Example: fromCode(20) returns FINGERPRINT_UNLOCK_SUCCESS. fromCode(2) or fromCode(200)
         * matches nothing and returns UNKNOWN, so the result is never null.
         */
        public static LockAction fromCode(int code) {
            for (LockAction action : values()) {
                if (action.getCode() == code) {
                    return action;
                }
            }
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }

        /**
         * Looks up the text for descriptionResId through YBTools.localized on every call. The
         * string is not cached on the constant.
         */
        public String getDescription() {
            return YBTools.localized(descriptionResId);
        }
    }

    private String keyboardPwd;
    /**
     * lockDate and serverDate are separate long values, both 0 until set, and neither is derived
     * from the other here.
     */
    private long lockDate;
    private String lockId;
    private String recordId;
    /**
     * Two separate int type codes are kept, recordType and recordTypeFromLock. Either can be given
     * to LockAction.fromCode, which yields UNKNOWN for any value it does not list.
     */
    private int recordType;
    private int recordTypeFromLock;
    private long serverDate;
    /**
     * success is an int rather than a boolean and is returned exactly as stored.
     */
    private int success;
    private String username;

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public long getLockDate() {
        return lockDate;
    }

    public String getLockId() {
        return lockId;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getRecordTypeFromLock() {
        return recordTypeFromLock;
    }

    public long getServerDate() {
        return serverDate;
    }

    public int getSuccess() {
        return success;
    }

    public String getUsername() {
        return username;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public void setLockDate(long lockDate) {
        this.lockDate = lockDate;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRecordTypeFromLock(int recordTypeFromLock) {
        this.recordTypeFromLock = recordTypeFromLock;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
