/*
 * Builds Retrofit service objects on a new OkHttpClient that uses one timeout in seconds for
 * connect, read and write. It also turns raw ResponseBody replies into calls on OnOkHttpListener.
 * The JSON callback decodes the body as URL-encoded UTF-8 and reads its code, msg and data fields.
 * It then calls onSuccess with the full text and data, or onFailed with a code and message. Here
 * -2 marks a transport failure and -1 a missing or unreadable body.
 */
package com.xm.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.base.code.ErrorCodeManager;
import com.xm.base.code.SuccessCode;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 对OkHttp的管理类<br>
 * 该类用于快速创建OkHttp对象
 */
public class OkHttpManager {
    /**
     * 默认的超时时间
     */
    public static final int TIME_OUT = 30;


    /**
     * 创建OkHttp对象
     * @param baseUrl 服务器地址
     * @param tClass 服务器网址集合接口类
     * @param <T> 泛型
     * @return 一个服务器网址集合接口类的实现类对象
     */
    public static <T> T createOkHttp(String baseUrl, Class<T> tClass){
        // Uses TIME_OUT, so each of the three timeouts is 30 seconds.
        return createOkHttp(baseUrl, tClass, TIME_OUT);
    }

    /**
     * 创建OkHttp对象
     * @param baseUrl 服务器地址
     * @param tClass 服务器网址集合接口类
     * @param timeOut 超时时间
     * @param <T> 泛型
     * @return 一个服务器网址集合接口类的实现类对象
     */
    public static <T> T createOkHttp(String baseUrl, Class<T> tClass, int timeOut){
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(timeOut, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(timeOut, TimeUnit.SECONDS)//设置请求超时时间
                .writeTimeout(timeOut, TimeUnit.SECONDS)//设置写入超时时间
                .build();

        // No converter factory is added, so service methods can only use Retrofit's built-in body
        // types such as ResponseBody. Retrofit also rejects a baseUrl whose path does not end in a
        // slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build();
        return retrofit.create(tClass);
    }

    /**
     * 处理Json类型的数据，最后将数据通知给接口类的接收者
     * @param onOkHttpListener OkHttp数据到达监听接口类
     * @param errClass 用于解析错误码的类
     * @return 处理Json数据的回调
     */
    public static Callback<ResponseBody> createCallbackForJson(OnOkHttpListener onOkHttpListener, Class<?> errClass){
        return new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(onOkHttpListener != null){
                    // The message is the throwable's own text, for example from a timeout or a
                    // lost connection.
                    onOkHttpListener.onFailed(-2, t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                if(responseBody != null){
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once. URL decoding turns '+' into a space. A malformed escape such
                        // as a stray '%' throws, and the catch below reports it as -1.
                        String result = URLDecoder.decode(responseBody.string(), "UTF-8");
                        if(!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            // If parsing yields null, neither callback is called.
                            if (jsonObject != null) {
                                if (jsonObject.containsKey("code")) {
                                    Integer code = jsonObject.getInteger("code");
                                    // A code that ErrorCodeManager does not accept as a
                                    // SuccessCode ends handling here with onFailed. A reply with
                                    // no code field is treated as a success.
                                    if(!ErrorCodeManager.isSuccessCode(code, SuccessCode.class)) {
                                        String msg = "failed";
                                        if (jsonObject.containsKey("msg")) {
                                            msg = jsonObject.getString("msg");
                                        }

                                        if(onOkHttpListener != null){
                                            // msg defaults to "failed", and parseErrorCode maps
                                            // the code, msg and errClass to the text passed on.
                                            onOkHttpListener.onFailed(code, ErrorCodeManager.parseErrorCode(code,msg, errClass));
                                        }
                                        return;
                                    }
                                }

                                if (jsonObject.containsKey("data")) {
                                    // data is passed as a string; for example {"data":{"id":1}}
                                    // gives {"id":1}, while the first argument is the whole
                                    // decoded text.
                                    String data = jsonObject.getString("data");

                                    if(onOkHttpListener != null){
                                        onOkHttpListener.onSuccess(result, data);
                                    }
                                }else{
                                    if(onOkHttpListener != null){
                                        onOkHttpListener.onSuccess(result,null);
                                    }
                                }
                            }
                        }else{
                            if(onOkHttpListener != null){
                                // An empty decoded body counts as success, with a fixed message
                                // and no data.
                                onOkHttpListener.onSuccess("交互成功",null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(onOkHttpListener != null){
                            onOkHttpListener.onFailed(-1, "解析失败");
                        }
                    }
                }else{
                    // Retrofit gives a null body for non-2xx replies, so those also end here as
                    // -1.
                    if(onOkHttpListener != null){
                        onOkHttpListener.onFailed(-1, "解析失败");
                    }
                }
            }
        };
    }

    /**
     * OkHttp数据到达监听接口接口<br>
     * 该接口通过回调的形式回传网络接口请求结果
     * @param <T> 接口类传递数据的类型
     */
    public interface OnOkHttpListener<T>{
        /**
         * 请求数据成功的回调函数
         * @param reMsg 反馈的JSON数据
         * @param obj 对应的部分数据如JSON中的data字段数据
         */
        void onSuccess(String reMsg, T obj);

        /**
         * 请求失败的回调函数
         * @param errCode 错误码
         * @param errMsg 错误描述
         */
        void onFailed(int errCode, String errMsg);
    }
}
