/*
 * Builds the Retrofit client that subclasses call through, and turns request bodies back into
 * readable text for logs. initRetrofit assigns mRetrofit only when an access token is stored. It
 * chains four OkHttp interceptors in a fixed order: header stamping, base URL switching, body
 * encryption, then logging. The log therefore shows each request after the first three have
 * rewritten it.
 */
package com.manager.base;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.lib.sdk.bean.StringUtils;
import com.manager.base.http.MoreBaseUrlInterceptor;
import com.manager.base.http.SecureInterceptor;
import com.manager.db.Define;
import com.manager.db.DevDataCenter;
import com.utils.LogUtils;
import com.utils.XUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseUrlManager extends BaseManager {
    public static final int TIMEOUT = 5;
    protected Retrofit mRetrofit;

    /**
     * When the charset's string form contains a bracket, this returns what lies between the first
     * "[" and the last character, so "x[UTF-8]" gives "UTF-8"; otherwise it returns the whole
     * string.
     */
    private static String convertCharset(Charset charset) {
        String s = charset.toString();
        int i = s.indexOf("[");
        if (i == -1) {
            return s;
        }
        return s.substring(i + 1, s.length() - 1);
    }

    /**
     * A null body gives "". The charset comes from the content type and defaults to UTF-8.
     * Non-json subtypes are also URL-decoded, so "a=1%202" reads as "a=1 2". An IOException
     * returns a JSON-shaped error string instead of throwing.
     */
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
     * The header lambda captures the token once, so a new token is only sent after this method
     * runs again. With no token it returns false and mRetrofit keeps its old value.
     */
    protected boolean initRetrofit() {
        String accessToken = DevDataCenter.getInstance().getAccessToken();
        if (StringUtils.isStringNULL(accessToken)) {
            LogUtils.debugInfo("loginToken", "loginToken null");
            return false;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the access token out of the HTTP log
        interceptor.redactHeader("Authorization");
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            Request.Builder newBuilder = request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", TextUtils.isEmpty(accessToken) ? "" : accessToken)
                    .addHeader("Accept-Language", XUtils.getLanguage())
                    .method(request.method(), request.body());
            request = newBuilder.build();
            return chain.proceed(request);
        };
        OkHttpClient okHttpClient = builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new MoreBaseUrlInterceptor())
                .addInterceptor(new SecureInterceptor())
                .addInterceptor(interceptor)
                .build();
        // Define.REQUEST_URL is read once here, so later writes to it do not move this instance's
        // base URL.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Define.REQUEST_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
        return true;
    }
}
