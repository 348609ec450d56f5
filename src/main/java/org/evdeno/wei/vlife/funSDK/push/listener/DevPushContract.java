package org.evdeno.wei.vlife.funSDK.push.listener;

/** Alarm messages of a camera pushed to the phone. */
public class DevPushContract {
    /**
     * Tells the screen whether the camera's alarm push is switched on.
     */
    public interface IDevPushView {
        /**
         * Gets the state the camera reported, or after a failed set the state as it was before.
         */
        void onPushStateResult(boolean isOpen);
    }
}
