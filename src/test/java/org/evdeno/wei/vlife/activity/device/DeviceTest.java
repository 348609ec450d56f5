/*
 * Base for device-screen tests. open logs in, routes to a seed device's screen by its code through
 * DeviceRoute in the same way a Home card does, and returns the started activity. The static
 * helpers read strings, test for visible text, collect EditTexts and advance the main looper's
 * clock.
 */
package org.evdeno.wei.vlife.activity.device;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Opens a seed device's screen the way a Home device card does. */
public abstract class DeviceTest extends AppTest {
    protected Activity open(String code) {
        Activity main = logIn();
        // The seed device's id and its code both go to DeviceRoute, which picks the screen.
        DeviceRoute.deviceRouteJump(main, (String) device(code).get("id"), code);
        return follow(main);
    }

    protected Activity settings(Activity screen) {
        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightView().performClick();
        return follow(screen);
    }

    protected static String str(int id, Object... args) {
        // The varargs fill the resource's format placeholders.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * Adds to the caller's list and returns that list, walking children depth first in index
     * order.
     */
    protected static List<EditText> edits(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Lets the screen's delayed work of the next seconds run. */
    protected static boolean later(int seconds) {
        // Advances the main looper's clock by the given seconds, which runs any posted messages
        // that fall due; it returns true so it can end a waitFor condition.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        return true;
    }

    protected static List<EditText> edits(Activity a) {
        return edits(a.getWindow().getDecorView(), new ArrayList<>());
    }
}
