package org.evdeno.wei.vlife.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.user.MineSafaAccountActivity;
import org.evdeno.wei.vlife.user.aboutActivity;
import org.evdeno.wei.vlife.user.userDetailActivity;
import org.junit.Test;

/** J7: the settings hub opens profile, account security and about; J5: about shows the version and the policy pages. */
public class SettingsTest extends AppTest {
    @Test
    public void theHubOpensItsScreensAndAboutShowsVersionAndPolicies() {
        MainActivity main = logIn();
        MainActivity.mViewPager.setCurrentItem(2, false);
        main.findViewById(R.id.settingBtn).performClick();
        Activity settings = follow(main);

        int[] items = {R.id.infoView, R.id.accountView, R.id.protocolView};
        Class<?>[] screens = {userDetailActivity.class, MineSafaAccountActivity.class, aboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            settings.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).peekNextStartedActivity().getComponent().getClassName());
            if (i < 2) shadowOf(settings).getNextStartedActivity();
        }

        Activity about = follow(settings);
        assertTrue(texts(about.getWindow().getDecorView()).contains("1.0"));
        about.findViewById(R.id.privacyView).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals("file:///android_asset/PrivacyPolicy_En.html", page.getStringExtra("url"));
    }
}
