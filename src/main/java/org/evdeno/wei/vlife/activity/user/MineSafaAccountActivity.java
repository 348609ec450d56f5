/*
 * Shows the account's phone number and email and offers two actions: opening
 * ChangePasswordActivity, and closing the account. Closing runs through a confirmation popup, then
 * ApiManager.deleteAccount; only a 200 status leads to logout, which clears SharedPrefsHelper and
 * FunSDKAccountManager state and restarts at LoginActivity in an emptied task. The phone and email
 * are read once from UserInfoManager when the screen is created.
 */
package org.evdeno.wei.vlife.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.FunSDKAccountManager;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.UserInfoManager;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class MineSafaAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only by setAccountInfo; each keeps whatever the layout gave it when the user model or
     * its own field is null.
     */
    private YBTitleInputView phoneView;
    private YBTitleInputView emailView;

    /**
     * The success callback closes the loading dialog before checking the status; a non-200 status
     * shows the server message and leaves the account screen open.
     */
    private void deleteAccount() {
        YBLoadDialog.ybShow();
        ApiManager.deleteAccount(new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> result) {
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    logout();
                } else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }

    /**
     * Local login data is cleared before the FunSDKAccountManager logout, and both happen before
     * LoginActivity starts; the clear-task flag empties the task, so Back cannot lead into the old
     * screens.
     */
    private void logout() {
        SharedPrefsHelper.getInstance().logout();
        FunSDKAccountManager.getInstance().logout(this);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Reads the model once; a later change in UserInfoManager is not shown until the activity is
     * created again.
     */
    private void setAccountInfo() {
        UserInfoModel model = UserInfoManager.getInstance().getUserModel();
        if (model != null) {
            if (model.getPhoneNumber()!=null) {
                phoneView.setText(model.getPhoneNumber());
            }
            if (model.getEmail()!=null) {
                emailView.setText(model.getEmail());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.change_pwd_view) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (view.getId() == R.id.signOutBtn) {
            new XPopup.Builder(this).asConfirm(
                    YBTools.localized(R.string.warm_reminder),
                    YBTools.localized(R.string.close_account), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteAccount();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_mine_safa_account);
        // The root view is padded by the system bar insets, since EdgeToEdge draws content behind
        // those bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        phoneView = findViewById(R.id.phoneView);
        emailView = findViewById(R.id.emailView);
        findViewById(R.id.change_pwd_view).setOnClickListener(this);
        findViewById(R.id.signOutBtn).setOnClickListener(this);
        // Runs last, after phoneView and emailView are found, because it writes into them.
        setAccountInfo();
    }
}
