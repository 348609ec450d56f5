/*
 * Shows the installed app version and opens the privacy policy and service agreement as local HTML
 * pages in WebViewActivity, choosing the Chinese or English file from YBTools.isChina. initView
 * wires the title bar's back action and the two link rows, and reads versionName from
 * PackageManager. deleteAccount calls the delete-account API under a loading dialog, and on status
 * 200 calls logout. logout clears the stored session and the FunSDK account, then starts
 * LoginActivity as the root of a fresh task.
 */
package org.evdeno.wei.vlife.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.WebViewActivity;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.FunSDKAccountManager;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class aboutActivity extends BaseActivity implements View.OnClickListener {


    private YBTitleInputView versionView;
    private YBTitleInputView privacyView;
    private YBTitleInputView serviceView;
    LinearLayout back_btn;

    /**
     * Status 200 leads to logout; any other status shows the server message, and a failure
     * callback does nothing.
     */
    private void deleteAccount() {
        YBLoadDialog.ybShow();
        ApiManager.deleteAccount(new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                if(response.getStatus()==200){
                logout();
                }
                else{
                    YBTools.showErrorMsg(response.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Local session data is cleared first, then the FunSDK account is signed out with this
        // activity as context.
        SharedPrefsHelper.getInstance().logout();
        FunSDKAccountManager.getInstance().logout(this);

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    public void initView(){


        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // Runs the default left-click handling, then closes this screen.
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });


        versionView = findViewById(R.id.versionView);
        privacyView = findViewById(R.id.privacyView);
        serviceView = findViewById(R.id.serviceView);
        privacyView.setOnClickListener(this);
        serviceView.setOnClickListener(this);

        try {
            // Reads this app's own package info with no extra flags to get the displayed
            // versionName.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionView.setText(packageInfo.versionName);
            privacyView.setText("");
            serviceView.setText("");

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the error is logged and the version row keeps its
            // layout text.
            Log.e(AppConfig.TAG, "initView: ", e);
        }
    }

    @Override
    public void onClick(View v) {


        // Each row opens its document in Chinese when YBTools.isChina is true and in English
        // otherwise, with a localized page title.
        if (v.getId() == R.id.privacyView) {
            // 跳转到隐私政策页面

            Intent intent = WebViewActivity.newIntentForLocalFile(this,
                    YBTools.isChina() ? "PrivacyPolicy.html" : "PrivacyPolicy_En.html", YBTools.localized(R.string.privacy_agreement_nobrackets));
            startActivity(intent);
        } else if (v.getId() == R.id.serviceView) {
            // 跳转到服务协议页面

            Intent intent = WebViewActivity.newIntentForLocalFile(this,
                    YBTools.isChina() ? "ServiceAgreement.html" : "ServiceAgreement_En.html", YBTools.localized(R.string.service_agreement_nobrackets));
            startActivity(intent);

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initView();
    }
}
