/*
 * Callback contract for receiving health readings, with one method per bean type: steps, heart
 * rate, blood pressure, blood oxygen and sleep.
 */
package com.brirolor.blelib.listener;

import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.SleepCwmBean;

public interface OnDataChangeListener {

    void onStepsChange(DayStepBean stepsBean);

    void onHRChange(HeartRateBean hrBean);

    void onBPChange(BloodPressureBean bpBean);

    void onBOChange(BloodOxygenBean boBean);

    void sleepCwmDataResult(SleepCwmBean sleepData);
}
