package org.evdeno.wei.vlife.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.lib.FunSDK;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.DeviceCameraActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class CameraTest extends AppTest {
    @Before
    public void addCameraToItsCloud() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FunSDK.SysAddDevice(0, (String) device("smart-monitor").get("sn"), "admin", "", "Wi-Fi camera", 0, 0);
    }

    private DeviceCameraActivity openCamera() throws Exception {
        DeviceCameraActivity cam = (DeviceCameraActivity) openDevice("smart-monitor");
        Field isPlay = DeviceCameraActivity.class.getDeclaredField("isPlay");
        isPlay.setAccessible(true);
        waitFor(() -> {
            try {
                return (boolean) isPlay.get(cam);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        settle();
        return cam;
    }

    @Test
    public void liveViewTakesSnapshotsRecordsAndTalks() throws Exception {
        DeviceCameraActivity cam = openCamera();
        cam.findViewById(R.id.screenshotBtn).performClick();
        settle();
        assertEquals(cam.getString(R.string.capture_s), ShadowToast.getTextOfLatestToast());
        cam.findViewById(R.id.recordBtn).performClick();
        cam.findViewById(R.id.recordBtn).performClick();
        settle();
        assertEquals(cam.getString(R.string.record_s), ShadowToast.getTextOfLatestToast());
        View talk = cam.findViewById(R.id.talkBtn);
        talk.performClick();
        settle();
        assertTrue(talk.isSelected());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.videoCallBtn).getVisibility());
    }

    @Test
    public void motionDetectionIsKeptByTheCamera() throws Exception {
        Switch motion = openCamera().findViewById(R.id.motion_detection_switch);
        boolean was = motion.isChecked();
        motion.performClick();
        settle();
        assertEquals(!was, ((Switch) openCamera().findViewById(R.id.motion_detection_switch)).isChecked());
    }

    @Test
    public void playbackOpensWithTodaysRecords() throws Exception {
        DeviceCameraActivity cam = openCamera();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.playBackLayout).getVisibility());
        cam.findViewById(R.id.playBackBtn).performClick();
        Activity playback = follow(cam);
        RecyclerView records = playback.findViewById(R.id.recordsList);
        waitFor(() -> records.getAdapter().getItemCount() > 0);
    }

    @Test
    public void settingsFormatTheCard() throws Exception {
        DeviceCameraActivity cam = openCamera();
        ((TitleBar) cam.findViewById(R.id.titleBar)).getRightView().performClick();
        Activity settings = follow(cam);
        settle();
        settings.findViewById(R.id.format_view).performClick();
        settings.getWindow().getDecorView().findViewById(R.id.confirm_click).performClick();
        settle();
        Toast toast = ShadowToast.getLatestToast();
        String shown = ShadowToast.getTextOfLatestToast() + (toast.getView() == null ? "" : texts(toast.getView()).toString());
        assertTrue(shown, shown.contains(settings.getString(R.string.device_setup_storage_format_success)));
    }

    @Test
    public void removingTheCameraDropsItFromItsCloud() throws Exception {
        String sn = (String) device("smart-monitor").get("sn"), id = (String) device("smart-monitor").get("id");
        removeDevice(openCamera());
        settle();
        assertFalse(server.state().devices.containsKey(id));
        assertFalse(FunSDK.GetDevList().contains(sn));
    }
}
