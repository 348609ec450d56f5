/*
 * Call setChnId and then initRecordPlayer before searching a day or playing, because those calls
 * go through the record manager that initRecordPlayer creates and listens to. A day search comes
 * back in searchResult, which refills the per-cell minute map, derives the file list from it and
 * informs the view. The calendar query goes through DevConfigCall instead. Thumbnails are
 * requested through FunSDK under userId and come back in OnFunSDKResult, keyed by list position.
 */
package org.evdeno.wei.vlife.funSDK.record.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.SDK_SYSTEM_TIME;
import com.manager.device.DeviceManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.playback.CloudRecordManager;
import com.manager.device.media.playback.RecordManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;
import org.evdeno.wei.vlife.funSDK.record.listener.DevRecordContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.manager.device.media.MediaManager;

/**
 * Searches a day's recordings and plays them. A search answers the day's map: 144 cells of
 * TIME_UNIT minutes, each 5 chars of two 2-minute slots (low nibble the first); consecutive
 * recorded slots make one file of the record list.
 */
public class DevRecordPresenter extends XMBasePresenter<DeviceManager> implements MediaManager.OnRecordManagerListener, IFunSDKResult {
    /**
     * initRecordPlayer treats any value other than RECORD_CLOUD as a device player.
     */
    public static final int RECORD_DEV = 1, RECORD_CLOUD = 0;
    /** Minutes of one time axis cell and the cells shown across the screen. */
    public static final int TIME_UNIT = 10, SHOW_COUNT = 6;
    private final DevRecordContract.IDevRecordView view;
    private final List<char[]> recordTimeList = new ArrayList<>();
    /**
     * Rebuilt from recordTimeList on each search result, earliest file first.
     */
    private final List<H264_DVR_FILE_DATA> recordList = new ArrayList<>();
    /**
     * Keyed by shown position; cleared on each search because positions then refer to a new list.
     */
    private final SparseArray<Bitmap> thumbs = new SparseArray<>();
    /**
     * The FunSDK id under which DevSearchPic results reach OnFunSDKResult; released in
     * destroyPlay.
     */
    private final int userId = FunSDK.GetId(0, this);
    private RecordManager recordManager;
    /**
     * The day last searched; searchResult dates the files it builds with it.
     */
    private Calendar searchDay = Calendar.getInstance();
    /**
     * playTimeByMinute is the minute of the day and playTimeBySecond the second within it;
     * playSpeed runs from 0 to 3.
     */
    private int chnId, recordType = RECORD_CLOUD, playSpeed, playTimeByMinute, playTimeBySecond;
    /**
     * searching marks a day search in flight; fileResultWanted asks searchResult to also report
     * the file list.
     */
    private boolean fileResultWanted, searching;

    public DevRecordPresenter(DevRecordContract.IDevRecordView view) {
        this.view = view;
        // 1440 / 10 gives 144 zero-filled cells, so the axis shows no recordings before the first
        // search.
        for (int i = 0; i < 1440 / TIME_UNIT; i++) recordTimeList.add(new char[5]);
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public List<char[]> getRecordTimeList() {
        return recordTimeList;
    }

    public List<H264_DVR_FILE_DATA> getRecordList() {
        return recordList;
    }

    public int getShowCount() {
        return SHOW_COUNT;
    }

    public int getTimeUnit() {
        return TIME_UNIT;
    }

    public int getPlayTimeByMinute() {
        return playTimeByMinute;
    }

    public void setPlayTimeByMinute(int minute) {
        playTimeByMinute = minute;
    }

    public int getPlayTimeBySecond() {
        return playTimeBySecond;
    }

    public void setPlayTimeBySecond(int second) {
        playTimeBySecond = second;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void initRecordPlayer(ViewGroup playView, int recordType) {
        this.recordType = recordType;
        if (recordType == RECORD_CLOUD) {
            RecordPlayerAttribute attribute = new RecordPlayerAttribute(getDevId());
            attribute.setChnnel(chnId);
            recordManager = new CloudRecordManager(playView, attribute);
        } else {
            recordManager = manager.createRecordPlayer(playView, getDevId(), chnId);
        }
        recordManager.setOnMediaManagerListener(this);
    }

    public void searchRecordByTime(Calendar day) {
        // A clone, so later changes to the caller's Calendar do not move the day the files are
        // dated with.
        searchDay = (Calendar) day.clone();
        searching = true;
        recordManager.searchFileByTime(day);
    }

    public void searchRecordByFile(Calendar day) {
        fileResultWanted = true;
        // A search for the same day that is already in flight is reused, and its searchResult then
        // reports the file list; otherwise a new day search starts.
        if (!searching || !isSameDay(day, searchDay)) searchRecordByTime(day);
    }

    /** Asks the camera for the days of the month with recordings (bit d-1 of "Mask" for day d), as yyyyMMdd keys. */
    public void searchMediaFileCalendar(Calendar month) {
        // A clone, because the loop below sets each day of the month and would otherwise change
        // the caller's Calendar.
        Calendar day = (Calendar) month.clone();
        JSONObject query = new JSONObject();
        query.put("Year", day.get(Calendar.YEAR));
        query.put("Month", day.get(Calendar.MONTH) + 1);
        DevConfigCall.cmd(getDevId(), 1446, "OPSCalendar", HandleConfigData.getSendData("OPSCalendar", query), (json, errorId) -> {
            HashMap<String, String> days = new HashMap<>();
            // A failed query counts as an empty mask, so the view gets an empty map with isSuccess
            // false.
            int mask = json == null ? 0 : JSON.parseObject(json).getJSONObject("OPSCalendar").getIntValue("Mask");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                String key = format.format(day.getTime());
                // Bit d-1 marks day d: a mask of 5 (binary 101) puts days 1 and 3 in the map.
                if ((mask & 1 << (d - 1)) != 0) days.put(key, key);
            }
            view.onSearchCalendarResult(json != null, days);
        });
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void searchResult(PlayerAttribute attribute, Object data) {
        // A null result leaves every cell empty and reports the search as failed.
        char[][] cells = (char[][]) data;
        searching = false;
        recordList.clear();
        thumbs.clear();
        // start holds the first minute of an open run of recorded slots, or -1 when no run is
        // open; a run carries across cell borders.
        int start = -1;
        for (int i = 0; i < recordTimeList.size(); i++) {
            recordTimeList.set(i, cells == null || cells[i] == null ? new char[5] : cells[i]);
            for (int slot = 0; slot < 10; slot++) {
                char c = recordTimeList.get(i)[slot / 2];
                boolean has = ((slot % 2 == 0 ? c : c >> 4) & 0xf) != 0;
                // Each of a cell's 10 nibbles counts as one minute here: cell 3, slot 4 is minute
                // 34.
                int minute = i * TIME_UNIT + slot;
                if (has && start < 0) start = minute;
                if (!has && start >= 0) {
                    // A run ends at the first empty minute: minutes 30 to 33 recorded and 34 empty
                    // give a file from 00:30 to 00:34.
                    recordList.add(file(start, minute));
                    start = -1;
                }
            }
        }
        // A run still open at the end of the day closes at minute 1440.
        if (start >= 0) recordList.add(file(start, 1440));
        view.onSearchRecordByTimeResult(cells != null);
        // Reported only when searchRecordByFile asked for it; success means at least one file was
        // found.
        if (fileResultWanted) view.onSearchRecordByFileResult(!recordList.isEmpty());
        fileResultWanted = false;
    }

    /**
     * Minute 1440 cannot be an hour and minute of the same day, so it becomes 23:59:59; other
     * minutes get second 0, so 95 gives 01:35:00.
     */
    private static void set(SDK_SYSTEM_TIME t, Calendar day, int minute) {
        t.st_0_year = day.get(Calendar.YEAR);
        t.st_1_month = day.get(Calendar.MONTH) + 1;
        t.st_2_day = day.get(Calendar.DAY_OF_MONTH);
        t.st_4_hour = Math.min(minute, 1439) / 60;
        t.st_5_minute = Math.min(minute, 1439) % 60;
        t.st_6_second = minute >= 1440 ? 59 : 0;
    }

    private H264_DVR_FILE_DATA file(int startMinute, int endMinute) {
        H264_DVR_FILE_DATA f = new H264_DVR_FILE_DATA();
        set(f.st_3_beginTime, searchDay, startMinute);
        set(f.st_4_endTime, searchDay, endMinute);
        return f;
    }

    /** The file holding the play time, or null. */
    public H264_DVR_FILE_DATA getCurPlayFileInfo() {
        // The play time and each file's bounds are compared in seconds of the day, with the end
        // bound excluded.
        int now = playTimeByMinute * 60 + playTimeBySecond;
        for (H264_DVR_FILE_DATA f : recordList) {
            int s = f.st_3_beginTime.st_4_hour * 3600 + f.st_3_beginTime.st_5_minute * 60 + f.st_3_beginTime.st_6_second;
            int e = f.st_4_endTime.st_4_hour * 3600 + f.st_4_endTime.st_5_minute * 60 + f.st_4_endTime.st_6_second;
            if (now >= s && now < e) return f;
        }
        return null;
    }

    /** Plays from secondsOfDay of the searched day. */
    public void seekToTime(int secondsOfDay) {
        // For example, 3725 seconds gives minute 62 and second 5.
        playTimeByMinute = secondsOfDay / 60;
        playTimeBySecond = secondsOfDay % 60;
        recordManager.seekToTime(secondsOfDay, secondsOfDay);
    }

    public void seekToTime(Calendar day, int secondsOfDay) {
        if (!isSameDay(day, searchDay)) searchRecordByTime(day);
        seekToTime(secondsOfDay);
    }

    /** Steps the speed x1, x2, x4, x8 and back to x1. */
    public void playFast() {
        playSpeed = (playSpeed + 1) % 4;
        recordManager.setPlaySpeed(playSpeed);
    }

    public void pausePlay() {
        recordManager.pausePlay();
    }

    public void rePlay() {
        recordManager.rePlay();
    }

    public void stopPlay() {
        recordManager.stopPlay();
    }

    public void destroyPlay() {
        FunSDK.UnRegUser(userId);
        recordManager.destroyPlay();
    }

    public void openVoice() {
        recordManager.openVoiceBySound();
    }

    public void closeVoice() {
        recordManager.closeVoiceBySound();
    }

    /** The thumbnail of the file at this position of the list as shown (newest first), once the camera sent it. */
    public Bitmap getLocalVideoThumb(int position) {
        return thumbs.get(position);
    }

    /** Asks the camera for the picture at the start of the file at this position; it comes back through onUpdateVideoThumb. */
    public void downloadVideoThumb(int position) {
        // Counted from the end because the list is shown newest first: with 3 files, position 0 is
        // recordList index 2. The position is read back from msgContent.seq.
        SDK_SYSTEM_TIME t = recordList.get(recordList.size() - 1 - position).st_3_beginTime;
        FunSDK.DevSearchPic(userId, getDevId(), FunSDK.ToTimeType(new int[]{t.st_0_year, t.st_1_month, t.st_2_day, t.st_4_hour, t.st_5_minute, t.st_6_second}), position);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Only successful picture searches with data are used; every other message is ignored, and
        // 0 is returned.
        if (msg.what == FunSDK.MSG_SEARCH_PIC && msg.arg1 >= 0 && msgContent.pData != null) {
            Bitmap thumb = BitmapFactory.decodeByteArray(msgContent.pData, 0, msgContent.pData.length);
            // seq is the position passed to DevSearchPic, so the thumbnail lands at the position
            // that asked for it.
            thumbs.put(msgContent.seq, thumb);
            view.onUpdateVideoThumb(thumb, msgContent.seq);
        }
        return 0;
    }

    @Override
    public void onMediaPlayState(PlayerAttribute attribute, int state) {
        view.onPlayStateResult(state, 0);
    }

    @Override
    public void deleteVideoResult(String devId, boolean isSuccess, int errorId) {
        view.onDeleteVideoResult(isSuccess, errorId);
    }
}
