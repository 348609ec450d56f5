/*
 * Encrypts POST bodies bound for two known hosts and decrypts their successful responses. A
 * request qualifies only when its URL starts with Define.RS_BASE_URL or the jvss host, its path
 * has a "v3" segment followed by at least one more, and its second-to-last segment is all digits.
 * That segment and the app secret feed AESECBUtils.keyFilter to make the key used in both
 * directions. Errors in encryption or decryption are swallowed, keeping the original request or
 * response object.
 */
package com.manager.base.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.manager.XMFunSDKManager;
import com.manager.db.Define;
import com.utils.AESECBUtils;
import com.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.lang3.StringUtils;

public class SecureInterceptor implements Interceptor {
    private static final String TAG = "okhttp.OkHttpClient";

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();
        List<String> segments = httpUrl.encodedPathSegments();
        // The full URL is compared after MoreBaseUrlInterceptor, which runs earlier in the chain,
        // has already swapped the host.
        if (!url.startsWith(Define.RS_BASE_URL) && !url.startsWith("https://jvss.cloud.example/")) {
            return chain.proceed(request);
        }
        String reqMethod = request.method().toLowerCase().trim();
        if (!"post".equals(reqMethod)) {
            return chain.proceed(request);
        }
        Request newRequest;
        if (segments.isEmpty()) return chain.proceed(request);

        int v3Index = -1;
        for (int i = 0; i < segments.size(); i++) {
            if ("v3".equals(segments.get(i))) {
                v3Index = i;
                break;
            }
        }
        // The pre-increment makes this require at least one segment after "v3", so /x/v3 passes
        // through unchanged.
        if (v3Index < 0 || segments.size() <= ++v3Index) return chain.proceed(request);
        // The time is the second-to-last segment, wherever "v3" sits. For example,
        // /a/v3/list/12345/x gives "12345". /v3/list has only two segments, so time is "" and the
        // request goes through unchanged.
        String time = segments.size() > 2 ? segments.get(segments.size() - 2) : "";
        // commons-lang3 isNumeric accepts only digits, so a sign or decimal point disqualifies the
        // request.
        if (TextUtils.isEmpty(time) || !StringUtils.isNumeric(time)) return chain.proceed(request);
        String appSecret = AESECBUtils.keyFilter(time, XMFunSDKManager.getInstance().getAppSecret());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is read as UTF-8 whatever its declared charset, and the encrypted text is
            // sent under the original content type.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String bodyRaw = buffer.readString(charset);
            try {
                String temp = AESECBUtils.encryptToHexString(bodyRaw, appSecret, false);
                RequestBody encryptedRequestBody = RequestBody.create(contentType, temp);
                Request.Builder newRequestBuilder = request.newBuilder();
                newRequestBuilder.post(encryptedRequestBody);
                newRequest = newRequestBuilder.build();
            } catch (Exception e) {
                newRequest = request;
            }
        } else {
            newRequest = request;
        }
        Response response = chain.proceed(newRequest);
        if (response.isSuccessful()) {
            String contentEncoding = response.header("Content-Encoding");
            ResponseBody body = response.body();
            String temp;
            if (body != null) {
                MediaType mediaType = body.contentType();
                // Decryption is skipped only for RS_BASE_URL responses whose subtype satisfies
                // StringUtils.contrast against "json". A successful jvss response with a body is
                // always attempted.
                if (!url.startsWith(Define.RS_BASE_URL) || mediaType == null || !com.lib.sdk.bean.StringUtils.contrast(mediaType.subtype(), "json")) {
                    try {
                        BufferedSource source = body.source();
                        // Loads the whole body into the source's buffer so it can be read in one
                        // piece.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        // A gzip body is inflated by hand. readLine drops line breaks, so a
                        // multi-line payload is joined into one line, and the reader uses the
                        // platform default charset.
                        if ("gzip".equals(contentEncoding)) {
                            Buffer clone = new Buffer();
                            source.readAll(clone);
                            ByteArrayInputStream dataInputStream = new ByteArrayInputStream(clone.readByteArray());
                            GZIPInputStream in = new GZIPInputStream(dataInputStream);
                            InputStreamReader streamReader = new InputStreamReader(in);
                            BufferedReader reader = new BufferedReader(streamReader);
                            StringBuilder builder = new StringBuilder();
                            String content;
                            while (null != (content = reader.readLine())) {
                                builder.append(content);
                            }
                            temp = builder.toString();
                        } else {
                            // Reading a clone leaves the source's own buffer unconsumed.
                            Buffer buffer = source.getBuffer();
                            Charset charset = StandardCharsets.UTF_8;
                            if (mediaType != null) {
                                charset = mediaType.charset(charset);
                            }
                            temp = buffer.clone().readString(charset);
                        }
                        LogUtils.debugInfo("[APP_JVSS->]", "response:" + temp);
                        // The trimmed decrypted text replaces the body under the same media type,
                        // and the original headers are kept.
                        String decryptedHexString = AESECBUtils.decryptToHexString(temp, appSecret, false).trim();
                        ResponseBody decryptResult = ResponseBody.create(mediaType, decryptedHexString);
                        response = response.newBuilder().body(decryptResult).build();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return response;
    }
}
