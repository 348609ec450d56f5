/*
 * Saves a picture flip through DevCameraSetPresenter and reads it back. The view is a dynamic
 * proxy: on every onUpdateView it parses the JSON into a Camera.Param DevCameraConfig and records
 * the flip flag, so the list gets one entry per read that parses. The first read must show no
 * flip. The flag is then set on the same config, its send message is saved, and a second read must
 * show the flip.
 */
package org.evdeno.wei.vlife.funSDK.config.imageconfig.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lib.FunSDK;

import org.evdeno.wei.vlife.funSDK.config.imageconfig.listener.DevCameraSetContract;
import org.evdeno.wei.vlife.funSDK.entity.DevCameraConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevCameraSetPresenterTest {
    @Test
    public void aSavedPictureFlipIsReadBack() {
        // Adds the serial flip-cam to FunSDK with user admin and an empty password before the
        // presenter uses it.
        FunSDK.SysAddDevice(0, "flip-cam", "admin", "", "cam", 0, 0);
        List<Boolean> flips = new ArrayList<>();
        DevCameraConfig config = new DevCameraConfig("Camera.Param");
        DevCameraSetContract.IDevCameraSetView view = (DevCameraSetContract.IDevCameraSetView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{DevCameraSetContract.IDevCameraSetView.class}, (p, m, a) -> {
                    // Only onUpdateView calls whose JSON parses are counted; every view method
                    // gets null back.
                    if (m.getName().equals("onUpdateView") && config.onParse((String) a[0])) flips.add(config.ismPictureFlip());
                    return null;
                });
        DevCameraSetPresenter presenter = new DevCameraSetPresenter(view);
        presenter.setDevId("flip-cam");
        presenter.getCameraInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // The config filled by the first read is reused, and only the flip is changed before
        // getSendMsg builds the message.
        config.setmPictureFlip(true);
        // The save and the second read are both started before the looper is idled once.
        presenter.setCameraInfo(config.getSendMsg());
        presenter.getCameraInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two entries are expected, in order: the read before the save and the read after
        // it.
        assertEquals(List.of(false, true), flips);
    }
}
