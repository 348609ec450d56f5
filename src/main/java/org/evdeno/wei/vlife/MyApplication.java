/*
 * Sets up process-wide services when the app process starts and exposes static access to the
 * application instance, its context and a background flag. The static block installs default
 * pull-to-refresh header and footer factories when the class loads, before onCreate runs. onCreate
 * then initialises preferences, push, SDKs that run only after the first launch, logging, WeChat
 * registration and MQTT. It also registers a listener that counts started activities and puts a
 * logging crash handler in front of the existing one.
 */
package org.evdeno.wei.vlife;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.evdeno.wei.vlife.funSDK.FunSDKInitialize;
import org.evdeno.wei.vlife.push.JiGuangManager;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.MqttManager;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getContext and getApplication return null if called before the
     * application has been created.
     */
    private static Context context;
    private static MyApplication application;
    /**
     * Count of activities between onActivityStarted and onActivityStopped, kept by the anonymous
     * listener registered in onCreate; 0 means no activity is visible.
     */
    private static int activeActivityCount = 0;
    private IWXAPI api;

    public static MyApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Also true before the first activity starts, because the count begins at 0. When moving from
     * activity A to B, B starts (count 2) before A stops (count 1), so navigation inside the app
     * does not drop the count to 0.
     */
    public static boolean isAppInBackground() {
        // 如果活跃Activity数量为0，则认为App在后台
        return activeActivityCount == 0;
    }


    static {
        // 设置默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Each layout that uses the default header gets a transparent background with
                // appBlack as the accent colour.
                layout.setPrimaryColorsId(R.color.transparent, R.color.appBlack);
                return new ClassicsHeader(context);
            }
        });
        // 设置默认加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The default footer's drawables are sized 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that every later step in this method can use context.
        context = getApplicationContext();
        application = this; // 赋值给全局变量
        // 初始化SharedPreferences
        SharedPrefsHelper.init(getApplicationContext());
        // SharedPrefsHelper is initialised just above because the first-launch check below reads
        // from it.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        //极光推送
        JiGuangManager.initJiGuangSDK(context);
        //非首次加载
        if (!SharedPrefsHelper.getInstance().getBoolean("is_first_launch", true)) {
            //调用SDK监听
            FunSDKInitialize initialize = new FunSDKInitialize();
            // The is_first_launch flag defaults to true, so on a fresh install where the key is
            // absent, neither these SDK listeners nor Bugly are set up at startup.
            initialize.initSDK(this);
            //Bugly
            YBTools.setBuglyConfig(context);
        }
        PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("XW_TAG") // 设置全局标签
                .build();
        // Every Logger call is tagged XW_TAG through this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(prettyFormatStrategy));

        // 微信注册
        api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APP_ID, false);
        // The result is only logged; a failed registration does not stop startup.
        boolean registered = api.registerApp(AppConfig.WECHAT_APP_ID);
        Log.d(AppConfig.TAG, "微信注册: " + (registered ? "成功" : "失败"));
        //MQTT
        MqttManager.getInstance().initMqtt();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // 没有什么需要
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 没有什么需要
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // 没有什么需要
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("AppLifecycleHelper", "App is in the foreground");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // 没有什么需要
            }

            @Override
            public void onActivityStarted(Activity activity) { // 对于启动的Activity增加计数，与onActivityStopped成对
                // Paired with onActivityStopped, so each visible activity adds 1 while it is
                // started.
                activeActivityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) { // 对于停止的Activity减少计数
                activeActivityCount--;
                // Reaching 0 means the last visible activity has stopped, for example after
                // pressing home.
                if (activeActivityCount == 0) {
                    Log.d("AppLifecycleHelper", "App returned to home screen");
                } else {
                    Log.d("AppLifecycleHelper", "App is switching activities");
                }
            }
        });
        // 设置全局异常处理器，未捕获的异常在此记录后交给原有处理器
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read before it is replaced, so after logging the crash is passed
        // on and the default behaviour still runs. If no handler was set, the exception is only
        // logged.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                Log.e(AppConfig.TAG, "Uncaught exception in thread " + t.getName(), e);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });

    }

}
