package com.brirolor.blelib.listener;

public interface OnSettingResultListener {
    /**
     * command is the setting key the watch acknowledged, value its status (0 = done).
     */
    void onSettingResult(int command, int value);
}
