/*
 * Exercises the camera screens end to end through FunSDK: live view controls, pan-tilt, snapshots,
 * recording, talk, video call, motion detection, card playback, settings and removal. Before each
 * test the seed camera's serial is deleted from FunSDK and added again, so every test starts with
 * a fresh camera. Private state of screens and presenters is read by reflection through field().
 * What the camera stored is read back with camera(), which asks FunSDK for the named configuration
 * and waits for the reply. Most tests start from openCamera, which waits until the live view is
 * playing.
 */
package org.evdeno.wei.vlife.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.lib.FunSDK;
import com.manager.device.media.MediaManager;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.DeviceCameraActivity;
import org.evdeno.wei.vlife.funSDK.record.presenter.DevRecordPresenter;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CameraTest extends AppTest {
    @Before
    public void addCameraToItsCloud() {
        // RECORD_AUDIO is granted for every test; the video call test also grants CAMERA itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FunSDK.SysDeleteDev(0, (String) device("smart-monitor").get("sn"), 0); // a fresh camera: the stand-in outlives a test
        // The camera is added again with user admin, an empty password and the name "Wi-Fi
        // camera".
        FunSDK.SysAddDevice(0, (String) device("smart-monitor").get("sn"), "admin", "", "Wi-Fi camera", 0, 0);
    }

    /** The camera's settings, opened from the live view's title bar. */
    private Activity openSettings() throws Exception {
        // Goes through openCamera, so the live view is already playing when the settings open.
        DeviceCameraActivity cam = openCamera();
        ((TitleBar) cam.findViewById(R.id.titleBar)).getRightView().performClick();
        Activity settings = follow(cam);
        settle();
        return settings;
    }

    private DeviceCameraActivity openCamera() throws Exception {
        DeviceCameraActivity cam = (DeviceCameraActivity) openDevice("smart-monitor");
        // Polls the activity's private isPlay flag until it is true, then calls settle().
        waitFor(() -> field(cam, "isPlay"));
        settle();
        return cam;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        // Walks from the runtime class up through its superclasses, so a field declared in a base
        // class is still found; the first class that declares the name wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong T only fails where the caller uses the value.
                return (T) f.get(o);
            } catch (ReflectiveOperationException e) {
                // declared higher up
            }
        }
        // No class in the chain declares the name, so the test fails with the field name as its
        // message.
        throw new AssertionError(name);
    }

    /** What the camera keeps under this name: a configuration, or the last command of that name it ran. */
    private String camera(String name) {
        // A one-slot array lets the callback write the answer, because a captured local must be
        // effectively final.
        String[] answer = {null};
        // The lambda given to GetId receives the reply, and its c.str is kept as the answer.
        FunSDK.DevGetConfigByJson(FunSDK.GetId(0, (msg, c) -> {
            answer[0] = c.str;
            return 0;
        }), (String) device("smart-monitor").get("sn"), name, -1, 0);
        // Blocks until the reply arrives; a reply whose str is null would keep it waiting.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static MediaManager player(Activity screen) {
        // Takes channel 0's media manager from the screen's private presenter.
        return ((org.evdeno.wei.vlife.funSDK.preview.presenter.DevMonitorPresenter) field(screen, "presenter")).getCurSelMonitorManager(0);
    }

    @Test
    public void liveViewMutesSwitchesStreamAndGoesFullScreen() throws Exception {
        DeviceCameraActivity cam = openCamera();
        MediaManager player = player(cam);
        cam.findViewById(R.id.muteBtn).performClick();
        // A single click must both select the mute button and turn the player's sound on.
        assertTrue(cam.findViewById(R.id.muteBtn).isSelected() && player.getPlayerAttribute().isSound());
        int stream = player.getStreamType();
        cam.findViewById(R.id.resolutionBtn).performClick();
        settle();
        // The stream types are 0 and 1 here, so 1 - stream is the other one: 0 becomes 1 and 1
        // becomes 0.
        assertEquals(1 - stream, player.getStreamType());
        // After the switch, media must still be open on the player's handle.
        assertTrue(FunSDK.IsMediaOpen(player.getPlayHandle()));
        cam.findViewById(R.id.fullBtn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, cam.getRequestedOrientation());
        // The screen keeps playing through the turn: it takes the orientation change itself.
        assertTrue((cam.getPackageManager().getActivityInfo(cam.getComponentName(), 0).configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0);
        // Robolectric does not rotate by itself, so the test switches the qualifiers to landscape
        // and calls onConfigurationChanged directly.
        RuntimeEnvironment.setQualifiers("+land");
        cam.onConfigurationChanged(cam.getResources().getConfiguration());
        assertEquals(View.GONE, cam.findViewById(R.id.titleBar).getVisibility());
        // goBlackView must return the screen to portrait and clear fullBtn's selection.
        cam.findViewById(R.id.goBlackView).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, cam.getRequestedOrientation());
        assertFalse(cam.findViewById(R.id.fullBtn).isSelected());
    }

    @Test
    public void ptzTurnsTheCameraWhileADirectionIsHeld() throws Exception {
        // Turns on direction control in the camera's SystemFunction config before the screen
        // opens, because the test expects the direction buttons to be visible.
        FunSDK.DevSetConfigByJson(0, (String) device("smart-monitor").get("sn"), "SystemFunction",
                "{\"OtherFunction\":{\"SupportPTZDirectionControl\":true},\"AlarmFunction\":{}}", -1, 0);
        DeviceCameraActivity cam = openCamera();
        View top = cam.findViewById(R.id.topBtn);
        ImageView arrow = cam.findViewById(R.id.direction_img);
        assertEquals(View.VISIBLE, top.getVisibility());
        // A down event at (1, 1) holds the top direction; the arrow image and the last
        // OPPTZControl command are checked straight away, with no settle.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.drawable.ic_device_camera_position_top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // The full command is the failure message; while the direction is held it must carry cmd 0
        // and stop false.
        assertTrue(camera("OPPTZControl"), camera("OPPTZControl").contains("\"cmd\":0,") && camera("OPPTZControl").contains("\"stop\":false"));
        // Releasing must send the command with stop true and put the arrow back to normal.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.drawable.ic_device_camera_position_normal, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertTrue(camera("OPPTZControl").contains("\"stop\":true"));
    }

    @Test
    public void liveViewTakesSnapshotsRecordsAndTalks() throws Exception {
        DeviceCameraActivity cam = openCamera();
        cam.findViewById(R.id.screenshotBtn).performClick();
        settle();
        assertEquals(cam.getString(R.string.capture_s), ShadowToast.getTextOfLatestToast());
        cam.findViewById(R.id.recordBtn).performClick();
        // Two clicks start and then stop a recording, and the record toast is checked after the
        // second.
        cam.findViewById(R.id.recordBtn).performClick();
        settle();
        assertEquals(cam.getString(R.string.record_s), ShadowToast.getTextOfLatestToast());
        View talk = cam.findViewById(R.id.talkBtn);
        talk.performClick();
        settle();
        // Talking must select the talk button and reveal the video call button.
        assertTrue(talk.isSelected());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.videoCallBtn).getVisibility());
    }

    @Test
    public void videoCallSendsThePhonesCameraToTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager phone = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers a front lens and a back lens on the shadow CameraManager, each under the
        // string of its facing constant, with orientation 90, one 8 to 30 fps range, and output
        // sizes 1280x720 and 864x480.
        for (int lens : new int[]{CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.LENS_FACING_BACK}) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, lens);
            shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadowOf(c).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(8, 30)});
            shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).addOutputSize(new Size(864, 480)).build());
            shadowOf(phone).addCamera(String.valueOf(lens), c);
        }
        DeviceCameraActivity cam = openCamera();
        cam.findViewById(R.id.videoCallBtn).performClick();
        Activity call = follow(cam);
        // The call screen counts as ready once the mic is selected; the encoder's private
        // cameraDevice is then polled until a phone camera has opened.
        waitFor(() -> call.findViewById(R.id.iv_mic).isSelected());
        Object encoder = field(call, "videoEncodeManager");
        waitFor(() -> field(encoder, "cameraDevice") != null);
        // The timer is read as soon as the camera opens and must still show 00:00.
        assertEquals("00:00", ((TextView) call.findViewById(R.id.tv_time_show)).getText().toString());
        assertTrue(((com.manager.device.media.encode.VideoEncodeManager) encoder).isCameraRecording());
        // ll_mic turns the mic off, and ll_close_talk ends the call and finishes the screen.
        call.findViewById(R.id.ll_mic).performClick();
        assertFalse(call.findViewById(R.id.iv_mic).isSelected());
        call.findViewById(R.id.ll_close_talk).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void motionDetectionIsKeptByTheCamera() throws Exception {
        // The switch is flipped on one screen and read back on a second, newly opened screen, so
        // the new value has to come back from the camera rather than from the old view.
        Switch motion = openCamera().findViewById(R.id.motion_detection_switch);
        boolean was = motion.isChecked();
        motion.performClick();
        settle();
        assertEquals(!was, ((Switch) openCamera().findViewById(R.id.motion_detection_switch)).isChecked());
    }

    @Test
    public void playbackPlaysTheDaysRecordsPausesSpeedsAndStepsDays() throws Exception {
        DeviceCameraActivity cam = openCamera();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.playBackLayout).getVisibility());
        cam.findViewById(R.id.playBackBtn).performClick();
        Activity playback = follow(cam);
        RecyclerView records = playback.findViewById(R.id.recordsList);
        waitFor(() -> hasRows(records));
        // The presenter's private recordManager plays the records, and playback must start on its
        // own once rows appear.
        MediaManager player = field(field(playback, "presenter"), "recordManager");
        waitFor(() -> player.getPlayState() == MediaManager.PLAY_START);
        DevRecordPresenter shown = field(playback, "presenter");
        // Up to ten rounds of settle() wait for row 0's thumbnail; if it never comes, the
        // assertion message reports the list's height.
        for (int i = 0; i < 10 && shown.getLocalVideoThumb(0) == null; i++) settle();
        assertTrue("rows " + records.getHeight(), shown.getLocalVideoThumb(0) != null);
        // Row 0's thumbnail view is found by its tag and must show the same bitmap the presenter
        // holds.
        ImageView thumb = records.findViewWithTag("lsiRecordInfo:0");
        assertEquals(shown.getLocalVideoThumb(0), ((BitmapDrawable) thumb.getDrawable()).getBitmap());
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // Clicking row 0 must make its file the current one.
        assertEquals(shown.getRecordList().get(0), shown.getCurPlayFileInfo());
        // playBtn toggles between pause and start on the same manager.
        playback.findViewById(R.id.playBtn).performClick();
        assertEquals(MediaManager.PLAY_PAUSE, player.getPlayState());
        playback.findViewById(R.id.playBtn).performClick();
        assertEquals(MediaManager.PLAY_START, player.getPlayState());
        playback.findViewById(R.id.resolutionBtn).performClick();
        // In playback the resolution button changes speed: its label must show x2 and the player's
        // speed value must be 1.
        assertTrue(texts(playback.findViewById(R.id.resolutionBtn)).contains("x2"));
        assertEquals(1, player.getPlayerAttribute().getPlaySpeed());
        Calendar day = Calendar.getInstance();
        if (day.get(Calendar.DAY_OF_MONTH) == 1) return; // the screen lists this month's days until the calendar turns back
        day.add(Calendar.DAY_OF_MONTH, -1);
        // previousDate steps back one day; dateView must show that day as yyyy-MM-dd, and the list
        // must fill again.
        playback.findViewById(R.id.previousDate).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()), ((TextView) playback.findViewById(R.id.dateView)).getText().toString());
        waitFor(() -> hasRows(records));
    }

    @Test
    public void aCameraWithoutACardOffersNoPlayback() throws Exception {
        // An empty StorageInfo array means there is no card, so the playback entry must be hidden.
        FunSDK.DevSetConfigByJson(0, (String) device("smart-monitor").get("sn"), "StorageInfo", "[]", -1, 0);
        assertEquals(View.GONE, openCamera().findViewById(R.id.playBackLayout).getVisibility());
    }

    @Test
    public void settingsSetTheCameraLanguageAndAlarmPush() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.device_language_view).performClick();
        String chinese = settings.getString(R.string.SimpChinese);
        // Picks the Simplified Chinese entry by its shown text, then calls settle().
        click(settings.getWindow().getDecorView(), chinese);
        settle();
        assertTrue(texts(settings.findViewById(R.id.device_language_view)).contains(chinese));
        // The camera's General.Location.Language config must then hold SimpChinese.
        assertTrue(camera("General.Location.Language").contains("SimpChinese"));
        Switch push = settings.findViewById(R.id.device_push_switch);
        // Push starts off on the fresh camera; each click must write NetWork.PMS with Enable set
        // first to true and then to false.
        assertFalse(push.isChecked());
        push.performClick();
        settle();
        assertTrue(push.isChecked() && camera("NetWork.PMS").contains("\"Enable\":true"));
        push.performClick();
        settle();
        assertTrue(camera("NetWork.PMS").contains("\"Enable\":false"));
    }

    @Test
    public void settingsFormatTheCard() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.format_view).performClick();
        // The confirm button is looked up from the settings window's decor view.
        settings.getWindow().getDecorView().findViewById(R.id.confirm_click).performClick();
        settle();
        // The toast text is also the failure message.
        assertTrue(toast(), toast().contains(settings.getString(R.string.device_setup_storage_format_success)));
    }

    @Test
    public void removingTheCameraDropsItFromItsCloud() throws Exception {
        // Both values are read before removal and then checked against the server's device map and
        // FunSDK's device list.
        String sn = (String) device("smart-monitor").get("sn"), id = (String) device("smart-monitor").get("id");
        removeDevice(openCamera());
        settle();
        assertFalse(server.state().devices.containsKey(id));
        assertFalse(FunSDK.GetDevList().contains(sn));
    }
}
