// Stands in for the camera SDK's native entry point (com.lib.FunSDK): a plain camera and its cloud kept in memory.
// Every call is answered through the IFunSDKResult registered with GetId, asynchronously on the main looper,
// with results computed from the state kept per device (added devices, logins, configurations, open media).
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunSDK {
    public static final int EE_DEV_NOT_ADDED = -10005;
    public static final int EE_DEV_PASSWORD_NOT_VALID = -11301;
    public static final int EE_ACCOUNT_LOGIN_FAILED = -604000;
    public static final int EE_DEV_ALREADY_ADDED = -604101;
    /** Result ids of the stand-in's answers that the vendor layer reads (msg.what). */
    public static final int MSG_ACCOUNT_LOGIN = 5000, MSG_ADD_DEV = 5004, MSG_DELETE_DEV = 5005, MSG_DEV_LOGIN = 5100,
            MSG_GET_CONFIG = 5128, MSG_SET_CONFIG = 5129, MSG_DEV_CMD = 5131, MSG_START_PLAY = 5501,
            MSG_SEARCH_FILE = 5102, MSG_SYS_CAPS = 5089, MSG_SYS_BATCH_CAPS = 5092, MSG_START_TALK = 5556,
            MSG_STOP_TALK = 5558, MSG_CONTROL_TALK = 5559, MSG_SEARCH_PIC = 5135;

    /** A device: its own credentials, the ones the app keeps for it (local), and its configurations by name. */
    static final class Dev {
        String user = "admin", pwd = "", localUser, localPwd, name;
        int type, chnCount = 1;
        final Map<String, String> configs = new HashMap<>();

        Dev() {
            configs.put("General.Location.Language", "\"English\"");
            configs.put("SystemInfo", "{\"SoftWareVersion\":\"V1.0.0\",\"HardWareVersion\":\"1.0\",\"DeviceModel\":\"IPC\",\"VideoInChannel\":1}");
            configs.put("Camera.Param", "{\"PictureFlip\":\"0x00000000\",\"PictureMirror\":\"0x00000000\"}");
            configs.put("StorageInfo", "[{\"TotalSpace\":30528,\"FreeSpace\":28000}]");
            configs.put("MultiLanguage", "[\"English\",\"SimpChinese\"]");
            configs.put("SystemFunction", "{\"OtherFunction\":{\"SupportPTZTour\":false,\"SupportDetectTrack\":false,"
                    + "\"SupportPTZDirectionControl\":false,\"SupportVideoTalkV2\":true,\"SupportGunBallTwoSensorPtzLocate\":false},"
                    + "\"AlarmFunction\":{\"MotionHumanDection\":false}}");
        }
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<Integer, IFunSDKResult> users = new HashMap<>();
    private static final Map<String, Dev> devs = new LinkedHashMap<>();
    private static final Map<Integer, String> media = new HashMap<>();
    private static final Map<Integer, Integer> talks = new HashMap<>();
    private static int nextId = 1;

    public static synchronized int GetId(int id, IFunSDKResult result) {
        if (id == 0 || !users.containsKey(id)) id = nextId++;
        users.put(id, result);
        return id;
    }

    public static synchronized void UnRegUser(int id) {
        users.remove(id);
    }

    static void post(int userId, int what, int arg1, int arg2, String str, byte[] data, int seq) {
        main.post(() -> {
            IFunSDKResult r;
            synchronized (FunSDK.class) {
                r = users.get(userId);
            }
            if (r == null) return;
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            MsgContent c = new MsgContent();
            c.seq = seq;
            c.str = str;
            c.pData = data;
            r.OnFunSDKResult(msg, c);
        });
    }

    public static void Log(String text) {
        android.util.Log.i("FunSDK", text);
    }

    /** The cloud account: a login opens it (answering an access token), its devices are the ones added since. */
    public static synchronized int SysGetDevList(int userId, String userName, String pwd, int seq) {
        boolean ok = userName != null && !userName.isEmpty();
        post(userId, MSG_ACCOUNT_LOGIN, ok ? devs.size() : EE_ACCOUNT_LOGIN_FAILED, 0, ok ? java.util.UUID.randomUUID().toString() : null, null, seq);
        return 0;
    }

    public static synchronized int SysAddDevice(int userId, String devId, String user, String pwd, String name, int type, int seq) {
        boolean ok = devId != null && !devId.isEmpty() && !devs.containsKey(devId);
        if (ok) {
            Dev d = new Dev();
            if (user != null && !user.isEmpty()) d.user = user;
            if (pwd != null) d.pwd = pwd;
            d.localUser = d.user;
            d.localPwd = d.pwd;
            d.name = name == null ? devId : name;
            d.type = type;
            devs.put(devId, d);
        }
        post(userId, MSG_ADD_DEV, ok ? 0 : EE_DEV_ALREADY_ADDED, 0, devId, null, seq);
        return 0;
    }

    public static synchronized int SysDeleteDev(int userId, String devId, int seq) {
        boolean ok = devs.remove(devId) != null;
        post(userId, MSG_DELETE_DEV, ok ? 0 : EE_DEV_NOT_ADDED, 0, devId, null, seq);
        return 0;
    }

    public static synchronized List<String> GetDevList() {
        return new ArrayList<>(devs.keySet());
    }

    public static synchronized int GetDevType(String devId) {
        Dev d = devs.get(devId);
        return d == null ? 0 : d.type;
    }

    public static synchronized String GetDevName(String devId) {
        Dev d = devs.get(devId);
        return d == null ? null : d.name;
    }

    public static synchronized void DevSetDevInfoToLocal(String devId, String user, String pwd, String token) {
        Dev d = devs.get(devId);
        if (d == null) return;
        if (user != null && !user.isEmpty()) d.localUser = user;
        if (pwd != null) d.localPwd = pwd;
    }

    public static void AddLANDevsToCache(byte[] devInfo, int count) {
    }

    public static String EncDevInfo(String devId, String user, String pwd, int type) {
        return devId + "," + user + "," + pwd + "," + type;
    }

    /** Logs in to a device with the credentials the app keeps for it; a device that was never added fails. */
    public static synchronized int DevLogin(int userId, String devId, int seq) {
        post(userId, MSG_DEV_LOGIN, state(devId), 0, devId, null, seq);
        return 0;
    }

    /** Changes the device's password (and the one kept for it) when the old one is right. */
    public static synchronized int DevModifyPwd(int userId, String devId, String oldPwd, String newPwd, int seq) {
        int ret = state(devId);
        if (ret == 0 && !devs.get(devId).pwd.equals(oldPwd == null ? "" : oldPwd)) ret = EE_DEV_PASSWORD_NOT_VALID;
        if (ret == 0) devs.get(devId).pwd = devs.get(devId).localPwd = newPwd;
        post(userId, MSG_SET_CONFIG, ret, 0, devId, null, seq);
        return 0;
    }

    public static synchronized String GetDevUser(String devId) {
        Dev d = devs.get(devId);
        return d == null ? null : d.localUser;
    }

    public static synchronized String GetDevPwd(String devId) {
        Dev d = devs.get(devId);
        return d == null ? null : d.localPwd;
    }


    /** Every device call logs in first with the kept credentials, as the SDK does. */
    private static int state(String devId) {
        Dev d = devs.get(devId);
        if (d == null) return EE_DEV_NOT_ADDED;
        return d.user.equals(d.localUser) && d.pwd.equals(d.localPwd) ? 0 : EE_DEV_PASSWORD_NOT_VALID;
    }

    private static String key(String name, int chn) {
        return name;
    }

    /** Answers the configuration last set under this name (an empty one before any set). */
    public static synchronized int DevGetConfigByJson(int userId, String devId, String name, int chn, int seq) {
        int ret = state(devId);
        String json = null;
        if (ret == 0) {
            String cfg = devs.get(devId).configs.get(key(name, chn));
            json = "{\"Name\":\"" + key(name, chn) + "\",\"Ret\":100,\"" + key(name, chn) + "\":" + (cfg == null ? "{}" : cfg) + "}";
        }
        post(userId, MSG_GET_CONFIG, ret, chn, json, name == null ? null : name.getBytes(), seq);
        return 0;
    }

    /** Stores the configuration; json is either the bare value or the {"Name":…,name:value} envelope. */
    public static synchronized int DevSetConfigByJson(int userId, String devId, String name, String json, int chn, int seq) {
        int ret = state(devId);
        if (ret == 0) {
            String value = json;
            try {
                Object o = com.alibaba.fastjson.JSON.parse(json);
                if (o instanceof com.alibaba.fastjson.JSONObject && ((com.alibaba.fastjson.JSONObject) o).containsKey(name))
                    value = com.alibaba.fastjson.JSON.toJSONString(((com.alibaba.fastjson.JSONObject) o).get(name));
            } catch (RuntimeException e) {
                value = com.alibaba.fastjson.JSON.toJSONString(json);
            }
            devs.get(devId).configs.put(key(name, chn), value);
        }
        post(userId, MSG_SET_CONFIG, ret, chn, json, name == null ? null : name.getBytes(), seq);
        return 0;
    }

    /** A command to the device: answered with what it stores under the command's name (or an empty answer). */
    public static synchronized int DevCmdGeneral(int userId, String devId, int cmdId, String name, String json, int seq) {
        int ret = state(devId);
        String out = null;
        if (ret == 0) {
            if (json != null && !"OPSCalendar".equals(name)) devs.get(devId).configs.put(name, json);
            String cfg = "OPSCalendar".equals(name) ? calendar(devs.get(devId), json) : devs.get(devId).configs.get(name);
            out = "{\"Name\":\"" + name + "\",\"Ret\":100" + (cfg == null ? "" : ",\"" + name + "\":" + cfg) + "}";
        }
        post(userId, MSG_DEV_CMD, ret, cmdId, out, name == null ? null : name.getBytes(), seq);
        return 0;
    }

    /** The days of the asked month ({"OPSCalendar":{"Year","Month"}}) with recordings, bit d-1 for day d: up to today with a card. */
    private static String calendar(Dev d, String json) {
        com.alibaba.fastjson.JSONObject q = com.alibaba.fastjson.JSON.parseObject(json).getJSONObject("OPSCalendar");
        Calendar day = Calendar.getInstance(), now = Calendar.getInstance();
        day.set(q.getIntValue("Year"), q.getIntValue("Month") - 1, 1);
        int mask = 0, days = d.configs.get("StorageInfo").equals("[]") ? 0 : day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days; i++, day.add(Calendar.DAY_OF_MONTH, 1))
            if (!day.after(now)) mask |= 1 << i;
        return "{\"Mask\":" + mask + "}";
    }

    public static synchronized int GetDevChannelCount(String devId) {
        Dev d = devs.get(devId);
        return d == null ? 0 : d.chnCount;
    }

    public static int ToTimeType(int[] time) {
        Calendar c = Calendar.getInstance();
        c.set(time[0], time[1] - 1, time[2], time[3], time[4], time[5]);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /** Opens the live stream of a logged-in device; the handle answers MSG_START_PLAY. */
    public static synchronized int MediaRealPlay(int userId, String devId, int chn, int stream, Object view, int seq) {
        return open(userId, devId, seq);
    }

    private static int open(int userId, String devId, int seq) {
        int ret = state(devId);
        int handle = ret == 0 ? nextId++ : 0;
        if (handle != 0) media.put(handle, devId);
        post(userId, MSG_START_PLAY, ret == 0 ? handle : ret, 0, devId, null, seq);
        return handle;
    }

    public static synchronized int MediaCloudRecordPlay(int userId, String devId, int chn, String stream, int start, int end, Object view, int seq) {
        return open(userId, devId, seq);
    }

    public static synchronized int MediaCloudRecordPlayV2(int userId, String devId, int chn, String stream, int start, int end, String type, int v, Object view, int seq) {
        return open(userId, devId, seq);
    }

    public static synchronized int MediaStop(int handle) {
        return media.remove(handle) == null ? -1 : 0;
    }

    public static synchronized boolean IsMediaOpen(int handle) {
        return media.containsKey(handle);
    }

    public static int MediaPause(int handle, int pause, int seq) {
        return 0;
    }

    public static int MediaSetSound(int handle, int volume, int seq) {
        return 0;
    }

    public static int MediaSeekToTime(int handle, int time, int absTime, int seq) {
        return 0;
    }

    public static int MediaSetPlaySpeed(int handle, int speed, int seq) {
        return 0;
    }

    public static void SetIntAttr(int handle, int attr, int value) {
    }

    /** Device-side file search: a camera with a card records 08:00-08:30 each day (one nibble a minute, 2 minutes a byte). */
    public static synchronized int DevFindFileByTime(int userId, String devId, int chn, int start, int end, int seq) {
        int ret = state(devId);
        byte[] day = ret == 0 ? new byte[720] : null;
        if (ret == 0 && !devs.get(devId).configs.get("StorageInfo").equals("[]")) java.util.Arrays.fill(day, 240, 255, (byte) 0x11);
        post(userId, MSG_SEARCH_FILE, ret, 0, null, day, seq);
        return 0;
    }

    public static synchronized int CloudSearch(int userId, String devId, int seq) {
        boolean known = devs.containsKey(devId);
        post(userId, 6203, known ? 0 : EE_DEV_NOT_ADDED, 0, known ? "{\"VideoArray\":[]}" : null, null, seq);
        return known ? 0 : EE_DEV_NOT_ADDED;
    }

    /** A picture of the device's recording at time (as ToTimeType): a small frame made here, as JPEG. */
    public static synchronized int DevSearchPic(int userId, String devId, int time, int seq) {
        int ret = state(devId);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        if (ret == 0) {
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF000000 | (int) (time * 2654435761L & 0xFFFFFF));
            frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
        }
        post(userId, MSG_SEARCH_PIC, ret, 0, devId, ret == 0 ? jpeg.toByteArray() : null, seq);
        return 0;
    }

    public static void StopDevSearchPic(int userId, String devId, int seq) {
    }

    public static synchronized int SysGetDevCapabilitySet(int userId, String json, int seq) {
        String sn = null;
        try {
            sn = com.alibaba.fastjson.JSON.parseObject(json).getJSONArray("snList").getJSONObject(0).getString("sn");
        } catch (RuntimeException e) {
            return -1;
        }
        boolean known = devs.containsKey(sn);
        post(userId, MSG_SYS_CAPS, known ? 0 : EE_DEV_NOT_ADDED, 0, "{\"sn\":\"" + sn + "\",\"caps\":{}}", sn.getBytes(), seq);
        return 0;
    }

    public static synchronized void SysBatchGetDevCapabilitySet(int userId, String json, int seq) {
        StringBuilder b = new StringBuilder("{\"capsList\":[");
        int i = 0;
        for (String sn : devs.keySet()) b.append(i++ == 0 ? "" : ",").append("{\"sn\":\"").append(sn).append("\",\"caps\":{}}");
        post(userId, MSG_SYS_BATCH_CAPS, 0, 0, b.append("]}").toString(), null, seq);
    }

    /** A talk with a logged-in device: started (5556), controlled (5559) and stopped (5558) by its handle. */
    public static synchronized int DevStartAVTalk(int userId, String devId, String json, int chn, int seq) {
        int ret = state(devId);
        int handle = ret == 0 ? nextId++ : 0;
        if (handle != 0) talks.put(handle, userId);
        post(userId, MSG_START_TALK, ret == 0 ? handle : ret, 0, devId, null, seq);
        return handle;
    }

    public static synchronized void DevControlAVTalk(int handle, String command, int seq) {
        Integer user = talks.get(handle);
        if (user != null) post(user, MSG_CONTROL_TALK, 0, 0, command, null, seq);
    }

    public static void DevSendAVTalkData(int handle, String json, byte[] data, int len) {
    }

    public static synchronized void DevStopAVTalkData(int handle) {
        Integer user = talks.remove(handle);
        if (user != null) post(user, MSG_STOP_TALK, 0, 0, null, null, 0);
    }
}
