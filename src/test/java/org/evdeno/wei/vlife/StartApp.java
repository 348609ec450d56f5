/*
 * Walks the app's first-run path in one test with native graphics, so each screen renders into a
 * real bitmap. Each step uses AppTest's helpers to launch the activity the previous screen started
 * and to wait for its network answers. The class does not extend AppTest, so that setup never
 * marks the first launch as done, and the login screen shows its agreement before the fields are
 * filled. Screenshots go through the show helper, which waits for pending work before drawing.
 */
package org.evdeno.wei.vlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.evdeno.wei.vlife.util.YBTools;

import apistub.ApiServer;

/**
 * The app's start in its host (Robolectric), with the API stand-in server up: the manifest's launcher, the agreement,
 * the login screen with the seed user, then the three tabs of the main screen. Each screen is saved as a PNG under
 * target/screens and its visible texts are printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative to the working directory the test runs from; created at the start of the test.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so a failing step still shuts the server down.
        ApiServer server = ApiServer.start();
        try {
            dir.mkdirs();
            Context ctx = RuntimeEnvironment.getApplication();
            // Asks the package manager for the launcher the manifest declares instead of naming a
            // class.
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            Activity launcher = AppTest.launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            show(launcher, "1-launch");

            Activity login = AppTest.follow(launcher);
            show(login, "2-login-agreement");
            // The agreement is accepted by its localized button text before the fields are filled,
            // as a first-time user would.
            AppTest.click(login.getWindow().getDecorView(), YBTools.localized(R.string.read_agree));
            ((EditText) login.findViewById(R.id.username)).setText(ApiServer.SEED_PHONE);
            ((EditText) login.findViewById(R.id.pwd_or_code)).setText(ApiServer.SEED_PASSWORD);
            show(login, "3-login");
            login.findViewById(R.id.login_btn).performClick();
            // The login answer arrives from a network thread, so this polls until the login screen
            // has started its successor.
            AppTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

            Activity main = AppTest.follow(login);
            AppTest.settle();
            show(main, "4-home");
            for (int tab = 1; tab <= 2; tab++) {
                // Switches the static pager directly without animation; tab 1 is saved as 5-smart
                // and tab 2 as 6-me.
                MainActivity.mViewPager.setCurrentItem(tab, false);
                AppTest.settle();
                show(main, tab == 1 ? "5-smart" : "6-me");
            }
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity, String name) throws Exception {
        // Settles first so the answers to the screen's own requests are drawn.
        AppTest.settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A white fill first, so any transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Prints a header naming the activity class and the file, then each visible text indented
        // under it.
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + file + ")");
        for (String text : AppTest.texts(root)) System.out.println("   " + text);
    }
}
