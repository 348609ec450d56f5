/*
 * Serves two steps of a password reset, chosen by the pageType intent extra. In the default mode 0
 * the user enters a phone number, may pick an area code from CityList through launcher, and
 * checkoutPhone confirms the account exists before opening InputVerificationCodeActivity. In mode
 * 1, opened after the code is verified, setViewStyle turns the screen into a masked password
 * field. forgotPassword then sends the new password hashed with MD5 with the phone number and code
 * from the intent, and returns to LoginActivity.
 */
package org.evdeno.wei.vlife.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.city.CityList;
import org.evdeno.wei.vlife.city.CityModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class UserInfoChangeActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    /**
     * 0 asks for a phone number, 1 for a new password; onClick and setViewStyle branch on it.
     */
    private int pageType = 0;
    private EditText  inputView;
    private TextView titleView, completeBtn, pwdTipView;
    private YBButton closeBtn, countryBtn;
    /**
     * Only set in password mode; both come from the verification screen and are sent by
     * forgotPassword.
     */
    private String phoneStr, code;

    /**
     * Mode 0 keeps the layout as inflated; mode 1 shows the password tip, hides the area-code
     * button and switches the field to masked password input.
     */
    private void setViewStyle() {
        if (pageType == 0) return;
        pwdTipView.setVisibility(View.VISIBLE);
        countryBtn.setVisibility(View.GONE);
        titleView.setText(YBTools.localized(R.string.set_pwd));
        completeBtn.setText(YBTools.localized(R.string.complete));
        inputView.setHint(YBTools.localized(R.string.input_password));
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * On status 200 the boolean "result" in the reply data says whether the account exists. If it
     * does, the verification screen opens with the number and the area code shown on countryBtn,
     * which launcher fills after a CityList pick. If not, a no-account error shows. Other statuses
     * show the server message.
     */
    public void checkoutPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", inputView.getText().toString());
        YBLoadDialog.ybShow();
        ApiManager.checkoutPhone(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> res) {
                YBLoadDialog.ybDismiss();
                if (res.getStatus() == 200) {
                    boolean result = (boolean) res.getData().get("result");
                    if (result) {
                        Intent intent = new Intent(UserInfoChangeActivity.this, InputVerificationCodeActivity.class);
                        intent.putExtra("phoneStr", inputView.getText().toString());
                        intent.putExtra("countryCode", countryBtn.getText());
                        startActivity(intent);
                    } else YBTools.showErrorMsg(YBTools.localized(R.string.no_exist_account));
                } else YBTools.showErrorMsg(res.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }

    /**
     * Sends the hashed password with the phone number and code carried over from the verification
     * screen. Success shows a toast and pops back to LoginActivity; the loading dialog is
     * dismissed on every outcome.
     */
    public void forgotPassword() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneStr);
        map.put("captcha", code);
        map.put("password", MD5.md5(inputView.getText().toString()));
        YBLoadDialog.ybShow();
        ApiManager.forgotPassword(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> res) {
                YBLoadDialog.ybDismiss();
                if (res.getStatus() == 200) {
                    ToastUtils.showLong(YBTools.localized(R.string.pwd_change_success));
                    YBTools.popToActivity(UserInfoChangeActivity.this, LoginActivity.class);
                } else YBTools.showErrorMsg(res.getMessage());
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The same button submits in both modes; the mode decides which input may not be empty and
        // which request runs.
        if (v.getId() == R.id.completeBtn) {
            String value = inputView.getText().toString();
            if (pageType == 0) {
                if (value.isEmpty()) {
                    ToastUtils.showLong(YBTools.localized(R.string.input_phone));
                    return;
                }
                checkoutPhone();
            } else {
                if (value.isEmpty()) {
                    ToastUtils.showLong(YBTools.localized(R.string.input_password));
                    return;
                }
                forgotPassword();
            }
        } else if (v.getId() == R.id.closeBtn) {
            inputView.setText("");
            inputView.requestFocus();
        } else if(v.getId() == R.id.countryBtn) {
            // Opens CityList for a result; the reply arrives in launcher.
            Intent intent = new Intent();
            intent.setClass(this, CityList.class);
            intent.putExtra("shu", 2);
            launcher.launch(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_user_info_change);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        phoneStr = intent.getStringExtra("phoneStr");
        code = intent.getStringExtra("code");
        pageType = intent.getIntExtra("pageType", 0);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        inputView = findViewById(R.id.inputView);
        titleView = findViewById(R.id.titleView);
        pwdTipView = findViewById(R.id.pwdTipView);
        completeBtn = findViewById(R.id.completeBtn);
        closeBtn = findViewById(R.id.closeBtn);
        countryBtn = findViewById(R.id.countryBtn);
        completeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        countryBtn.setOnClickListener(this);
        // Shows the clear button only while the field has text; until the first edit its
        // visibility is whatever the layout sets.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeBtn.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last, after pageType is read and every view it touches is found.
        setViewStyle();
    }

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * RESULT_OK reply carries the chosen city as JSON under "cityData", and its area code replaces
     * countryBtn's text. A cancelled result, missing data or a null parse result leaves the button
     * unchanged.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                CityModel cityModel = JsonUtils.fromJson(data.getStringExtra("cityData"), CityModel.class);
                if (cityModel != null) {
                    countryBtn.setText(cityModel.getAreaCode());
                }
            }
        }
    });

}
