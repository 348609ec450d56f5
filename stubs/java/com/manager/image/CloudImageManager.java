// Stands in for the camera SDK's cloud thumbnail downloader (com.manager.image.CloudImageManager): thumbnails are
// read from the local image folder; the stand-in cloud has none to download.
package com.manager.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.sdk.bean.alarm.AlarmInfo;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;

import java.io.File;

public class CloudImageManager extends BaseImageManager {
    private final String imagePath;

    public CloudImageManager(String imagePath) {
        this.imagePath = imagePath;
    }

    private File file(String name) {
        return new File(imagePath, devId + "_" + name + ".jpg");
    }

    public void downloadVideoThumb(CloudMediaFileInfoBean info, int index, int width, int height) {
        File f = file(String.valueOf(info.getStartTimeByYear().getTime()));
        if (listener != null) listener.onDownloadResult(f.exists(), f.getPath(), getPicBitmap(info, true), index);
    }

    public Bitmap getPicBitmap(CloudMediaFileInfoBean info, boolean isThumb) {
        return BitmapFactory.decodeFile(file(String.valueOf(info.getStartTimeByYear().getTime())).getPath());
    }

    public Bitmap getPicBitmap(AlarmInfo info, boolean isThumb) {
        return BitmapFactory.decodeFile(file(info.getId()).getPath());
    }
}
