/*
 * Told when the watch reports its language list or current language.
 */
package com.brirolor.blelib.listener;

import java.util.List;

public interface OnSettingInfoChangeListener {
    void onLanguageListChange(List<Integer> languageList);

    void onLanguageChange(int language);
}
