package com.manager.device.media.playback;

import androidx.annotation.NonNull;

import com.manager.device.media.MediaManagerInterface;

import java.util.Calendar;

/**
 * Record search and playback control for one device. Search results are reported through the
 * record listener, not through the return values.
 */
public interface RecordManagerInterface extends MediaManagerInterface {

    /**
     * 查找录像文件
     * 
     * @param beginTime
     *            开始时间
     * @param endTime
     *            结束时间
     */
    int searchFileByTime(@NonNull Calendar beginTime, @NonNull Calendar endTime);

    /**
     * 查找录像文件
     * 
     * @param beginTime
     *            开始时间
     */
    int searchFileByTime(@NonNull Calendar beginTime);

    /**
     * 查找录像文件
     */
    int searchFile();

    /**
     * 停止查找录像文件
     */
    void stopSearchFile();

    /**
     * 停止查找设备图片
     */
    void stopDevSearchPic();

    /**
     * 跳转到指定时间
     */
    int seekToTime(int beginTime, int minLen);

    /**
     * 开始播放录像
     * 
     * @param beginTime
     *            开始时间
     * @param endTime
     *            结束时间
     */
    int startPlay(Calendar beginTime, Calendar endTime);

    /**
     * 设置播放速度
     */
    int setPlaySpeed(int speed);

    /**
     * 根据分钟寻找距离最近的录像索引
     * 
     * @return 距离最近的录像索引
     */
    int dealWithRecordEffectiveByMinute(int index);

}
