// Stands in for the camera SDK's cloud ability callback (com.manager.sysability.OnSysAbilityResultListener).
package com.manager.sysability;

import java.util.List;

public interface OnSysAbilityResultListener<T> {
    void onSupportResult(T result, boolean isFromServer);

    interface OnAllDevAbilityResultListener {
        void onUpdateAllDevAbilityResult(List<String> devIds);
    }

    interface OnHasDevSupportCloudListener {
        void onHasDevSupportCloud(boolean hasDevSupportCloud);
    }
}
