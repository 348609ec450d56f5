package org.evdeno.wei.vlife.activity.device;

import android.app.Activity;

import org.evdeno.wei.vlife.R;
import org.junit.Test;

public class DeviceAccessControlTest extends DeviceTest {
    @Test
    public void accessPanelOpensTheDoorAndSwitchesMode() {
        Activity panel = open("accessControl");
        waitFor(() -> shows(panel, "Door access panel"));
        settle();
        panel.findViewById(R.id.openDoor).performClick();
        waitFor(() -> "1".equals(prop("accessControl", "door")));
        panel.findViewById(R.id.mode_switch).performClick();
        waitFor(() -> "0".equals(prop("accessControl", "mode")));
    }
}
