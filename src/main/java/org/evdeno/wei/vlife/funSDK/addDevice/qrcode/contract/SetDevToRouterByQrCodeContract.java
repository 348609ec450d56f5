package org.evdeno.wei.vlife.funSDK.addDevice.qrcode.contract;

import android.content.Context;

import com.manager.db.XMDevInfo;

/** Putting a camera on the Wi-Fi network by a QR code it reads. */
public class SetDevToRouterByQrCodeContract {
    /**
     * Callbacks from the presenter. onPrintConfigDev gets progress text, for example "state:3".
     */
    public interface ISetDevToRouterByQrCodeView {
        Context getContext();

        void onSetDevToRouterResult(boolean isSuccess, XMDevInfo xmDevInfo);

        void onAddDevToAccountResult(boolean isSuccess, int errorId);

        void onSyncDevTimeResult(boolean isSuccess, int errorId);

        void onPrintConfigDev(String text);
    }
}
