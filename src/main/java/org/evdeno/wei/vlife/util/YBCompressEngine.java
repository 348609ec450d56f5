package org.evdeno.wei.vlife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shrinks picked photos before upload: at most MAX_SIDE pixels on the long side, saved as JPEG in the cache.
 * A photo that cannot be read is handed back unchanged (null compressed path).
 */
public class YBCompressEngine implements CompressFileEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The callback fires once for every source photo, including the ones that failed.
        for (Uri uri : source) {
            // Stays null when any step fails, so the original photo is used.
            String compressed = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only width and height, with no pixels loaded.
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inSampleSize = 1;
                // Halves until the long side fits. For 4000 by 3000 the long side goes 4000, 2000,
                // then 1000 at inSampleSize 4, giving about 1000 by 750.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap;
                // The first stream was consumed, so the photo is opened again for the full decode.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    // A failed decode leaves bitmap null. The exception it causes here is caught,
                    // so compressed stays null. JPEG quality is 80.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                compressed = file.getAbsolutePath();
            } catch (Exception ignored) {
            }
            // PictureSelector finds the photo by its path: a plain path for a file, the uri text otherwise
            call.onCallback("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(), compressed);
        }
    }
}
