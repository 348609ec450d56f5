// Stands in for the camera SDK's image download base (com.manager.image.BaseImageManager).
package com.manager.image;

import android.graphics.Bitmap;

public class BaseImageManager {
    protected OnImageManagerListener listener;
    protected String devId;

    public void setOnImageManagerListener(OnImageManagerListener listener) {
        this.listener = listener;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public interface OnImageManagerListener {
        void onDownloadResult(boolean isSuccess, String imagePath, Bitmap bitmap, int index);
    }
}
