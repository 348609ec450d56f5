/*
 * Tests the API client against a local mock server: each request's path, query, token header and
 * body, how it keeps HTTP verbs, and how it unwraps the server's status/message/data envelope. It
 * also tests the loading dialog's show and dismiss counts. Each test queues canned responses,
 * sends requests through the call helper, and then reads what the mock recorded in arrival order.
 * The mock is started before each test and the client's base URL is pointed at it. Afterwards the
 * URL is pointed back at the shared fake server.
 */
package org.evdeno.wei.vlife.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The API client's request building and its reading of the server's envelope. */
public class NetworkApiTest extends AppTest {
    private final MockWebServer web = new MockWebServer();

    @Before
    public void pointAtMock() throws Exception {
        web.start();
        // The mock's root URL ends in a slash, so it is cut off here; request paths such as
        // "/list" begin with one, and keeping both would give a double slash.
        System.setProperty("vlife.baseUrl", web.url("").toString().replaceAll("/$", ""));
    }

    @After
    public void stopMock() throws Exception {
        web.shutdown();
        // Points the base URL back at the shared fake server, so later tests in the same run don't
        // talk to this stopped mock.
        System.setProperty("vlife.baseUrl", server.baseUrl());
    }

    /**
     * Sends one request and blocks until its callback fires. Either the response or the throwable
     * lands in one shared reference, so the caller checks the returned Object's type and casts it.
     */
    private <T> Object call(java.util.function.Consumer<NetworkApi.NetworkCallback<ResponseModel<T>>> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new NetworkApi.NetworkCallback<ResponseModel<T>>() {
            @Override public void onSuccess(ResponseModel<T> response) { result.set(response); }
            @Override public void onFailure(Throwable throwable) { result.set(throwable); }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void requestsCarryTheTokenAndTheirParameters() throws Exception {
        SharedPrefsHelper.getInstance().putString("token", "t1");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("homeId", 7);
        // One queued response per request below; the mock hands them out first in, first out.
        for (int i = 0; i < 3; i++) web.enqueue(new MockResponse().setBody("{\"status\":200}"));

        call(cb -> NetworkApi.getInstance().get("/list", params, null, cb));
        RecordedRequest get = web.takeRequest();
        // GET parameters go into the query string, in the map's insertion order.
        assertEquals("/list?homeId=7", get.getPath());
        assertEquals("Bearer t1", get.getHeader("Authorization"));

        call(cb -> NetworkApi.getInstance().post("/add", NetworkApi.YBMediaType.JSON, params, null, cb));
        // A JSON post serialises the parameter map as the body.
        assertEquals("{\"homeId\":7}", web.takeRequest().getBody().readUtf8());

        call(cb -> NetworkApi.getInstance().post("/token", NetworkApi.YBMediaType.FORM, params, null, cb));
        String form = web.takeRequest().getBody().readUtf8();
        // A FORM post is sent as multipart: a part header naming the field, a blank line, then the
        // value. Passing the body as the message shows it when the check fails.
        assertTrue(form, form.contains("name=\"homeId\"") && form.contains("\r\n\r\n7\r\n"));
    }

    @Test
    public void deleteAndPutWithoutParametersKeepTheirMethod() throws Exception {
        for (int i = 0; i < 2; i++) web.enqueue(new MockResponse().setBody("{\"status\":200}"));

        // There are no parameters and no data type, so there is nothing to send; the check is only
        // that the verb reaches the server unchanged.
        call(cb -> NetworkApi.getInstance().delete("/room", NetworkApi.YBMediaType.JSON, null, null, cb));
        assertEquals("DELETE", web.takeRequest().getMethod());

        call(cb -> NetworkApi.getInstance().put("/room", NetworkApi.YBMediaType.JSON, null, null, cb));
        assertEquals("PUT", web.takeRequest().getMethod());
    }

    @Test
    public void theEnvelopeIsUnwrappedAndHttpErrorsFail() {
        web.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"ok\",\"data\":{\"name\":\"A\"}}"));
        // A refusal carried inside an HTTP 200 reply, then a bare HTTP 500 with no envelope at
        // all.
        web.enqueue(new MockResponse().setBody("{\"status\":400,\"message\":\"bad\"}"));
        web.enqueue(new MockResponse().setResponseCode(500));

        ResponseModel<?> ok = (ResponseModel<?>) call(cb -> NetworkApi.getInstance().get("/a", null, TypeModel.class, cb));
        assertEquals(200, ok.getStatus());
        assertEquals("A", ((TypeModel) ok.getData()).getName());

        ResponseModel<?> refused = (ResponseModel<?>) call(cb -> NetworkApi.getInstance().get("/b", null, TypeModel.class, cb));
        // A refusal in the envelope still arrives through onSuccess, with the server's message and
        // no data.
        assertEquals("bad", refused.getMessage());
        assertNull(refused.getData());

        // An HTTP-level error never reaches onSuccess; it comes through onFailure as an
        // IOException.
        assertTrue(call(cb -> NetworkApi.getInstance().get("/c", null, TypeModel.class, cb)) instanceof java.io.IOException);
    }

    /**
     * Counts the loading dialogs attached to the screen once the pending fragment transactions
     * have run.
     */
    private static long loadDialogs(androidx.fragment.app.FragmentActivity screen) {
        waitFor(() -> true); // lets the main looper commit the shows and dismisses
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YBLoadDialog).count();
    }

    @Test
    public void aLoadingDialogShownOrDismissedBeforeTheLooperRunsIsNotDuplicatedOrLeftShowing() {
        LoginActivity screen = launch(LoginActivity.class);
        YBLoadDialog.ybShow();
        // Two shows before any commit must still give exactly one dialog.
        YBLoadDialog.ybShow(); // a second request starts before the first show is committed
        assertEquals(1, loadDialogs(screen));
        YBLoadDialog.ybDismiss();
        assertEquals(0, loadDialogs(screen));

        YBLoadDialog.ybShow();
        // Dismissing before the show is committed must leave no dialog behind.
        YBLoadDialog.ybDismiss(); // the request fails before the show is committed
        assertEquals(0, loadDialogs(screen));
    }
}
