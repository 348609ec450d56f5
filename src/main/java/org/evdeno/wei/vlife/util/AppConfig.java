package org.evdeno.wei.vlife.util;

import java.text.DateFormatSymbols;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.HomeModel;

/**
 * App-wide settings and the current selections (home, room, smart-rule home).
 */
public class AppConfig {
    public static final String TAG = "XW_TAG";
    // The maker's WeChat app id is not ours to name; an empty id leaves WeChat unregistered.
    public static final String WECHAT_APP_ID = "";

    public static String selectedHomeId = "";
    public static String selectedRoomId = "";
    public static String selectedSmartId = "";
    public static List<HomeModel> familyList;

    // Day-of-week codes of the rule cron; "?" (index 0) means every day.
    public static final String[] weeksEN = {"?", "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    public enum AppPageType {
        NONE,
        SmartACTIVE, SmartPASSIVE, SmartTimer, SmartTimerDelay, SmartCondition, SmartAction, SmartScene,
        DeviceAddDefault, DeviceAddTurgoscope, DeviceAddTurgoscopeWacth,
        DeviceAddJFYCamera_QrCode, DeviceAddJFYCamera_SerialNum, DeviceAddJFYCamera_Bluetooth,
        DeviceM6LockPage, FamilyMemberInfo, FamilyAddMember,
        AccerssControlPassengerRecord, AccerssControlStrangerRecord, AccerssControlCaptureRecord
    }

    public static String getBaseUrl() {
        return System.getProperty("vlife.baseUrl", "http://127.0.0.1:8080");
    }

    // Names matching weeksEN: "every day", then Monday to Sunday in the app's language.
    public static String[] getWeeksCN() {
        String[] names = new DateFormatSymbols(YBTools.getLocale()).getWeekdays();
        String[] weeks = new String[8];
        weeks[0] = YBTools.localized(R.string.everyday);
        for (int i = 1; i < 8; i++) {
            weeks[i] = names[i % 7 + 1];
        }
        return weeks;
    }
}
