/*
 * Searches and plays cloud-stored recordings for one device channel, on top of the player that
 * RecordManager provides. A public searchFileByTime clears the collected file list, records a
 * search start and sends a cloud directory query. Each reply arrives in OnFunSDKResult and is
 * parsed into cloudMediaFiles. While the last file received still starts at or after the search
 * start, another query is sent for the window before that file; otherwise the files are drawn into
 * a two-minute byte map and handed to the listener as rows. Playback opens a cloud stream from
 * calendars or from a seconds offset, using the V2 calls when the record length type is short.
 */
package com.manager.device.media.playback;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.cloud.CloudDirectory;
import com.lib.sdk.bean.alarm.AlarmInfo;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.sdk.bean.cloudmedia.CloudMediaFilesBean;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.device.media.file.FileManager;
import com.manager.image.BaseImageManager;
import com.manager.image.CloudImageManager;

import java.util.Calendar;
import java.util.List;

public class CloudRecordManager extends RecordManager implements FileManager.OnFileSearchListener{

    /**
     * Query type passed to the V2 search and play calls, and only when the short record length
     * type is selected.
     */
    private String shortRecordType = "MSG_SHORT_VIDEO_QUERY_REQ";
    /**
     * Gathers parsed files across a search and its follow-up queries; only the public
     * searchFileByTime overloads clear it. getRecordTimes, getStartTimes, getEndTimes and
     * seekToTime all read it.
     */
    private CloudMediaFilesBean cloudMediaFiles = new CloudMediaFilesBean(Calendar.getInstance());
    /**
     * Created and initialised in the constructor; in this class only deleteVideo uses it.
     */
    private FileManager<CloudMediaFileInfoBean> fileManager ;
    /**
     * Stays null until initVideoThumb runs, so until then the thumbnail methods do nothing or
     * return null.
     */
    private CloudImageManager cloudImageManager;
    /**
     * Lower bound for paging: OnFunSDKResult compares the last file against it and reuses it as
     * the start of every follow-up query.
     */
    private Calendar startSearchCalendar;

    /**
     * Uses a fixed 160x90 thumbnail size; the next overload takes the size from the caller.
     */
    public void downloadVideoThumb(CloudMediaFileInfoBean cloudMediaFileInfoBean,int index){
        if(cloudMediaFileInfoBean != null && cloudImageManager != null){
            cloudImageManager.downloadVideoThumb(cloudMediaFileInfoBean,index,160,90);
        }
    }

    public void downloadVideoThumb(CloudMediaFileInfoBean cloudMediaFileInfoBean,int thumbWidth, int thumbHeight,int index){
        if(cloudMediaFileInfoBean != null && cloudImageManager != null){
            cloudImageManager.downloadVideoThumb(cloudMediaFileInfoBean,index,thumbWidth,thumbHeight);
        }
    }

    /**
     * Returns null when alarmInfo is null or initVideoThumb has not run yet.
     */
    public Bitmap getLocalVideoThumb(AlarmInfo alarmInfo){
        if(alarmInfo == null){
            return null;
        }

        if(cloudImageManager != null){
            return cloudImageManager.getPicBitmap(alarmInfo,true);
        }

        return null;
    }

    public Bitmap getLocalVideoThumb(CloudMediaFileInfoBean cloudMediaFileInfoBean){
        if(cloudMediaFileInfoBean == null){
            return null;
        }

        if(cloudImageManager != null){
            return cloudImageManager.getPicBitmap(cloudMediaFileInfoBean,true);
        }

        return null;
    }

    /**
     * Returns 0 without sending any query; cloud searches need a time and go through
     * searchFileByTime.
     */
    @Override
    public int searchFile() {
        return 0;
    }

    /**
     * Searches one whole day. A calendar on 5 March at any hour gives {y,3,5,0,0,0} to
     * {y,3,5,23,59,59}; MONTH is zero-based in Calendar, hence the +1. The clone keeps the
     * caller's calendar unchanged while the stop point is moved to midnight.
     */
    @Override
    public int searchFileByTime(@NonNull Calendar mCalendar) {
        cloudMediaFiles.clearData();
        startSearchCalendar = (Calendar) mCalendar.clone();
        startSearchCalendar.set(Calendar.HOUR_OF_DAY,0);
        startSearchCalendar.set(Calendar.MINUTE,0);
        startSearchCalendar.set(Calendar.SECOND,0);
        return searchFileByTime(
                new int[]{mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH) + 1,mCalendar.get(Calendar.DAY_OF_MONTH),0,0,0},
                new int[]{mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH) + 1,mCalendar.get(Calendar.DAY_OF_MONTH),23,59,59});
    }

    /**
     * Used for the day's search and its follow-up pages. It neither clears the results nor resets
     * the stop point; short records go through the V2 short-record search.
     */
    private int searchFileByTime(@NonNull int[] start, @NonNull int[] end) {
        if (playerAttribute.getRecordLenType() == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT) {
            return CloudDirectory.SearchMediaByTimeV2(userId, playerAttribute.getDevId(), playerAttribute.getChnnel(),
                    "", FunSDK.ToTimeType(start), FunSDK.ToTimeType(end), shortRecordType, 0, 0);
        }
        // Returns the SDK's value unchanged; results arrive later in OnFunSDKResult.
        return CloudDirectory.SearchMediaByTime(userId, playerAttribute.getDevId(), playerAttribute.getChnnel(),
                "", FunSDK.ToTimeType(start), FunSDK.ToTimeType(end), 0);
    }

    /**
     * Unlike the day search, the stop point keeps the exact start time, so paging ends at that
     * time and not at midnight.
     */
    @Override
    public int searchFileByTime(@NonNull Calendar mStartCalendar, @NonNull Calendar mEndCalendar) {
        cloudMediaFiles.clearData();
        startSearchCalendar = (Calendar) mStartCalendar.clone();
        int[] start = new int[]{mStartCalendar.get(Calendar.YEAR),mStartCalendar.get(Calendar.MONTH) + 1,mStartCalendar.get(Calendar.DAY_OF_MONTH),mStartCalendar.get(Calendar.HOUR_OF_DAY),mStartCalendar.get(Calendar.MINUTE),mStartCalendar.get(Calendar.SECOND)};
        int[] end = new int[]{mEndCalendar.get(Calendar.YEAR),mEndCalendar.get(Calendar.MONTH) + 1,mEndCalendar.get(Calendar.DAY_OF_MONTH),mEndCalendar.get(Calendar.HOUR_OF_DAY),mEndCalendar.get(Calendar.MINUTE),mEndCalendar.get(Calendar.SECOND)};
        int handle = searchFileByTime(start, end);
        // Set after the query has been sent; the reply is handled asynchronously in
        // OnFunSDKResult.
        cloudMediaFiles.chnId = playerAttribute.getChnnel();
        return handle;
    }

    /**
     * The FileManager is given this object as its listener, so its delete outcomes come back
     * through onDeleteResult.
     */
    public CloudRecordManager(ViewGroup surfaceView, RecordPlayerAttribute playerAttribute) {
        super(surfaceView, playerAttribute);
        fileManager = new FileManager<CloudMediaFileInfoBean>(this) ;
        fileManager.init();
    }

    @Override
    public MediaManager setChnId(int chnId) {
        return super.setChnId(chnId);
    }

    @Override
    public void setDevId(String devId) {
        super.setDevId(devId);
    }

    /**
     * Left empty: cloud search replies are handled in OnFunSDKResult, not here.
     */
    @Override
    public void onSearchResult(List searchResultList) {

    }

    /**
     * Passes the delete outcome on to the media listener, if one is set.
     */
    @Override
    public void onDeleteResult(String devId, boolean isSuccess, int errorId) {
        if (mediaManagerLs != null) {
            mediaManagerLs.deleteVideoResult(devId, isSuccess, errorId);
        }
    }

    /**
     * Returns false when no FileManager exists; otherwise returns what deleteRecordByCloud returns
     * for this device.
     */
    public boolean deleteVideo(@NonNull String... strFiles){
        if(strFiles != null && fileManager != null){
            return fileManager.deleteRecordByCloud(getDevId(),strFiles);
        }
        return false;
    }

    /**
     * Splits the byte map into rows of five chars. A 720-byte map gives 144 rows, and at two
     * minutes per byte each row spans ten minutes. Every byte is also passed to showRecordType; if
     * none yields a non-negative value, the listener gets null instead of the rows.
     */
    private boolean dealWithCompleteSearch(byte[] timesByte){
        char[][] times = null;
        if(timesByte != null){
            times = new char[144][];
            int i = 0;
            for (int j = 0; j < timesByte.length; ) {
                times[i] = new char[5];
                for (int k = 0; k < 5; k++) {
                    times[i][k] = (char) (timesByte[j++]);
                }
                i++;
            }
            boolean hasRecord = false;
            // The loop keeps calling showRecordType for every byte even after a record has been
            // found.
            for (int m = 0; m < timesByte.length; m++) {
                int ss = showRecordType(m, timesByte[m]);
                if (!hasRecord && ss >= 0) {
                    hasRecord = true;
                }
            }
            if (mediaManagerLs != null) {
                mediaManagerLs.searchResult(playerAttribute, hasRecord ? times : null);
            }
            return hasRecord;
        }else{
            if (mediaManagerLs != null) {
                mediaManagerLs.searchResult(playerAttribute,null);
            }
            return false;
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Only message 6203 is handled here; every message, this one included, is then passed to
        // the superclass.
        if (msg.what == 6203) {
            boolean parseSearchStatus = false;
            byte[] recordByteArray = null;
            if (playerAttribute != null) {
                // The play state is set before the outcome is checked, so it changes on both
                // failure and success.
                playerAttribute.setPlayState(31);
            }
            // A negative arg1 ends the search at once with a null result and no further queries.
            if (msg.arg1 < 0) {
                if (mediaManagerLs != null) {
                    mediaManagerLs.searchResult(playerAttribute,null);
                }
            }else{
                // Parsed into cloudMediaFiles, so the byte map below covers all files gathered
                // since the last public search, not just this reply.
                parseSearchStatus = cloudMediaFiles.parseJson(msgContent.str);
                int day = msg.arg2;
                recordByteArray = getRecordTimes(day, msgContent.pData, 1);
                // A failed parse or an empty file list ends the search; a null map then gives the
                // listener a null result.
                if(!parseSearchStatus || recordByteArray == null){
                    dealWithCompleteSearch(recordByteArray);
                }else{
                    List<CloudMediaFileInfoBean> cloudMediaFileInfoBeans = cloudMediaFiles.getFileList();
                    // The last list entry is used to page. Its start time minus one second becomes
                    // the end of the next query, while the start stays at the stop point. Example:
                    // the day search starts at 00:00:00 and the last file begins at 14:20:00, so
                    // the next query covers 00:00:00 to 14:19:59. If that entry is null, no query
                    // is sent and the listener is not called.
                    CloudMediaFileInfoBean cloudMediaFileInfoBean = cloudMediaFileInfoBeans.get(cloudMediaFiles.getFileNum() - 1);
                    if(cloudMediaFileInfoBean != null){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(cloudMediaFileInfoBean.getStartTimeByYear());
                        int[] start = new int[]{startSearchCalendar.get(Calendar.YEAR),startSearchCalendar.get(Calendar.MONTH)+1,startSearchCalendar.get(Calendar.DAY_OF_MONTH),startSearchCalendar.get(Calendar.HOUR_OF_DAY),startSearchCalendar.get(Calendar.MINUTE),startSearchCalendar.get(Calendar.SECOND)};
                        int[] end = new int[]{calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),calendar.get(Calendar.SECOND)-1};
                        // Keep searching for earlier files until the requested start time is reached
                        if(startSearchCalendar.getTimeInMillis() <= calendar.getTimeInMillis()){
                            // The follow-up handle is dropped; its reply comes back as another
                            // 6203 message and runs through this same branch.
                            searchFileByTime(start,end);
                        }else{
                            dealWithCompleteSearch(recordByteArray);
                        }
                    }
                }
            }
        }
        return super.OnFunSDKResult(msg, msgContent);
    }

    // Each byte covers two minutes: 0x01 marks the first minute, 0x10 the second
    @Override
    protected byte[] getRecordTimes(int day, byte[] result, int recordFileType) {
        // Returns null when no files were parsed, which leads the caller to report a null result.
        if(cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0){
            // One byte for each two minutes of a 24-hour day: 1440 / 2 = 720.
            byte[] times = new byte[60 * 12];
            List<CloudMediaFileInfoBean> cloudMediaFileInfoBeans = cloudMediaFiles.getFileList();
            for(CloudMediaFileInfoBean cloudMediaFileInfoBean : cloudMediaFileInfoBeans){
                long time = cloudMediaFileInfoBean.getFileTimeLong();
                long startTimes = cloudMediaFileInfoBean.getStartTimes();
                long startTime = startTimes;
                long endTime =  (startTime + time);
                // The walk stops at the end of the file or at 24*3600 seconds, so a file running
                // past midnight is cut off at index 719.
                while(startTime < endTime && startTime < 24 * 3600){
                    int index = (int) (startTime / (60 * 2));
                    if(startTime + (60 * 2) >= endTime){
                        if((startTime % (60 * 2)) < 60){
                            times[index] |= 0x01;
                        }else{
                            times[index] |= 0x11;
                        }
                    }else if(startTime == startTimes){
                        if((startTime % (60 * 2)) < 60){
                            times[index] |= 0x11;
                        }else{
                            times[index] |= 0x10;
                        }
                    }else {
                        times[index] |= 0x11;
                    }
                    // Prints every step to standard output.
                    System.out.println("times:" + cloudMediaFileInfoBean.toString() + "index:" + index + " " + times[index]);
                    startTime += 60 * 2;
                }
            }
            return times;
        }
        return null;
    }

    @Override
    public void initVideoThumb(String imagePath, String devId, BaseImageManager.OnImageManagerListener onImageManagerListener) {
        // Replaces any earlier image manager; the thumbnail methods use the newest one.
        cloudImageManager = new CloudImageManager(imagePath);
        cloudImageManager.setOnImageManagerListener(onImageManagerListener);
        cloudImageManager.setDevId(devId);
    }

    /**
     * Takes effect on the next search or play call, which read the type to pick between the plain
     * and V2 SDK calls.
     */
    public void setRecordLenType(RecordPlayerAttribute.RECORD_LEN_TYPE recordLenType) {
        if(playerAttribute != null){
            playerAttribute.setRecordLenType(recordLenType);
        }
    }

    /**
     * Returns the live object that searches fill and clear, not a copy.
     */
    public CloudMediaFilesBean getCloudMediaFiles() {
        return cloudMediaFiles;
    }

    /**
     * Start time of the first entry in the list, or 0 when no files have been parsed.
     */
    public long getStartTimes() {
        if(cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0){
            List<CloudMediaFileInfoBean> cloudMediaFileInfoBeanList = cloudMediaFiles.getFileList();
            if(cloudMediaFileInfoBeanList != null){
                CloudMediaFileInfoBean cloudMediaFileInfoBean = cloudMediaFileInfoBeanList.get(0);
                if(cloudMediaFileInfoBean != null){
                    return cloudMediaFileInfoBean.getStartTimes();
                }
            }
        }
        return 0;
    }

    /**
     * End time of the last entry in the list, or 0 when no files have been parsed.
     */
    public long getEndTimes() {
        if(cloudMediaFiles != null && cloudMediaFiles.getFileNum() > 0){
            List<CloudMediaFileInfoBean> cloudMediaFileInfoBeanList = cloudMediaFiles.getFileList();
            if(cloudMediaFileInfoBeanList != null){
                CloudMediaFileInfoBean cloudMediaFileInfoBean = cloudMediaFileInfoBeanList.get(cloudMediaFileInfoBeanList.size() - 1);
                if(cloudMediaFileInfoBean != null){
                    return cloudMediaFileInfoBean.getEndTimes();
                }
            }
        }
        return 0;
    }

    @Override
    public int seekToTime(int startTime, int seconds) {
        super.start();
        if(playerAttribute.getPlayHandle() == 0){
            Calendar c = cloudMediaFiles.getSearchCalendar();
            int[] end = new int[]{c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH),23,59,59};
            int playHandle = -1;
            RecordPlayerAttribute.RECORD_LEN_TYPE recordLenType = playerAttribute.getRecordLenType();
            if(recordLenType == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT){
                playHandle = FunSDK.MediaCloudRecordPlayV2(userId, playerAttribute.getDevId(),
                        playerAttribute.getChnnel(), playerAttribute.getStreamType() == 0 ? "Main" : "Sub", seconds , FunSDK.ToTimeType(end), shortRecordType,1, surfaceView, 0);
            }else{
                playHandle = FunSDK.MediaCloudRecordPlay(userId, playerAttribute.getDevId(),
                        playerAttribute.getChnnel(), playerAttribute.getStreamType() == 0 ? "Main" : "Sub", seconds , FunSDK.ToTimeType(end), surfaceView, 0);
            }
            // Same playMode handling as startPlay: mode 1, mode 2 and any other value each set
            // different SDK attributes on the new handle.
            if (playMode == 1) {
                FunSDK.SetIntAttr(playHandle, 10015, 0);
                FunSDK.SetIntAttr(playHandle, 10014, 1);
            } else {
                if (playMode == 2) {
                    FunSDK.SetIntAttr(playHandle, 10016, 1);
                } else {
                    FunSDK.SetIntAttr(playHandle, 10015, 1);
                }
            }
            FunSDK.SetIntAttr(playHandle, 10012, 100);
            // Storing the handle makes later seekToTime calls seek within this stream instead of
            // opening a new one.
            playerAttribute.setPlayHandle(playHandle);
            // Volume is 100 when sound is enabled in the attributes, otherwise 0.
            FunSDK.MediaSetSound(playHandle, playerAttribute.isSound() ? 100 : 0, 0);
        }else{
            setPlaySpeed(0);
            FunSDK.MediaSeekToTime(playerAttribute.getPlayHandle(), 0, seconds, 0);
        }
        return 0;
    }

    @Override
    public int startPlay(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar == null || endCalendar == null) {
            return 0;
        }
        super.start();
        int[] start = new int[]{startCalendar.get(Calendar.YEAR),startCalendar.get(Calendar.MONTH)+1,startCalendar.get(Calendar.DAY_OF_MONTH),startCalendar.get(Calendar.HOUR_OF_DAY),startCalendar.get(Calendar.MINUTE),startCalendar.get(Calendar.SECOND)};
        int[] end = new int[]{endCalendar.get(Calendar.YEAR),endCalendar.get(Calendar.MONTH)+1,endCalendar.get(Calendar.DAY_OF_MONTH),endCalendar.get(Calendar.HOUR_OF_DAY),endCalendar.get(Calendar.MINUTE),endCalendar.get(Calendar.SECOND)};
        int playHandle = -1;
        RecordPlayerAttribute.RECORD_LEN_TYPE recordLenType = playerAttribute.getRecordLenType();
        if(recordLenType == RecordPlayerAttribute.RECORD_LEN_TYPE.RECORD_LEN_SHORT){
            playHandle = FunSDK.MediaCloudRecordPlayV2(userId, playerAttribute.getDevId(),
                    playerAttribute.getChnnel(), playerAttribute.getStreamType() == 0 ? "Main" : "Sub", FunSDK.ToTimeType(start), FunSDK.ToTimeType(end), shortRecordType,1, surfaceView, 0);
        }else{
            playHandle = FunSDK.MediaCloudRecordPlay(userId, playerAttribute.getDevId(),
                    playerAttribute.getChnnel(), playerAttribute.getStreamType() == 0 ? "Main" : "Sub", FunSDK.ToTimeType(start), FunSDK.ToTimeType(end), surfaceView, 0);
        }
        playerAttribute.setPlayHandle(playHandle);
        if (playMode == 1) {
            FunSDK.SetIntAttr(playHandle, 10015, 0);
            FunSDK.SetIntAttr(playHandle, 10014, 1);
        } else {
            if (playMode == 2) {
                FunSDK.SetIntAttr(playHandle, 10016, 1);
            } else {
                FunSDK.SetIntAttr(playHandle, 10015, 1);
            }
        }
        // Same attribute value as seekToTime sets on a newly opened stream.
        FunSDK.SetIntAttr(playHandle, 10012, 100);
        playerAttribute.setPlayHandle(playHandle);
        FunSDK.MediaSetSound(playHandle, playerAttribute.isSound() ? 100 : 0, 0);
        return 0;
    }
}
