// Stands in for the camera SDK's recording file manager (com.manager.device.media.file.FileManager): the stand-in
// cloud keeps no recordings, so a deletion is answered as nothing deleted.
package com.manager.device.media.file;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class FileManager<T> {
    private final OnFileSearchListener listener;

    public FileManager(OnFileSearchListener listener) {
        this.listener = listener;
    }

    public void init() {
    }

    public boolean deleteRecordByCloud(String devId, String... files) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDeleteResult(devId, false, -1));
        return true;
    }

    public interface OnFileSearchListener {
        void onSearchResult(List searchResultList);

        void onDeleteResult(String devId, boolean isSuccess, int errorId);
    }
}
