package org.evdeno.wei.vlife.funSDK.devicestore.listener;

import com.lib.sdk.bean.GeneralInfoBean;

/** The camera's storage card: its space, its recording settings and formatting it. */
public class DevSetupStorageContract {
    public interface IDevSetupStorageView {
        /**
         * Sizes are text with their unit, such as "1024M". freePercent is a whole number followed
         * by "%".
         */
        void getStorageDataSuccess(String totalSpace, String usedSpace, String freeSpace, String freePercent, boolean hasStorage);

        void getStorageDataError(String devId);

        void getStorageConfigResult(GeneralInfoBean bean);

        void onFormatResult(boolean result);

        void changeVideoFullStateResult(boolean enable);
    }
}
