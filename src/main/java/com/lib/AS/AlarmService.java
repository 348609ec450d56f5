/*
 * Declares the JNI entry points of a native alarm service. They cover initialisation, alarm
 * subscription by device or by user ID, alarm message queries, deletion and read flags, and image
 * download and cancellation. They also cover calendar and status-history queries and cloud video
 * clip lookups. Every call takes a native user handle and a sequence number, all but
 * StopDownloadAlarmMsgImage also take a JSON string, and all return an int. Each annotation
 * records the native command name, in some cases its numeric command ID, and a short Chinese
 * description. These methods work only after the library that implements them is loaded; otherwise
 * the first call throws UnsatisfiedLinkError.
 */
package com.lib.AS;

import com.lib.FunSDKAnnotation;

public class AlarmService {
    @FunSDKAnnotation(
            method = "AS_DELETE_ALARM / 删除报警信息",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int DeleteAlarm(int hUser,String szReqJson,int nSeq);

    /**
     * Subscribes by device; DevsAlarmUnSubscribe undoes it, and UserIDAlarmSubscribe is the
     * variant keyed by user ID.
     */
    @FunSDKAnnotation(
            method = "AS_DEVS_ALARM_SUBSCRIBE / 报警订阅",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int DevsAlarmSubscribe(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_DEVS_ALARM_UNSUBSCRIBE / 取消报警订阅",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int DevsAlarmUnSubscribe(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_DOWNLOAD_ALARM_MSG_IMAGE / 报警消息图片下载",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int DownloadAlarmMsgImage(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_GET_ALARM_MSG_TRANSLATION_AND_ICON = 6419 / 获取报警消息翻译与图标",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int GetAlarmMsgTranslationAndIcon(int hUser,String szReqJson,int nSeq);

    /**
     * Per its annotation, counts stored records within a time range, and the request selects
     * whether messages or videos are counted.
     */
    @FunSDKAnnotation(
            method = "AS_GET_STORAGE_INFO_COUNT = 6417 / 根据时间段获取存储信息条数（可选择消息条数还是视频条数）",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int GetStorageInfoCount(int hUser,String szReqJson,int nSeq);

    /**
     * Takes an info JSON rather than a request; its annotation names it the alarm service
     * initialisation.
     */
    @FunSDKAnnotation(
            method = "AS_INIT_INFO / 报警服务初始化",
            param = "int hUser, String szInfoJson, int nSeq")
    public static native int Init(int hUser,String szInfoJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_QUERY_ALARM_MSG_LIST / 查询报警消息列表",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryAlarmMsgList(int hUser,String szReqJson,int nSeq);

    /**
     * Time-range variant of QueryAlarmMsgList.
     */
    @FunSDKAnnotation(
            method = "AS_QUERY_ALARM_MSG_LIST_BY_TIME / 按时间查询报警消息列表",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryAlarmMsgListByTime(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_QUERY_CALENDAR_BY_TIME / 日历功能",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryCalendarByTime(int hUser,String szReqJson,int nSeq);

    /**
     * Looks up a cloud video clip by a point in time, while QueryVideoClipsByFileName looks one up
     * by file name.
     */
    @FunSDKAnnotation(
            method = "AS_QUERY_CLOUD_VIDEO_CLIP_INFO_BY_POINT / 根据时间点查询云视频片段信息",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryCloudVideoClipInfoByPoint(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_QUERY_STATUS_HISTORY_RECORD / 查询状态历史记录",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryStatusHistoryRecord(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_QUERY_SUBSCRIBE_STATUS / 查询订阅状态",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QuerySubscribeStatus(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_QUERY_VIDEO_CLIP_BY_NAME = 6418 / 按文件名称查询对应的云存储视频片段信息",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int QueryVideoClipsByFileName(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_SET_ALARM_MSG_READ_FLAG = 6416 / 设置报警消息已读标志",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int SetAlarmMsgReadFlag(int hUser,String szReqJson,int nSeq);

    /**
     * Takes only the user handle and sequence number; per its annotation, it cancels all images
     * still waiting in the download queue.
     */
    @FunSDKAnnotation(
            method = "AS_STOP_DOWNLOAD_ALARM_MSG_IMAGE / 取消等待队列中所有未下载的图片",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int StopDownloadAlarmMsgImage(int hUser,int nSeq);

    /**
     * User-ID counterpart of DevsAlarmSubscribe; UserIDAlarmUnSubscribe undoes it.
     */
    @FunSDKAnnotation(
            method = "AS_USERID_ALARM_SUBSCRIBE / 报警订阅(UserID)",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int UserIDAlarmSubscribe(int hUser,String szReqJson,int nSeq);

    @FunSDKAnnotation(
            method = "AS_USERID_ALARM_UNSUBSCRIBE / 取消报警订阅(UserID)",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int UserIDAlarmUnSubscribe(int hUser,String szReqJson,int nSeq);

    /**
     * Per its annotation, asks whether any alarm message has been generated.
     */
    @FunSDKAnnotation(
            method = "AS_WHETHER_AN_ALARM_MSG_IS_GENERATED / 是否有报警消息产生",
            param = "int hUser, String szReqJson, int nSeq")
    public static native int WhetherAnAlarmMsgIsGenerated(int hUser,String szReqJson,int nSeq);
}
