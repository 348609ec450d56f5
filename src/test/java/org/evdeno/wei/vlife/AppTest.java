package org.evdeno.wei.vlife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.push.JiGuangManager;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Base of the app's screen tests: the API stand-in server runs on this machine with its seed data, the app's
 * server address points at it, and the user has already accepted the agreement on an earlier launch.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        server.reset();
        // The app's singletons outlive one test's application: point them at this test's.
        Field prefs = SharedPrefsHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SharedPrefsHelper.init(RuntimeEnvironment.getApplication());
        SharedPrefsHelper.getInstance().putBoolean("is_first_launch", false);
        JiGuangManager.initJiGuangSDK(RuntimeEnvironment.getApplication()); // as MyApplication does on a later start
        AppConfig.familyList = null; // the home list a previous test's screens chose from
        AppConfig.selectedSmartId = "";
    }

    /** Whether the list shows loaded rows (an adapter's empty-state view is one item too, before the answer and after it). */
    public static boolean hasRows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a instanceof BaseQuickAdapter ? !((BaseQuickAdapter<?, ?>) a).getItems().isEmpty() : a != null && a.getItemCount() > 0;
    }

    /** Runs the main looper, and the network threads' answers posted to it, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network answers and posted work run for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        quiet();
    }

    /** Runs the main looper until the app's requests in flight are answered and their answers handled. */
    public static void quiet() {
        try {
            Field f = NetworkApi.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) f.get(NetworkApi.getInstance())).dispatcher();
            do { // an answer is posted to the looper before its call counts as done, and may start the next call
                waitFor(() -> calls.runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls.runningCallsCount() > 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        quiet();
        return c.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Logs the seed user in through the login screen, as a user would, and returns the main screen it opens. */
    public static MainActivity logIn() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(ApiServer.SEED_PHONE);
        ((EditText) login.findViewById(R.id.pwd_or_code)).setText(ApiServer.SEED_PASSWORD);
        login.findViewById(R.id.agreementBtn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) follow(login);
    }

    /** Logs in and opens the seed device of this type from Home as the device card does (DeviceRoute with id and SN). */
    public Activity openDevice(String code) {
        MainActivity main = logIn();
        RecyclerView devices = main.findViewById(R.id.devicelist);
        waitFor(() -> hasRows(devices));
        settle();
        Map<String, Object> d = device(code);
        DeviceRoute.deviceRouteJump(main, (String) d.get("id"), code, (String) d.get("sn"));
        return follow(main);
    }

    /** From a device screen: the title bar's settings → DeviceSettingActivity → remove → confirm. */
    public static void removeDevice(Activity screen) {
        ((com.hjq.bar.TitleBar) screen.findViewById(R.id.titleBar)).getRightView().performClick();
        Activity settings = follow(screen);
        settings.findViewById(R.id.delete_btn).performClick();
        settings.getWindow().getDecorView().findViewById(R.id.confirm_click).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
    }

    /** The server's first device of this type. */
    public Map<String, Object> device(String code) {
        return server.state().devices.values().stream().filter(d -> code.equals(d.get("code"))).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    public String prop(String code, String key) {
        return ((Map<String, String>) device(code).get("props")).get(key);
    }

    /** The activity the given one started last, launched as the app would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the visible view under root that shows exactly this text (a popup's button, a list row). */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the view, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Chooses "album" on the photo menu and answers the picture selector with one picture. */
    public static void pickPhoto(Activity a) throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        click(a.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.select_album));
        java.io.File f = new java.io.File(a.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia m = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(f.getPath(), "image/png");
        m.setRealPath(f.getPath());
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new java.util.ArrayList<>(List.of(m)));
    }

    /** Points the app at a closed port on this machine, so its next requests fail (the next test's start points it back); returns the port. */
    public static int goOffline() throws java.io.IOException {
        int port;
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("vlife.baseUrl", "http://127.0.0.1:" + port);
        return port;
    }

    /** The latest toast's text ("" without one), also when ToastUtils shows it in its own view. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return "";
        String s = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return (s != null && !s.isEmpty()) || t.getView() == null ? s : String.join("", texts(t.getView()));
    }
}
