// Stands in for the camera SDK's device ability contract (com.xm.activity.device.devset.ability.contract.XMDevAbilityContract).
package com.xm.activity.device.devset.ability.contract;

import android.app.Activity;

import com.xm.activity.device.devset.ability.data.AbilityInfo;

public interface XMDevAbilityContract {
    interface IXMDevAbilityView {
        Activity getActivity();

        void onUpdateDevAbilityResult(boolean isSuccess);
    }

    interface IXMDevAbilityPresenter {
        int getAbilityCount();

        AbilityInfo getAbilityEnable(int position);

        void updateDevAbility();
    }
}
