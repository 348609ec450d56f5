// Stands in for the camera SDK's path helper (com.utils.PathUtils): the app's own files folder.
package com.utils;

import android.content.Context;

public class PathUtils {
    public static String getAndroidPath(Context context) {
        return context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null).getPath() : context.getFilesDir().getPath();
    }
}
