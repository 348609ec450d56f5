/*
 * Exercises the add-device flows: the catalogue from Home, wired devices added by serial, serials
 * from the capture screen, a Bluetooth watch found by scanning, share codes, Zigbee sub-devices,
 * central AC indoor units, cameras, and offline errors. Tests move between screens with follow(),
 * tapRow() and tapText(). Scanner and picker results are handed back with receiveResult, and BLE
 * results are fed straight to the registered callbacks. Outcomes are checked in the server's state
 * through stockSn() and deviceBySn().
 */
package org.evdeno.wei.vlife.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AddDeviceTest extends AppTest {
    /** Taps the list row at the position, once the list has laid it out. */
    static void tapRow(RecyclerView list, int position) {
        // Waits until the adapter has more items than the position, then scrolls so that the row
        // gets a view holder. It clicks only once the holder is bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Clicks the visible text in the activity's window (popup rows, buttons). */
    static void tapText(Activity a, String text) {
        // Clicks the matching TextView itself rather than a listener-bearing parent. It does not
        // settle before searching, so the popup must already be showing.
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(a.getWindow().getDecorView()));
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped. Text is compared as a String, and children are searched
        // from last to first so the view drawn on top wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the catalogue from Home once Home has its rooms (the add button hands on the room it selected). */
    static Activity catalogue(MainActivity main) {
        RecyclerView rooms = main.findViewById(R.id.roomlist);
        // The add button hands on the selected room, so it is clicked only after the room list has
        // rows.
        waitFor(() -> hasRows(rooms));
        main.findViewById(R.id.add_device_click).performClick();
        return follow(main);
    }

    String stockSn(String code) {
        // Returns the serial of the first stock item whose product has this code. get() throws
        // when there is none.
        return server.state().stock.values().stream()
                .filter(s -> code.equals(server.state().products.get(s.get("productId")).get("code")))
                .map(s -> (String) s.get("sn")).findFirst().get();
    }

    Map<String, Object> deviceBySn(String sn) {
        // Returns null until a device with this serial exists, which lets tests wait on its
        // creation.
        return server.state().devices.values().stream().filter(d -> sn.equals(d.get("sn"))).findFirst().orElse(null);
    }

    @Test
    public void aWiredDeviceIsAddedBySerialNamedAndPutInARoom() {
        MainActivity main = logIn();
        Activity catalogue = catalogue(main);
        // Category 4, product 1, then the wired option in the popup that follows.
        tapRow(catalogue.findViewById(R.id.categorylist), 4);
        tapRow(catalogue.findViewById(R.id.productlist), 1);
        tapText(catalogue, catalogue.getString(R.string.wired));
        Activity info = follow(catalogue);
        String sn = stockSn("breakers");
        ((EditText) info.findViewById(R.id.device_sn)).setText(sn);
        info.findViewById(R.id.add_click).performClick();
        // The add request answers asynchronously, so the test waits for the success screen to be
        // started.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Activity success = follow(info);
        assertEquals("Circuit breaker", ((TextView) success.findViewById(R.id.device_name)).getText().toString());

        success.findViewById(R.id.edit_device_name_click).performClick();
        settle();
        ((EditText) success.findViewById(R.id.name_text)).setText("Main breaker");
        success.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> "Main breaker".equals(((TextView) success.findViewById(R.id.device_name)).getText().toString()));

        success.findViewById(R.id.assign_room_click).performClick();
        // peek leaves the intent queued for follow() and keeps a reference to it, which
        // receiveResult needs for matching.
        Intent pick = shadowOf(success).peekNextStartedActivity();
        Activity rooms = follow(success);
        RecyclerView roomList = rooms.findViewById(R.id.roomlist);
        tapRow(roomList, 0);
        // Reads the first room's name after tapping it, to compare with the success screen and
        // with the server.
        String roomName = texts(roomList).get(0);
        // Delivers the room picker's result code and intent to the success screen's
        // onActivityResult.
        shadowOf(success).receiveResult(pick, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        waitFor(() -> roomName.equals(((TextView) success.findViewById(R.id.room_name)).getText().toString()));

        success.findViewById(R.id.success_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> d = deviceBySn(sn);
        assertEquals("Main breaker", d.get("name"));
        // The device's areaId must point to the room that was picked.
        assertEquals(roomName, server.state().rooms.get(d.get("areaId")).get("name"));
    }

    @Test
    public void anEmptyOrUnknownSerialShowsItsMessageAndAScannedOneIsAdded() {
        logIn();
        // With the camera permission granted, scan_click starts the capture screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), addDeviceInfoActivity.class)
                .putExtra("categoryModel", "{\"id\":\"1\",\"name\":\"x\"}").putExtra("areaId", "1002");
        Activity info = launch(addDeviceInfoActivity.class, i);
        info.findViewById(R.id.add_click).performClick();
        // An empty serial is rejected with the device_number_NoNull toast.
        waitFor(() -> info.getString(R.string.device_number_NoNull).equals(toast()));
        ((EditText) info.findViewById(R.id.device_sn)).setText("NOPE1");
        info.findViewById(R.id.add_click).performClick();
        // An unknown serial's error toast includes that serial.
        waitFor(() -> toast().contains("NOPE1"));
        info.findViewById(R.id.scan_click).performClick();
        Intent capture = shadowOf(info).getNextStartedActivity();
        assertEquals(org.evdeno.wei.vlife.view.qrcode.CaptureAct.class.getName(), capture.getComponent().getClassName());
        String sn = stockSn("breakers");
        // The scanned text goes in as the zxing result extra. The next add click then sends that
        // serial.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, sn));
        info.findViewById(R.id.add_click).performClick();
        waitFor(() -> deviceBySn(sn) != null);
    }

    @Test
    public void theWatchIsAddedByTheAddressTheScanFindsAndReportedOnline() {
        MainActivity main = logIn();
        // The permissions the BLE scan checks are granted, and the adapter is enabled, so that
        // scanning starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        Activity catalogue = catalogue(main);
        tapRow(catalogue.findViewById(R.id.categorylist), 7);
        tapRow(catalogue.findViewById(R.id.productlist), 4);
        Activity scan = follow(catalogue);
        String mac = stockSn("bloodPressureWatch");
        // Each registered scan callback receives a result for the watch's address, which the stock
        // holds as its serial.
        for (android.bluetooth.le.ScanCallback cb : shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(1, new android.bluetooth.le.ScanResult(bt.getRemoteDevice(mac), null, -50, 0));
        }
        Activity info = follow(scan);
        assertEquals(mac, ((EditText) info.findViewById(R.id.device_sn)).getText().toString());
        info.findViewById(R.id.add_click).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(addSuccessActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The watch joins the seed home, 1002.
        assertEquals("1002", deviceBySn(mac).get("homeId"));
        assertEquals(true, deviceBySn(mac).get("online")); // the watch's data report
    }

    @Test
    public void aSharedDeviceIsAcceptedByScanningItsCode() {
        MainActivity main = logIn();
        // Moves the first device to a new home and registers share code SHARE1 for it and user
        // 1001.
        Map<String, Object> d = server.state().devices.values().iterator().next();
        server.state().homes.put("9999", new java.util.HashMap<>(Map.of("id", "9999", "name", "Li's home")));
        d.put("homeId", "9999");
        server.state().deviceCodes.put("SHARE1", new java.util.HashMap<>(Map.of("deviceId", d.get("id"), "userId", "1001")));
        Activity catalogue = catalogue(main);
        ((com.hjq.bar.TitleBar) catalogue.findViewById(R.id.titleBar)).getRightView().performClick();
        Intent capture = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(org.evdeno.wei.vlife.view.qrcode.CaptureAct.class.getName(), capture.getComponent().getClassName());
        shadowOf(catalogue).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "{\"codeType\":\"2\",\"shareCode\":\"SHARE1\"}"));
        waitFor(catalogue::isFinishing);
        // Exactly one share record for the device proves that the code was accepted once.
        assertEquals(1, server.state().shares.stream().filter(s -> d.get("id").equals(s.get("deviceId"))).count());
    }

    @Test
    public void zigbeeSubDevicesJoinThroughTheGatewayPickedInTheCatalogue() {
        MainActivity main = logIn();
        // The seeded Zigbee gateway that the new sub-device must join.
        Map<String, Object> gw = server.state().devices.values().stream().filter(x -> "zigbeeGateway".equals(x.get("code"))).findFirst().get();
        Activity catalogue = catalogue(main);
        tapRow(catalogue.findViewById(R.id.categorylist), 2);
        tapRow(catalogue.findViewById(R.id.productlist), 1);
        tapText(catalogue, "Zigbee gateway");
        Activity gateway = follow(catalogue);
        // Clicks on each poll until an activity has been started, so a click that starts nothing
        // is repeated.
        waitFor(() -> {
            gateway.findViewById(R.id.sl_bind_device).performClick();
            return shadowOf(gateway).peekNextStartedActivity() != null;
        });
        Activity first = follow(gateway);
        first.findViewById(R.id.sl_bind_next).performClick();
        Activity second = follow(first);
        settle();
        // Advances the clock three seconds so that the step's delayed work runs before the search
        // screen is expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Activity third = follow(second);
        waitFor(() -> texts(third.findViewById(R.id.search_device_list)).contains("ZBDOOR0002"));
        third.findViewById(R.id.sl_bind_complete).performClick();
        waitFor(() -> deviceBySn("ZBDOOR0002") != null);
        // The joined sub-device must record the gateway's id.
        assertEquals(gw.get("id"), deviceBySn("ZBDOOR0002").get("gatewayDeviceId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anIndoorUnitIsBoundToTheCentralAcGateway() {
        logIn();
        Map<String, Object> gw = server.state().devices.values().stream().filter(x -> "centerControlAC".equals(x.get("code"))).findFirst().get();
        ((Map<String, Object>) gw.get("props")).put("settingPower", "01"); // the unit list opens while the AC is on
        Activity ac = launch(org.evdeno.wei.vlife.activity.device.DeviceCenterControllAcActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), org.evdeno.wei.vlife.activity.device.DeviceCenterControllAcActivity.class).putExtra("deviceId", (String) gw.get("id")));
        // Repeats the click on each poll until the unit list is started.
        waitFor(() -> {
            ac.findViewById(R.id.subDeviceView).performClick();
            return shadowOf(ac).peekNextStartedActivity() != null;
        });
        Activity list = follow(ac);
        list.findViewById(R.id.bindSubDeviceBtn).performClick();
        Activity bind = follow(list);
        ((EditText) bind.findViewById(R.id.snView).findViewById(R.id.text_view)).setText("07");
        bind.findViewById(R.id.bindBtn).performClick();
        waitFor(bind::isFinishing);
        // The indoor unit's serial is the gateway's serial plus ":07", and its product is 139.
        assertEquals("139", deviceBySn(gw.get("sn") + ":07").get("productId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCameraIsBoundAndRegisteredWithTheCameraCloud() {
        logIn();
        // Takes the second model of the first group under category 8 and passes it as JSON in
        // categoryModel. The pageType enum name selects the serial-number camera page.
        Map<String, Object> group = (Map<String, Object>) ((java.util.List<Object>) server.state().categories.get(8).get("children")).get(0);
        Object camera = ((java.util.List<Object>) group.get("children")).get(1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), addDeviceInfoActivity.class).putExtra("areaId", "1002").putExtra("homeId", "1002")
                .putExtra("categoryModel", new com.google.gson.Gson().toJson(camera)).putExtra("deviceSn", "")
                .putExtra("pageType", org.evdeno.wei.vlife.util.AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum.name());
        Activity info = launch(addDeviceInfoActivity.class, i);
        String sn = stockSn("universalCamera");
        ((EditText) info.findViewById(R.id.device_sn)).setText(sn);
        info.findViewById(R.id.add_click).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(addSuccessActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        org.junit.Assert.assertNotNull(deviceBySn(sn));
        // Besides the server record, DevDataCenter must also hold an entry for the camera's
        // serial.
        org.junit.Assert.assertNotNull(com.manager.db.DevDataCenter.getInstance().getDevInfo(sn));
    }

    @Test
    public void aQrCameraReadsTheNetworkCodeAndIsAdded() throws Exception {
        // The pairing stub is started before login.
        apistub.PairingServer pairing = apistub.PairingServer.start();
        MainActivity main = logIn();
        Activity catalogue = catalogue(main);
        tapRow(catalogue.findViewById(R.id.categorylist), 8);
        tapRow(catalogue.findViewById(R.id.productlist), 2);
        Activity net = follow(catalogue);
        ((EditText) net.findViewById(R.id.wifi_name_view)).setText("");
        net.findViewById(R.id.next_btn).performClick();
        waitFor(() -> net.getString(R.string.input_wifi_password).equals(toast()));
        ((EditText) net.findViewById(R.id.wifi_name_view)).setText("HomeNet");
        ((EditText) net.findViewById(R.id.wifi_pwd_view)).setText("secret12");
        net.findViewById(R.id.next_btn).performClick();
        Activity qr = follow(net);
        assertEquals(org.evdeno.wei.vlife.activity.device.bindSubDevice.BindDeviceQrCodeActivity.class, qr.getClass());
        String sn = stockSn("universalCamera");
        // cameraReads receives the bitmap of the shown QR code together with the stock serial.
        pairing.cameraReads(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.qrCodeImg)).getDrawable()).getBitmap(), sn);
        qr.findViewById(R.id.bindTipBtn).performClick();
        // bind_next is clicked on each poll until the info screen is started.
        waitFor(() -> {
            qr.findViewById(R.id.bind_next).performClick();
            return shadowOf(qr).peekNextStartedActivity() != null;
        });
        Activity info = follow(qr);
        info.findViewById(R.id.add_click).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(addSuccessActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("universalCamera", deviceBySn(sn).get("code"));
    }

    @Test
    public void aWrongShareCodeShowsTheServersMessage() {
        MainActivity main = logIn();
        Activity catalogue = catalogue(main);
        ((com.hjq.bar.TitleBar) catalogue.findViewById(R.id.titleBar)).getRightView().performClick();
        shadowOf(catalogue).receiveResult(shadowOf(catalogue).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "{\"codeType\":\"2\",\"shareCode\":\"NOSUCH\"}"));
        // The server's message for an unknown code is shown as a toast, and the catalogue stays
        // open.
        waitFor(() -> "Invalid or expired share code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, catalogue.isFinishing());
    }

    @Test
    public void theDeviceCategoriesOpenedOfflineShowTheError() throws Exception {
        logIn();
        settle();
        int port = goOffline();
        // The catalogue opens after going offline, so its first request fails. The toast names the
        // port, and the product list stays empty.
        Activity add = launch(org.evdeno.wei.vlife.activity.home.DeviceAddActivity.class);
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertFalse(add.isFinishing());
        assertFalse(hasRows(add.findViewById(R.id.product_list)));
    }

    @Test
    public void aShareCodeScannedOfflineShowsTheError() throws Exception {
        logIn();
        Activity scanScreen = launch(addDeviceActivity1.class);
        scanScreen.findViewById(R.id.scan_btn).performClick();
        Intent capture = shadowOf(scanScreen).getNextStartedActivity();
        assertEquals(org.evdeno.wei.vlife.view.qrcode.CaptureAct.class.getName(), capture.getComponent().getClassName());
        // The capture screen has already been started. Going offline before its result arrives
        // makes the share request fail.
        int port = goOffline();
        shadowOf(scanScreen).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "{\"codeType\":\"2\",\"shareCode\":\"SHARE1\"}"));
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertFalse(scanScreen.isFinishing());
    }
}
