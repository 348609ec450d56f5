/*
 * Reports storage capacity by adding up every card in the StorageInfo reply. It formats the
 * storage with an OPStorageManager clear command. Each result goes straight to the view.
 */
package org.evdeno.wei.vlife.funSDK.devicestore.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;
import org.evdeno.wei.vlife.funSDK.devicestore.listener.DevSetupStorageContract;

/**
 * The camera's storage ("StorageInfo": one entry per card with TotalSpace and FreeSpace in MB).
 * A camera without a card reports an error.
 */
public class DevSetupStoragePresenter extends XMBasePresenter<DeviceManager> {
    private final DevSetupStorageContract.IDevSetupStorageView view;

    public DevSetupStoragePresenter(DevSetupStorageContract.IDevSetupStorageView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public void getStorageInfo() {
        DevConfigCall.get(getDevId(), "StorageInfo", -1, (json, errorId) -> {
            JSONArray cards = json == null ? null : JSON.parseObject(json).getJSONArray("StorageInfo");
            // No reply, no array or an empty array all lead to the error callback, so the success
            // callback always reports hasStorage as true.
            if (cards == null || cards.isEmpty()) {
                view.getStorageDataError(getDevId());
                return;
            }
            long total = 0, free = 0;
            for (int i = 0; i < cards.size(); i++) {
                JSONObject card = cards.getJSONObject(i);
                total += card.getLongValue("TotalSpace");
                free += card.getLongValue("FreeSpace");
            }
            // Sizes stay in MB with an M suffix. The free percentage uses integer division: total
            // 1000 and free 333 give 33%. A total of 0 gives 0% instead of dividing by zero.
            view.getStorageDataSuccess(total + "M", (total - free) + "M", free + "M", (total == 0 ? 0 : free * 100 / total) + "%", true);
        });
    }

    public void formatStorage() {
        DevConfigCall.cmd(getDevId(), 1460, "OPStorageManager", "{\"Action\":\"Clear\",\"Type\":\"Data\"}",
                (json, errorId) -> view.onFormatResult(json != null));
    }
}
