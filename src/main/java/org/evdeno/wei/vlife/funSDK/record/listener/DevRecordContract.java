/*
 * Callbacks through which a recording screen receives search, calendar, playback, delete, download
 * and thumbnail results.
 */
package org.evdeno.wei.vlife.funSDK.record.listener;

import android.content.Context;
import android.graphics.Bitmap;

/** Playback of a camera's recordings (on the device's card or in the cloud). */
public class DevRecordContract {
    public interface IDevRecordView {
        Context getContext();

        void onSearchRecordByTimeResult(boolean isSuccess);

        void onSearchRecordByFileResult(boolean isSuccess);

        /**
         * The record presenter passes a HashMap whose keys and values are both the yyyyMMdd dates
         * with recordings.
         */
        void onSearchCalendarResult(boolean isSuccess, Object result);

        void onPlayStateResult(int playState, int value);

        void onPlayInfoResult(String currentTime, String totalTime);

        void onDeleteVideoResult(boolean isSuccess, int errorId);

        void onDownloadProgress(int progress);

        void onDownloadState(int state, String filePath);

        void onUpdateVideoThumb(Bitmap bitmap, int position);

        void onUpdateView();
    }
}
