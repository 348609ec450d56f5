/*
 * Creates the network QR code bitmap and starts the DeviceManager's wait in one call. It then
 * relays the manager's Wi-Fi setup callbacks to the view. The presenter registers itself as the
 * listener in initDevToRouterByQrCode, so no callbacks arrive before
 * startSetDevToRouterByQrCodeSimple. stopSetDevToRouterByQrCode ends the wait.
 */
package org.evdeno.wei.vlife.funSDK.addDevice.qrcode.presenter;

import android.graphics.Bitmap;

import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.addDevice.qrcode.contract.SetDevToRouterByQrCodeContract;

/** Shows the QR code with the network and waits for the camera that read it to report itself. */
public class SetDevToRouterByQrCodePresenter extends XMBasePresenter<DeviceManager> implements DeviceManager.OnDevWiFiSetListener {
    private final SetDevToRouterByQrCodeContract.ISetDevToRouterByQrCodeView view;

    public SetDevToRouterByQrCodePresenter(SetDevToRouterByQrCodeContract.ISetDevToRouterByQrCodeView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public Bitmap startSetDevToRouterByQrCodeSimple(String ssid, String pwd, int encryptType) {
        // init runs before start so the listener is registered first; the bitmap is returned for
        // the caller to display.
        Bitmap qrCode = manager.initDevToRouterByQrCode(ssid, pwd, encryptType, null, null, this);
        manager.startDevToRouterByQrCode();
        return qrCode;
    }

    public void stopSetDevToRouterByQrCode() {
        manager.stopDevToRouterByQrCode();
    }

    @Override
    public void onDevWiFiSetState(int state) {
        view.onPrintConfigDev("state:" + state);
        // Every state is logged to the view. A negative state also reports failure with null info;
        // non-negative states are only logged.
        if (state < 0) view.onSetDevToRouterResult(false, null);
    }

    @Override
    public void onDevWiFiSetResult(XMDevInfo devInfo) {
        // A null device info is reported as a failure; otherwise the device goes to the view for
        // the account step.
        view.onSetDevToRouterResult(devInfo != null, devInfo);
    }
}
