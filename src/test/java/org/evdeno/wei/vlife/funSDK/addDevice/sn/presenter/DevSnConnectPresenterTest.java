/*
 * Adds the same camera serial twice through DevSnConnectPresenter. The first add must report
 * success and the second failure, and the device must then be known to DevDataCenter. The main
 * looper is idled after each add so that its callback runs before the next step.
 */
package org.evdeno.wei.vlife.funSDK.addDevice.sn.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.manager.db.DevDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevSnConnectPresenterTest {
    @Test
    public void aCameraIsAddedOnceAndThenKnown() {
        List<Boolean> results = new ArrayList<>();
        // The callback records only the success flag and ignores the error id.
        DevSnConnectPresenter presenter = new DevSnConnectPresenter((ok, errorId) -> results.add(ok));
        presenter.addDev("sn-camera-1", "admin", "", "token", 0, "Hall");
        shadowOf(Looper.getMainLooper()).idle();
        presenter.addDev("sn-camera-1", "admin", "", "token", 0, "Hall");
        shadowOf(Looper.getMainLooper()).idle();
        // The order matters: true for the first add, false for the duplicate.
        assertEquals(List.of(true, false), results);
        assertNotNull(DevDataCenter.getInstance().getDevInfo("sn-camera-1"));
    }
}
