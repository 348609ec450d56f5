/*
 * Handles playback of recorded video by reacting to SDK result messages. It forwards, pauses or
 * stops playback, and on a file-search result turns the subclass-decoded bytes into five-byte rows
 * for the listener. showRecordType writes two slots per byte into the shared DevDataCenter map,
 * which dealWithRecordEffectiveByMinute later reads to find the nearest slot with a recording. A
 * nonzero play handle in playerAttribute marks an active stream, and each teardown path resets it
 * to 0.
 */
package com.manager.device.media.playback;

import android.os.Message;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.db.DevDataCenter;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.image.BaseImageManager;

import java.util.TreeMap;

public abstract class RecordManager extends MediaManager<RecordPlayerAttribute, MediaManager.OnRecordManagerListener> implements
        RecordManagerInterface, IFunSDKResult {
    protected boolean isThumb = false;
    protected boolean isSearching = false;
    private DevDataCenter devDataCenter = DevDataCenter.getInstance();

    public RecordManager(ViewGroup viewGroup, RecordPlayerAttribute playerAttribute) {
        super(viewGroup, playerAttribute);
    }

    /**
     * Acts only while a stream handle exists. Local recording is stopped before MediaStop, and the
     * handle is then zeroed so handle-guarded calls such as setPlaySpeed skip it. The listener
     * state becomes 16.
     */
    private void playCompleted() {
        if (playerAttribute != null && playerAttribute.getPlayHandle() != 0) {
            stopRecord();
            FunSDK.MediaStop(playerAttribute.getPlayHandle());
            playerAttribute.setPlayHandle(0);
            playerAttribute.setRecord(false);
            setPlayState(16);
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {

        switch (msg.what) {
        case 5500:
            if (mediaManagerLs != null)
                mediaManagerLs.onMediaPlayState(playerAttribute, 20);
            break;
        case 5501:
        case 5511:
            // A negative arg1 with a live handle stops playback. Otherwise, if the current state
            // is 1, the stream is paused and the state is set to 0.
            if (msg.arg1 < 0 && playerAttribute.getPlayHandle() != 0) {
                stopPlay();
            } else if (playerAttribute.getPlayState() == 1) {
                FunSDK.MediaPause(playerAttribute.getPlayHandle(), 0, 0);
                setPlayState(0);
            }
            break;
        case 5509: // 录像回放播放到结尾
            playCompleted();
            break;
        case 5102: // 查找录像文件结果
            if (playerAttribute != null)
                playerAttribute.setPlayState(30);
            if (msg.arg1 < 0) {
                if (mediaManagerLs != null)
                    mediaManagerLs.searchResult(playerAttribute, null);
            } else {
                // Each byte returned here holds flags for two slots; null leaves fileList null, so
                // the listener gets null just as on a failed search.
                byte[] recordFile = getRecordTimes(msg.arg2, msgContent.pData, 1);
                char[][] fileList = null;
                if (recordFile != null) {
                    // Rows are five bytes each, so 144 rows hold up to 720 bytes; for example, 720
                    // bytes fill rows 0 to 143.
                    fileList = new char[144][];
                    for (int i = 0, m = 0; i < recordFile.length; i += 5) {
                        char[] a = new char[5];
                        a[0] = (char) recordFile[i];
                        a[1] = (char) recordFile[i + 1];
                        a[2] = (char) recordFile[i + 2];
                        a[3] = (char) recordFile[i + 3];
                        a[4] = (char) recordFile[i + 4];
                        fileList[m] = a;
                        m++;
                    }

                    // 录像文件信息显示在时间刻度条
                    boolean isFindFile = false;
                    // Every byte is passed in so the whole slot map is rewritten. If no byte has
                    // any flag set, the list is dropped and the listener gets null.
                    for (int j = 0; j < recordFile.length; j++) {
                        int time = showRecordType(j, recordFile[j]);
                        if (!isFindFile && time >= 0) {
                            isFindFile = true;
                        }
                    }
                    if (!isFindFile) {
                        fileList = null;
                    }
                }

                if (mediaManagerLs != null)
                    mediaManagerLs.searchResult(playerAttribute, fileList);
            }
            break;
        default:
            break;
        }
        // The parent handler runs after this class's handling and supplies the return value.
        return super.OnFunSDKResult(msg, msgContent);
    }

    /**
     * Decodes the search payload into per-byte slot flags; returning null means no list.
     */
    protected abstract byte[] getRecordTimes(int severId, byte[] pData, int recordType);

    /**
     * 按录像类型字节标记前后两个时间段是否有录像，有录像时返回有录像的位置，否则返回-1
     */
    protected int showRecordType(int postRecord, byte recordType) {
        // Byte j covers slot 2j through its low nibble and slot 2j+1 through its high nibble. For
        // example, j=3 with 0x10 marks slot 6 false and slot 7 true, and returns 7.
        int beginTime = postRecord * 2;
        boolean hasFirst = false;
        boolean hasSecond = false;
        boolean hasFile = false;
        int result = 0;

        // A byte counts as having a file when either nibble is nonzero.
        if (((recordType >> 4) == 0) && ((recordType & 0xf) == 0)) {
            hasFile = false;
        } else {
            hasFile = true;
        }

        if ((recordType & 0xf) != 0) {
            hasFirst = true;
        } else {
            hasFirst = false;
        }

        if (hasFirst && hasFile) {
            result = beginTime;
        }

        beginTime++;
        devDataCenter.setHasRecordFile(beginTime - 1, hasFirst);

        if ((recordType >> 4) != 0) {
            hasSecond = true;
        } else {
            hasSecond = false;
        }

        if (hasSecond && hasFile) {
            // The low-nibble slot wins when both are set, so j=3 with 0x11 returns 6.
            if (result == 0) {
                result = beginTime;
            }
        }
        devDataCenter.setHasRecordFile(beginTime, hasSecond);
        if (hasFile)
            return result;
        else
            return -1;
    }

    @Override
    public void stopSearchFile() {
        // Stopping a file search only delegates to the picture-search stop.
        stopDevSearchPic();

    }

    @Override
    public void stopDevSearchPic() {
        // The SDK stop call is made only in thumbnail mode.
        if (isThumb)
            FunSDK.StopDevSearchPic(userId, getDevId(), 0);
    }

    public void initVideoThumb(String url, String fileName, BaseImageManager.OnImageManagerListener imageManagerLs) {
    }

    @Override
    public int setPlaySpeed(int speed) {
        // The speed is applied only with an active handle and when it differs from the stored
        // speed; the method returns 0 in every case.
        if (playerAttribute != null && playerAttribute.getPlayHandle() != 0) {
            if (playerAttribute.getPlaySpeed() != speed) {
                playerAttribute.setPlaySpeed(speed);
                FunSDK.MediaSetPlaySpeed(playerAttribute.getPlayHandle(), playerAttribute.getPlaySpeed(), 0);
            }
        }
        return 0;
    }

    @Override
    public int dealWithRecordEffectiveByMinute(int index) {
        TreeMap<Integer, Boolean> recordMap = DevDataCenter.getInstance().getHasRecordFile();
        if (recordMap == null)
            return -1;
        boolean hasNext = false;
        boolean hasPre = false;
        int nextCount = 0;
        int preCount = index - 1;
        int backTime = -1;
        // An index whose slot is already true is returned unchanged.
        if (recordMap.containsKey(index) && Boolean.TRUE.equals(recordMap.get(index))) {
            backTime = index;
            return backTime;
        }

        nextCount = index + 1;
        // The forward scan treats keys as running contiguously from 0, so it stops at size minus
        // 1.
        for (; nextCount < recordMap.size(); nextCount++) {
            if (Boolean.TRUE.equals(recordMap.get(nextCount))) {
                hasNext = true;
                break;
            }

        }
        for (; preCount >= 0; preCount--) {
            if (Boolean.TRUE.equals(recordMap.get(preCount))) {
                hasPre = true;
                break;
            }
        }
        if (hasPre && hasNext) {
            // A tie goes to the earlier slot. For example, index 10 with slots 8 and 12 set
            // returns 8. When neither direction finds a slot, the result stays -1.
            if (Math.abs(nextCount - index) >= Math.abs(preCount - index))
                backTime = preCount;
            else
                backTime = nextCount;
        } else if (!hasNext && hasPre)
            backTime = preCount;
        else if (hasNext)
            backTime = nextCount;
        return backTime;
    }
}
