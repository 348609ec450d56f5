/*
 * Logs each HTTP call that passes through an OkHttp client. Before sending, it logs the request
 * line, connection and headers; after the response arrives, it logs the elapsed time.
 * Authorization values are masked through redactHeaders, and bodies are added only when the
 * "Api_request" tag is loggable at DEBUG. Reading the response body consumes it, so intercept
 * buffers the body into a string and returns a response rebuilt around that string.
 */
package org.evdeno.wei.vlife.api;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Writes the request body into a buffer and reads it back as UTF-8. A bodiless request, such
     * as a GET, gives null, and a failed write gives a fixed placeholder text.
     */
    private String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if(request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();

            }
            else return null;
        } catch (final IOException e) {
            return "did not work";
        }
    }

    // Authorization values are masked so tokens do not end up in the log
    private Headers redactHeaders(Headers headers) {
        if (headers.get("Authorization") == null) {
            return headers;
        }
        // set replaces every existing Authorization value with a single masked value and leaves
        // all other headers as they were.
        return headers.newBuilder().set("Authorization", "***").build();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long startTime = System.nanoTime();
        // Request and response bodies are only written when debug logging is enabled for the tag
        boolean logBodies = Log.isLoggable("Api_request", Log.DEBUG);
        String msg = String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), redactHeaders(request.headers()));
        // Only POST requests get their body appended to the log line; other methods log the header
        // message alone.
        if (logBodies && request.method().equalsIgnoreCase("post")){
            Log.i("Api_request","\n"+String.format("Sending request %s on %s%n%s",
                    request.url(),chain.connection(),redactHeaders(request.headers()))+ "\n"+bodyToString(request.body()));
        } else {
            Log.i("Api_request",msg);
        }

        Response response = chain.proceed(request);

        long endTime = System.nanoTime();
        // With body logging on, the response line repeats the request body. The duration is
        // nanoseconds divided by 1e6, so 2,500,000 ns prints as 2.5ms.
        String msg2 = logBodies
                ? String.format("Received response for %s in %.1fms%n参数：%s",
                        response.request().url(), (endTime - startTime) / 1e6d,bodyToString(request.body()))
                : String.format("Received response for %s in %.1fms",
                        response.request().url(), (endTime - startTime) / 1e6d);
        String responseBody = null;
        MediaType mediaType = null;
        if (response.body()!= null) {
            mediaType = response.body().contentType();
            // string() reads the whole body and closes it, which is why a fresh body is built from
            // this text before the response is returned.
            responseBody = response.body().string();
        }
        if (logBodies && responseBody != null){
            Log.i("Api_request","\n"+msg2 + "\n"+ responseBody);
        } else {
            Log.i("Api_request",msg2);
        }
        ResponseBody responseBody1 = ResponseBody.create(responseBody,mediaType);
        return response.newBuilder().body(ResponseBody.create(mediaType,responseBody)).build();
    }
}
