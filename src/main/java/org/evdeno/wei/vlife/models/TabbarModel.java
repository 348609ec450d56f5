/*
 * Supplies one tab's title and its selected and unselected icon ids to a tab layout through the
 * CustomTabEntity interface.
 */
package org.evdeno.wei.vlife.models;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabbarModel implements CustomTabEntity {

    public TabbarModel(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * A title-only tab leaves both icon ids at 0.
     */
    public TabbarModel(String title) {
        this.title = title;
    }

    /**
     * The fields are public and mutable, so a change to them is returned by the next getter call.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }


}
