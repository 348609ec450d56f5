package org.evdeno.wei.vlife.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.util.MD5;
import org.junit.Test;

import java.util.Map;

import apistub.ApiServer;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** K1, K2 (I7): a device's alarm push shows the in-app popup; a tapped one opens the device's screen. */
public class PushTest extends AppTest {
    @Test
    public void anAlarmShowsThePopupAndATappedOneOpensTheDevice() throws Exception {
        MainActivity main = logIn();
        Map<String, Object> message = server.state().messages.values().iterator().next();
        NotificationMessage push = new NotificationMessage();
        push.notificationExtras = "{\"deviceId\":\"" + message.get("deviceId") + "\",\"deviceProductCode\":\""
                + message.get("deviceCode") + "\",\"msg\":\"Smoke detected\"}";
        String alias = MD5.md5(ApiServer.SEED_PHONE);

        assertTrue(JPushInterface.deliverNotification(main, alias, push, false));
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Smoke detected"));

        assertTrue(JPushInterface.deliverNotification(main, alias, push, true));
        settle();
        assertEquals(message.get("deviceId"), shadowOf(main).getNextStartedActivity().getStringExtra("deviceId"));

        assertFalse("another account's push is not delivered", JPushInterface.deliverNotification(main, "other", push, false));
    }
}
