package org.evdeno.wei.vlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
    @Test
    public void withoutATokenTheLauncherShowsTheLoginScreen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Built directly rather than with launch, so the launcher's first started intent is only
        // read and never followed; try-with-resources closes the controller.
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(type, launch).setup()) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void loggingInWithTheSeedPasswordShowsTheHomesDevices() {
        MainActivity main = logIn();
        RecyclerView devices = main.findViewById(R.id.devicelist);
        // The test passes once rows appear; waitFor fails it after 10 s.
        waitFor(() -> hasRows(devices));
    }
}
