/*
 * Lets the signed-in user set a new password: the field text is passed through MD5.md5 and sent
 * with ApiManager.changeUserPwd under the key password. The eye button toggles whether the field
 * shows its text, and the complete button starts the request. On status 200 a popup confirms the
 * change, and its confirm button clears the stored login and restarts at LoginActivity. Any other
 * status, or a network failure, only shows the error message and leaves the screen open.
 */
package org.evdeno.wei.vlife.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBAlertInputView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private EditText pwdView;
    /**
     * Its selected state doubles as the visibility flag for pwdView: selected means the password
     * is shown as plain text.
     */
    private YBButton pwdVisibilityBtn;


    /**
     * Shows the loading dialog before the call; the success callback closes it itself before
     * looking at the status, so it closes for both a 200 and an error status.
     */
    private void changeUserPwd() {
        YBLoadDialog.ybShow();
        ApiManager.changeUserPwd(KeyValueParams.of("password", MD5.md5(pwdView.getText().toString())), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> result) {
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    XPopup.Builder builder = new XPopup.Builder(ChangePasswordActivity.this);
                    BasePopupView bottomPopup = builder.asCustom(new YBAlertInputView(
                            ChangePasswordActivity.this,
                            YBTools.localized(R.string.warm_reminder),
                            YBTools.localized(R.string.pwd_change_success),
                            null, YBTools.localized(R.string.confirm),
                            new YBAlertInputView.AlertInputViewResult() {
                                @Override
                                public void clickConfirmAction() {
                                    // Stored login data is cleared through SharedPrefsHelper
                                    // before the restart; the new-task and clear-task flags then
                                    // empty the task, so Back cannot return to this or earlier
                                    // screens.
                                    SharedPrefsHelper.getInstance().logout();

                                    // Built from the activity that ActivityManager reports as
                                    // current rather than from this one.
                                    Intent intent = new Intent(ActivityManager.getCurrentActivity(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }));
                    bottomPopup.show();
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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pwdVisibilityBtn) {
            pwdVisibilityBtn.setSelected(!pwdVisibilityBtn.isSelected());
            // TYPE_CLASS_TEXT is 0x1, TYPE_TEXT_VARIATION_PASSWORD 0x80 and
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD 0x90; the bits don't overlap, so the hidden
            // case's sum 0x81 equals the OR 0x1 | 0x80.
            pwdView.setInputType(pwdVisibilityBtn.isSelected() ?
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                    (InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT));
        } else if (view.getId() == R.id.completeBtn) {
            changeUserPwd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_change_password);
        // EdgeToEdge lets the layout draw behind the system bars, so the root view is padded by
        // their insets to keep the controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // The back arrow just closes this screen; nothing typed is sent.
                finish();
            }
        });
        pwdView = findViewById(R.id.pwdView);
        pwdVisibilityBtn = findViewById(R.id.pwdVisibilityBtn);
        pwdVisibilityBtn.setOnClickListener(this);
        findViewById(R.id.completeBtn).setOnClickListener(this);
    }
}
