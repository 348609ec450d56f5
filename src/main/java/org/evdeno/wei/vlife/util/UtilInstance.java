package org.evdeno.wei.vlife.util;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking calls to the app's API (run them off the main thread); each returns the response body as text.
 * A path is joined to AppConfig.getBaseUrl(); the headers are those NetworkApi sends.
 */
public class UtilInstance {
    /**
     * One client is shared by every call, so OkHttp can reuse its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String url() {
        return AppConfig.getBaseUrl();
    }

    public static String get(String url) throws IOException {
        return get(url, null);
    }

    /**
     * Each value goes through String.valueOf, so a null value is sent as the text "null";
     * Uri.Builder encodes keys and values.
     */
    public static String get(String url, Map<String, Object> params) throws IOException {
        Uri.Builder builder = Uri.parse(fullUrl(url)).buildUpon();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return execute(request(builder.build().toString()).get());
    }

    public static String post(String url, RequestBody body) throws IOException {
        return execute(request(fullUrl(url)).post(body));
    }

    /**
     * The params travel as a JSON body on the DELETE, not as query parameters.
     */
    public static String delete(String url, Map<String, Object> params) throws IOException {
        RequestBody body = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json; charset=utf-8"));
        return execute(request(fullUrl(url)).delete(body));
    }

    private static String fullUrl(String url) {
        return url.contains("http") ? url : url() + url;
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        String token = SharedPrefsHelper.getInstance().getString(SharedPrefsHelper.TOKEN_KAY, "");
        // The Authorization header is left out when no token is saved, while lang and zone are
        // always sent.
        if (!token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder.header("lang", YBTools.getLanguage()).header("zone", TimeZone.getDefault().getID());
    }

    private static String execute(Request.Builder builder) throws IOException {
        // try-with-resources closes the response once the body is read; the body text is returned
        // whatever the HTTP status.
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.body().string();
        }
    }
}
