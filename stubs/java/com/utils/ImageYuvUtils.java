// Stands in for the camera SDK's camera frame helper (com.utils.ImageYuvUtils): copies a YUV_420_888 image into
// an I420 (type 0) or NV21 (type 1) byte array.
package com.utils;

import android.media.Image;

import java.nio.ByteBuffer;

public class ImageYuvUtils {
    public static byte[] getBytesFromImageAsType(Image image, int type, int unused) {
        int w = image.getWidth(), h = image.getHeight();
        byte[] out = new byte[w * h * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int pos = 0;
        for (int p = 0; p < 3; p++) {
            ByteBuffer buf = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride(), pixelStride = planes[p].getPixelStride();
            int pw = p == 0 ? w : w / 2, ph = p == 0 ? h : h / 2;
            for (int y = 0; y < ph; y++)
                for (int x = 0; x < pw; x++) {
                    byte v = buf.get(y * rowStride + x * pixelStride);
                    if (p == 0 || type == 0) out[pos++] = v;
                    else out[w * h + (y * pw + x) * 2 + (p == 2 ? 0 : 1)] = v;
                }
        }
        return out;
    }
}
