/*
 * Pairs a presenter interface, which reads and writes the detect-track config, drives PTZ movement
 * and sets the watch preset, with a view interface that gets each outcome back as a success flag
 * plus an error id.
 */
package org.evdeno.wei.vlife.funSDK.config.detecttrack;

import com.google.gson.internal.LinkedTreeMap;

public class DetectTrackContract {
    public interface IDetectTrackPresenter{
        void getDetectTrack();

        void setDetectTrack();

        void devicePTZControl(int command, int channel, int speed, boolean isStop);

        void setWatchPreset();
    }

    public interface IDetectTrackView{
        void onGetDetectTrackResult(boolean isSuccess, LinkedTreeMap<String, Object> result,int errorId);
        void onSetDetectRackResult(boolean isSuccess, int errorId);
        void onSetWatchPresetResult(boolean isSuccess, int errorId);
    }
}
