/*
 * Sends the app's HTTP requests through one shared OkHttp client and delivers typed results on the
 * main thread. The get, post, put and delete helpers all go through request, which resolves
 * relative URLs against the base URL, encodes parameters and attaches auth, language and time-zone
 * headers. imagesUpload builds its multipart request directly. Both paths end in clientRequest,
 * which enqueues the call, parses the envelope into ResponseModel, converts its data field to the
 * caller's type and meets a 403 status by prompting the user to log in again.
 */
package org.evdeno.wei.vlife.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBAlertInputView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class NetworkApi {
    private final OkHttpClient client;
    private final Gson gson;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whichever OkHttp worker thread received the response.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Callers receive either a ResponseModel whose data is already converted to T, or the
     * Throwable that ended the call; clientRequest posts both through mainHandler.
     */
    public interface NetworkCallback<T> {
        void onSuccess(T response);
        void onFailure(Throwable throwable);
    }

    // Singleton instance
    private static NetworkApi instance;

    // Private constructor to prevent instantiation
    private NetworkApi() {
        // The logging interceptor is added as an application interceptor, so it sees each call
        // once. Connect and read each wait up to 60 seconds.
        client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .build();

        gson = new Gson();
    }

    // Singleton getter method
    public static NetworkApi getInstance() {
        // The instance is created on the first call and reused after that, so every request shares
        // the same client, connection pool and Gson.
        if (instance == null) {
            instance = new NetworkApi();
        }
        return instance;
    }

    // GET请求
    public <T> Call get(String url, Map<String, Object> params, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        // The verb helpers only choose the Method. GET passes no media type because its parameters
        // go into the query string.
        return request(url, Method.GET, null, params, responseClass, callback);
    }

    // POST请求
    public <T> Call post(String url, YBMediaType mediaType, Map<String, Object> params, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        return request(url, Method.POST, mediaType, params, responseClass, callback);
    }

    // DELETE请求
    public <T> Call delete(String url, YBMediaType mediaType, Map<String, Object> params, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        return request(url, Method.DELETE, mediaType, params, responseClass, callback);
    }

    // PUT请求
    public <T> Call put(String url, YBMediaType mediaType, Map<String, Object> params, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        return request(url, Method.PUT, mediaType, params, responseClass, callback);
    }

    public void imagesUpload(List<File> files, NetworkCallback<ResponseModel<List<Map<String,Object>>>> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            builder.addFormDataPart("image" + i, file.getName(), requestBody);
        }

        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .headers(getRequestHeaders())
                .url(AppConfig.getBaseUrl() + "/common/file/upload")
                .post(requestBody)
                .build();
        TypeToken<List<Map<String,Object>>> typeToken = new TypeToken<List<Map<String,Object>>>(){};
        Type responseClass = typeToken.getType();
        // clientRequest already posts its callbacks to the main thread, so this wrapper posts them
        // again, and the caller's callback runs one main-thread message later. On failure the
        // loading dialog is also dismissed here.
        clientRequest(request,responseClass,new NetworkCallback<ResponseModel<List<Map<String,Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String,Object>>> resp) {
                mainHandler.post(() -> {
                    callback.onSuccess(resp);
                });
            }
            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                mainHandler.post(() -> {
                    callback.onFailure(throwable);
                });
            }
        });

    }

    private <T> Call request(String url, Method m, YBMediaType mediaType, Map<String, Object> params, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        // Any URL without "http" in it is treated as a path, so "/user/info" becomes the base URL
        // followed by "/user/info".
        if (!url.contains("http")) {
            url = AppConfig.getBaseUrl() + url;
        }
        RequestBody body = null;
        if (m == Method.GET && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // parameter.
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            url = builder.build().toString();
        } else if (params != null) {
            // FORM parameters are sent as multipart form-data parts built from each value's
            // toString. Every other media type sends the whole map as one Gson JSON body labelled
            // with that type.
            if (mediaType == YBMediaType.FORM) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                }
                body = builder.build();
            } else {
                body = RequestBody.create(gson.toJson(params),mediaType.getMediaType());
            }
        }
        Request.Builder b = new Request.Builder()
                .url(url)
                .headers(getRequestHeaders());
        // POST and PUT fall back to an empty body of the requested media type when there are no
        // parameters. DELETE passes whatever body was built, possibly none.
        if (m == Method.GET) b.get();
        else if (m == Method.POST)  b.post(body != null ? body : RequestBody.create("", mediaType.getMediaType()));
        else if (m == Method.DELETE)  b.delete(body);
        else if (m == Method.PUT)  b.put(body != null ? body : RequestBody.create("", mediaType.getMediaType()));

        return clientRequest(b.build(), responseClass, callback);
    }

    private <T> Call clientRequest(Request request, Type responseClass, NetworkCallback<ResponseModel<T>> callback) {
        // Without an explicit type, data is decoded as a Map of String to Object, so
        // finalResponseClass is never null below.
        if (responseClass == null){
            TypeToken<Map<String,Object>> typeToken = new TypeToken<Map<String,Object>>(){};
            responseClass = typeToken.getType();
        }
        Call call = client.newCall(request);
        Type finalResponseClass = responseClass;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call leaves the loading dialog alone, but the failure is still
                // reported to the callback.
                if (!call.isCanceled()){
                    YBLoadDialog.ybDismiss();
                }
                mainHandler.post(() -> {
                    callback.onFailure(e);
                });
            }



            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response body on every exit path, including the
                // early return for 403.
                try(ResponseBody responseBody = response.body()){
                    if (response.isSuccessful() && responseBody != null) {
                        // The envelope is parsed with data kept as a raw JsonElement, so status
                        // and message can be checked before data is bound to the caller's type.
                        ResponseModel<JsonElement> r = gson.fromJson(responseBody.charStream(),TypeToken.getParameterized(ResponseModel.class,JsonElement.class).getType());
                        if (r != null) {
                            //403 重新登录
                            if (r.getStatus() == 403){
                                YBLoadDialog.ybDismiss();
                                // With no current activity the popup cannot be shown, so the call
                                // ends as a failure.
                                Activity activity = ActivityManager.getCurrentActivity();
                                if (activity == null){
                                    mainHandler.post(() -> {
                                        callback.onFailure(new IOException("Unexpected code " + response));

                                    });
                                    return;
                                }else {
                                    //被踢登出
                                    EventBusHelper.post(new EventBusHelper.MessageEvent("NetworkLogout"));
                                    // Other listeners get a NetworkLogout event first. The popup
                                    // cannot be dismissed by tapping outside it, and confirming
                                    // clears the stored login and starts LoginActivity in a new,
                                    // cleared task. Execution then falls through, so the callback
                                    // still receives the model built below.
                                    new XPopup.Builder(activity)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(new YBAlertInputView(activity, YBTools.localized(R.string.warm_reminder),YBTools.localized(R.string.login_repeat),null,YBTools.localized(R.string.confirm), new YBAlertInputView.AlertInputViewResult() {
                                                @Override
                                                public void clickConfirmAction() {
                                                    SharedPrefsHelper.getInstance().logout();
                                                    Intent intent = new Intent(ActivityManager.getCurrentActivity(), LoginActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    ActivityManager.getCurrentActivity().startActivity(intent);
                                                }
                                            }))
                                            .show();
                                }
                            }

                            // An envelope without data yields a model that carries only status and
                            // message, with data left unset.
                            if (r.getData() == null){
                                ResponseModel<T> rr = new ResponseModel<>();
                                rr.setStatus(r.getStatus());
                                rr.setMessage(r.getMessage());
                                mainHandler.post(() -> {
                                    callback.onSuccess(rr);
                                });
                            }else {
                                JsonElement t = r.getData();
                                T data = null;
                                if (finalResponseClass != null) {
                                    // Arrays and objects go through the same Gson call;
                                    // finalResponseClass decides the resulting shape, for example
                                    // a List type for an array payload.
                                    if (t.isJsonArray()) {
                                        data = gson.fromJson(t, finalResponseClass);
                                    } else {
                                        data = gson.fromJson(t, finalResponseClass);
                                    }
                                }
                                ResponseModel<T> rr = new ResponseModel<>();
                                rr.setMessage(r.getMessage());
                                rr.setStatus(r.getStatus());
                                rr.setData(data);
                                rr.setTraceId(r.getTraceId());
                                // setPaging is handed the whole raw envelope rather than a single
                                // value.
                                rr.setPaging(r);
                                mainHandler.post(() -> {
                                    callback.onSuccess(rr);
                                });
                            }
                        } else {
                            // A null parse result, which Gson returns for an empty body, is
                            // treated as a failure.
                            YBLoadDialog.ybDismiss();
                            Logger.e("api返回的response有问题=>"+responseBody.toString());
                            //回到主线程处理
                            mainHandler.post(() -> {
                                callback.onFailure(new IOException("Unexpected code " + response));
                            });
                        }
                    } else {
                        // Non-2xx statuses and missing bodies both come back as an IOException
                        // that describes the response.
                        YBLoadDialog.ybDismiss();
                        //回到主线程处理
                        mainHandler.post(() -> {
                            callback.onFailure(new IOException("Unexpected code " + response));
                        });
                    }
                }catch (JsonSyntaxException e){
                    // Malformed JSON, whether in the envelope or in the data conversion, lands
                    // here and is passed to the callback unchanged.
                    YBLoadDialog.ybDismiss();
                    //回到主线程处理
                    mainHandler.post(() -> {
                        callback.onFailure(e);
                    });
                }
            }
        });
        // The returned Call lets the caller cancel the request; the result itself arrives only
        // through the callback.
        return call;
    }



    public enum Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    public enum YBMediaType {
        JSON,
        FORM,
        TEXT,
        IMAGE_PNG,
        IMAGE_JPEG;

        /**
         * Private to the enum but still reachable from NetworkApi. The text types carry a UTF-8
         * charset, the image types carry none, and the default branch is never reached with the
         * current constants.
         */
        private MediaType getMediaType() {
            switch (this) {
                case JSON:
                    return MediaType.parse("application/json; charset=utf-8");
                case FORM:
                    return MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                case TEXT:
                    return MediaType.parse("text/plain; charset=utf-8");
                case IMAGE_PNG:
                    return MediaType.parse("image/png");
                case IMAGE_JPEG:
                    return MediaType.parse("image/jpeg");
                default:
                    return null;
            }
        }
    }

    // Helper method to get request headers
    private Headers getRequestHeaders() {
        // An empty stored token leaves out the Authorization header entirely. lang and zone are
        // always sent, zone being the device's time-zone ID, such as Europe/Paris.
        String token = SharedPrefsHelper.getInstance().getString("token", "");
        String language = YBTools.getLanguage();
        String zoneId = TimeZone.getDefault().getID();
        Headers.Builder builder = new Headers.Builder();
        if (!token.isEmpty()) {
            builder.add("Authorization", "Bearer "+token);
        }
        builder.add("lang", language);
        builder.add("zone",zoneId);
        return builder.build();
    }
}
