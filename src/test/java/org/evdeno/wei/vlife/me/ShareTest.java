package org.evdeno.wei.vlife.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceControl.DeviceShareActivity;
import org.junit.Test;

import java.util.Map;

/** J6: the users a device is shared with, and cancelling one share. */
public class ShareTest extends AppTest {
    @Test
    public void aShareIsListedAndCancelled() {
        logIn();
        Map<String, Object> device = server.state().devices.values().iterator().next();
        String member = server.state().users.values().stream().filter(u -> "13900000000".equals(u.get("phoneNumber")))
                .findFirst().get().get("id").toString();
        server.state().shares.add(new java.util.HashMap<>(Map.of("deviceId", device.get("id"), "userId", member, "createDateTime", "2026-12-01 10:00:00")));

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeviceShareActivity.class)
                .putExtra("deviceId", (String) device.get("id")).putExtra("homeId", (String) device.get("homeId"));
        Activity share = launch(DeviceShareActivity.class, intent);
        RecyclerView list = share.findViewById(R.id.sharelist);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.cancel_btn).performClick();
        share.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> server.state().shares.isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.state().shares.isEmpty());
    }
}
