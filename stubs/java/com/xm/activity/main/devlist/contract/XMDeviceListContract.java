// Stands in for the camera SDK demo's device list contract (com.xm.activity.main.devlist.contract.XMDeviceListContract).
package com.xm.activity.main.devlist.contract;

import android.view.View;

public interface XMDeviceListContract {
    interface IXMDeviceListView {
        void onDevItemClick(View view, String devId, int position);

        void onUpdateDevStateResult();
    }
}
