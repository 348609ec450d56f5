package org.evdeno.wei.vlife.funSDK.list.listener;

/** The cameras of the camera account and their online state. */
public class DevListConnectContract {
    public interface IDevListConnectView {
        void onUpdateDevListView();

        /**
         * Called once, after the login to every camera has answered. The presenter passes true.
         */
        void onUpdateDevStateResult(boolean isSuccess);

        void onAcceptDevResult(boolean isSuccess);

        void onDeleteDevResult(boolean isSuccess);

        void onGetChannelListResult(boolean isSuccess, int resultCode);

        void onModifyDevNameFromServerResult(boolean isSuccess);
    }
}
