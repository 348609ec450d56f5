package org.evdeno.wei.vlife.util;

/**
 * Tells the screen that opened a child screen (for example the room list under "add room") that the child is done.
 */
public class backUtil {

    public interface OnResultListener {
        void onResult();
    }

    /**
     * Only one listener is held at a time: setting one replaces the last, and null clears it.
     */
    private static OnResultListener listener;

    public static void setOnResultListener(OnResultListener onResultListener) {
        listener = onResultListener;
    }

    public static void back() {
        // With no listener set, back does nothing.
        if (listener != null) {
            listener.onResult();
        }
    }
}
