// Stands in for the camera SDK's QR pairing contract (com.manager.device.bind.qrcode.contract.QRConfigResultContract).
package com.manager.device.bind.qrcode.contract;

public interface QRConfigResultContract {
    interface IQRConfigResultPresenter {
        void getQRConfigDevInfo(String ipAddress);

        String getQRConfigRandomUuid();

        void initQrConfigServer(String serverUrl);

        void releaseGetQRConfigDevInfo();

        void stopGetQRConfigDevInfo();
    }
}
