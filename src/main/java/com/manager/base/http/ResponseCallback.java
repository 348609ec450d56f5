/*
 * Retrofit callback that logs each exchange and unwraps a BaseResp envelope for an ICallback. The
 * body is URL-decoded, parsed and routed. Accepted codes hand the re-serialized data to onSuccess,
 * other codes go to onBusinessError with the server's code and message, and missing bodies or
 * parse errors go to onFailure.
 */
package com.manager.base.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lib.sdk.bean.StringUtils;
import com.utils.LogUtils;
import com.xm.base.code.SuccessCode;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {
    private final ICallback callback;

    public ResponseCallback(ICallback callback) {
        this.callback = callback;
    }

    private static String convertCharset(Charset charset) {
        String s = charset.toString();
        int i = s.indexOf("[");
        if (i == -1) {
            return s;
        }
        return s.substring(i + 1, s.length() - 1);
    }

    public static String parseParams(RequestBody requestBody) {
        try {
            if (requestBody == null) return "";
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String bodyRaw = buffer.readString(charset);
            if (contentType != null && !"json".equals(contentType.subtype())) {
                return URLDecoder.decode(bodyRaw, convertCharset(charset));
            }
            return bodyRaw;
        } catch (IOException e) {
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }

    /**
     * Each header becomes a line "name:value", and the Authorization match ignores case. For a
     * repeated name, headers.get returns only the last value.
     */
    private String printHeader(Headers headers) {
        String headerStr = "";
        for (String name : headers.names()) {
            // Keep the access token out of the log
            String value = "Authorization".equalsIgnoreCase(name) ? "***" : headers.get(name);
            headerStr += "\n" + name + ":" + value;
        }
        return headerStr;
    }

    private void printRequest(Request request) {
        // Headers and body are appended only when the body text is non-empty, so a bodiless GET
        // logs just its URL.
        String paramsRaw = parseParams(request.body()), logStr = request.url().toString();
        if (!StringUtils.isStringNULL(paramsRaw)) {
            logStr += "\nHeaders-------->" + printHeader(request.headers());
            logStr += "\nBody----->" + paramsRaw;
        }
        LogUtils.debugInfo("[APP_JVSS->]", "Http-requestLog:" + logStr);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // The request is taken from the raw response, so the body is logged as it was sent, after
        // the interceptors rewrote it.
        printRequest(response.raw().request());
        ResponseBody responseBody = response.body();
        try {
            // Retrofit leaves body() null for non-2xx statuses, so HTTP errors reach onFailure as
            // "responseBody is null".
            if (responseBody != null) {
                LogUtils.debugInfo("[APP_JVSS->]", "\nHeaders-------->:" + printHeader(response.headers()));
                String jsonStr = responseBody.string();
                // Decoding the whole JSON turns each "+" into a space and each "%xx" into its
                // character. A stray "%" throws IllegalArgumentException, which is caught below
                // and reported as a failure.
                jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
                LogUtils.debugInfo("[APP_JVSS->]", "Http-responseLog:" + jsonStr);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                BaseResp resp = gson.fromJson(jsonStr, BaseResp.class);
                // Gson returns null for empty input, which lands here.
                if (resp == null) {
                    callback.onFailure(new Throwable("response is empty"));
                } else if (resp.code == 0 || resp.code == 200 || resp.code == SuccessCode.SUCCESS) {
                    callback.onSuccess(gson.toJson(resp.data));
                } else {
                    callback.onBusinessError(resp.getCode(), resp.getMsg());
                }
            } else {
                callback.onFailure(new Throwable("responseBody is null"));
            }
        } catch (IOException | JsonParseException | IllegalArgumentException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    /**
     * 数据回调
     */
    public interface ICallback {
        void onSuccess(@Nullable String data);

        /**
         * Both error hooks default to no-ops, so an implementer that overrides only onSuccess
         * silently drops failures and business errors.
         */
        default void onFailure(@NonNull Throwable t) {

        }

        default void onBusinessError(int code, String msg) {

        }
    }
}
