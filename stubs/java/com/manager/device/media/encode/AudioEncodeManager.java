// Stands in for the camera SDK's talk audio recorder (com.manager.device.media.encode.AudioEncodeManager): PCM
// from the microphone (AudioRecord), handed to the listener buffer by buffer.
package com.manager.device.media.encode;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioEncodeManager {
    private AudioRecord audioRecord;
    private int bufferSize;
    private OnAudioEncodeListener listener;
    private volatile boolean recording;

    public AudioEncodeManager(Context context) {
    }

    @SuppressWarnings("MissingPermission")
    public void initAudio(int sampleRate, int audioFormat, int channel) {
        int channelConfig = channel == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), 640);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    public void setOnAudioEncodeListener(OnAudioEncodeListener listener) {
        this.listener = listener;
    }

    public void startAudioRecord() {
        if (audioRecord == null || recording) return;
        recording = true;
        audioRecord.startRecording();
        new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n > 0 && listener != null) listener.onAudioDataResult(buffer, n);
            }
        }).start();
    }

    public void stopAudioRecord() {
        if (!recording) return;
        recording = false;
        audioRecord.stop();
    }

    public void release() {
        stopAudioRecord();
        if (audioRecord != null) audioRecord.release();
        audioRecord = null;
    }

    public interface OnAudioEncodeListener {
        AudioEncodeManager getAudioEncodeManager();

        void onAudioDataResult(byte[] data, int length);

        void startAudioRecord();

        void stopAudioRecord();
    }
}
