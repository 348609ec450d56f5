/*
 * Runs login, monitor setup and start through DevMonitorPresenter against a proxy view and
 * compares the logged onLogin and onPlayState calls. A device added to FunSDK must log in and
 * report play state 0 with no error. An unknown serial must fail both steps with EE_DEV_NOT_ADDED.
 * The calls list is a field shared by both runs, so the test clears it between them.
 */
package org.evdeno.wei.vlife.funSDK.preview.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.lib.FunSDK;

import org.evdeno.wei.vlife.funSDK.preview.listener.DevMonitorContract;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevMonitorPresenterTest {
    /**
     * Each entry is a method name followed by its arguments in Arrays.toString form, for example
     * onLoginResult[true, 0].
     */
    private final List<String> calls = new ArrayList<>();
    private final DevMonitorContract.IDevMonitorView view = (DevMonitorContract.IDevMonitorView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{DevMonitorContract.IDevMonitorView.class}, (p, m, a) -> {
                // getContext returns the Robolectric application, and only onLogin* and
                // onPlayState calls are logged.
                if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                if (m.getName().startsWith("onLogin") || m.getName().equals("onPlayState")) calls.add(m.getName() + Arrays.toString(a));
                // Methods that return boolean get false, because null cannot be unboxed to a
                // primitive; all other methods get null.
                return m.getReturnType() == boolean.class ? false : null;
            });

    /**
     * Returns the shared list itself, so it still holds earlier runs' calls until it is cleared.
     */
    private List<String> loginAndPlay(String devId) {
        DevMonitorPresenter presenter = new DevMonitorPresenter(view);
        presenter.setDevId(devId);
        presenter.loginDev();
        // Channel 0 renders into a new, empty FrameLayout that is not attached to any window.
        presenter.initMonitor(0, new FrameLayout(RuntimeEnvironment.getApplication()));
        presenter.startMonitor(0);
        // A single idle after all three calls runs the queued callbacks, so the login result is
        // logged before the play state.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void loginAndStreamSucceedForAnAddedDeviceAndFailForAnUnknownOne() {
        FunSDK.SysAddDevice(0, "added-cam", "admin", "", "cam", 0, 0);
        assertEquals(Arrays.asList("onLoginResult[true, 0]", "onPlayState[0, 0, 0]"), loginAndPlay("added-cam"));
        calls.clear();
        int e = FunSDK.EE_DEV_NOT_ADDED;
        // For the unknown serial the play state's second argument must be -1 and its third the
        // same error as the login.
        assertEquals(Arrays.asList("onLoginResult[false, " + e + "]", "onPlayState[0, -1, " + e + "]"), loginAndPlay("unknown-cam"));
    }
}
