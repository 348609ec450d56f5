/*
 * Lets a user create an account with either a phone number or an email address, a one-time code
 * and a password. Two toggle buttons pick the mode, and getCaptcha and register read their
 * selected state to decide which fields to check and which API call to make. A successful code
 * request starts a one-minute countdown that locks the code button. The country button opens a
 * city list whose result sets the area code, and a successful registration closes the screen.
 */
package org.evdeno.wei.vlife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.city.CityList;
import org.evdeno.wei.vlife.city.CityModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the context for every Toast here.
     */
    static Context context;

    LinearLayout back_btn;
    private ShadowLayout codeBtn;
    private TextView codeText;
    Button register_btn;
    private YBButton countryBtn;
    private EditText username, password1, password2, captcha;
    private YBButton pwd1VisibilityBtn, pwd2VisibilityBtn;
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The selected state of phoneRegisterBtn is the mode flag: selected means phone registration,
     * otherwise email.
     */
    private YBButton phoneRegisterBtn, emailRegisterBtn;
    private ShadowLayout phoneView, emailView;
    private EditText emailText;

    private TitleBar titleBar;

    //选择国家区号
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Created as a field initializer so it is registered before the activity starts, as
        // registerForActivityResult requires. The result carries a CityModel as JSON under
        // "cityData", and only its area code is shown. A cancelled result or a null parse leaves
        // the button unchanged.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                CityModel cityModel = JsonUtils.fromJson(data.getStringExtra("cityData"), CityModel.class);
                if (cityModel != null) {
                    countryBtn.setText(cityModel.getAreaCode());
                }
            }
        }
    });

    //倒计时
    private void downTime() {
        // Runs for 60000 ms and ticks every 1000 ms; each successful code request starts a new
        // timer.
        new CountDownTimer(1 * 60 * 1000, 1000) {
            //1*60*1000表示毫秒数为1分钟，每隔1000ms回调一次方法onTick()
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 59400 ms shows 59.
                codeText.setText(YBTools.formatLocalized(R.string.get_captcha_after, millisUntilFinished / 1000));
                // Disabled and greyed on every tick; onFinish re-enables the button and turns it
                // orange again after one minute.
                codeBtn.setEnabled(false);
                codeText.setTextColor(ColorUtils.getColor(R.color.appD9Gray));
                codeBtn.setStrokeColor(ColorUtils.getColor(R.color.appD9Gray));
            }

            @Override
            public void onFinish() {
                codeText.setText(YBTools.localized(R.string.get_code));
                codeBtn.setEnabled(true);
                codeText.setTextColor(ColorUtils.getColor(R.color.appOrange));
                codeBtn.setStrokeColor(ColorUtils.getColor(R.color.appOrange));
            }
        }.start();
    }

    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // Phone mode sends number, business type and country code; email mode sends only the
        // address.
        if (phoneRegisterBtn.isSelected()) {
            if (username.getText().toString().isEmpty()) {
                Toast.makeText(context, YBTools.localized(R.string.input_phone), Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // All whitespace is stripped, e.g. "138 0000 0000" becomes "13800000000"; the empty
            // check above uses the raw text.
            map.put("phoneNumber", username.getText().toString().replaceAll("\\s+", ""));
            map.put("bizType", "REGISTER");
            // Uses the area code shown on countryBtn, which initView sets from the saved city or
            // "+86".
            map.put("countryCode", countryBtn.getText());
            // Dismissed in both callbacks, so the dialog closes on a server error and on a network
            // failure alike.
            YBLoadDialog.ybShow();
            ApiManager.getCaptcha(map, new NetworkApi.NetworkCallback<>() {
                @Override
                public void onSuccess(ResponseModel<Object> response) {
                    YBLoadDialog.ybDismiss();
                    // Only status 200 starts the countdown; any other status shows the server
                    // message and leaves the button enabled.
                    if (response.getStatus() == 200) {
                        downTime();
                    } else {
                        YBTools.showErrorMsg(response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(throwable.getMessage());
                }
            });
        } else {
            if (emailText.getText().toString().isEmpty()) {
                Toast.makeText(context, YBTools.localized(R.string.input_email), Toast.LENGTH_SHORT).show();
                return;
            }
            //邮箱格式是否正确
            if (!RegexUtils.isEmail(emailText.getText().toString())) {
                // The format is checked on the text as typed, and whitespace is stripped only when
                // the request map is built.
                Toast.makeText(context, YBTools.localized(R.string.EE_ACCOUNT_EMAIL_FORMATE_NOT_CORRECT), Toast.LENGTH_SHORT).show();
                return;
            }
            YBLoadDialog.ybShow();
            Map<String, Object> map = new HashMap<>();
            map.put("email", emailText.getText().toString().replaceAll("\\s+", ""));
            ApiManager.getEmailCaptcha(map, new NetworkApi.NetworkCallback<>() {
                @Override
                public void onSuccess(ResponseModel<Object> response) {
                    YBLoadDialog.ybDismiss();
                    if (response.getStatus() == 200) {
                        downTime();
                    } else {
                        YBTools.showErrorMsg(response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(throwable.getMessage());
                }
            });
        }
    }


    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     */
    public void initView() {
        //标题栏
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // Runs the listener's default handling, then closes the screen.
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        countryBtn = findViewById(R.id.countryBtn);
        username = findViewById(R.id.username);
        password1 = findViewById(R.id.password1);
        password2 = findViewById(R.id.password2);
        captcha = findViewById(R.id.captcha);
        codeBtn = findViewById(R.id.get_code_btn);
        codeText = findViewById(R.id.get_code_text);
        codeBtn.setOnClickListener(this);
        register_btn = findViewById(R.id.register_btn);
        register_btn.setOnClickListener(this);
        pwd1VisibilityBtn = findViewById(R.id.pwd1VisibilityBtn);
        pwd1VisibilityBtn.setOnClickListener(this);
        pwd2VisibilityBtn = findViewById(R.id.pwd2VisibilityBtn);
        pwd2VisibilityBtn.setOnClickListener(this);
        countryBtn.setOnClickListener(this);

        phoneView = findViewById(R.id.phoneView);
        emailView = findViewById(R.id.emailView);
        phoneRegisterBtn = findViewById(R.id.phoneRegister);
        emailRegisterBtn = findViewById(R.id.emailRegister);
        emailText = findViewById(R.id.emailText);

        // Phone mode is the starting mode; the two field groups change visibility only in onClick.
        phoneRegisterBtn.setSelected(true);
        phoneRegisterBtn.setOnClickListener(this);
        emailRegisterBtn.setOnClickListener(this);
        findViewById(R.id.emailCloseBtn).setOnClickListener(this);

        //取最后选择的城市
        CityModel cityModel = JsonUtils.fromJson(SharedPrefsHelper.getInstance().getString("select_city", ""), CityModel.class);
        // "select_city" holds the last chosen city as JSON; when it is absent or does not parse to
        // a CityModel, "+86" is used.
        if (cityModel != null) {
            countryBtn.setText(cityModel.getAreaCode());
        } else {
            countryBtn.setText("+86");
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        if (v.getId() == R.id.get_code_btn) {
            getCaptcha();
        } else if (v.getId() == R.id.register_btn) {
            register();
        } else if (v.getId() == R.id.countryBtn) {
            Intent intent = new Intent();
            intent.setClass(this, CityList.class);
            // The "shu" value 2 is passed unchanged to CityList, and its result is handled by
            // launcher.
            intent.putExtra("shu", 2);
            launcher.launch(intent);
        } else if (v.getId() == R.id.pwd1VisibilityBtn) {
            pwd1VisibilityBtn.setSelected(!pwd1VisibilityBtn.isSelected());
            // Selected shows the text through the visible-password variation; unselected puts back
            // a masked text password field.
            password1.setInputType(pwd1VisibilityBtn.isSelected() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        } else if (v.getId() == R.id.pwd2VisibilityBtn) {
            pwd2VisibilityBtn.setSelected(!pwd2VisibilityBtn.isSelected());
            password2.setInputType(pwd2VisibilityBtn.isSelected() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        } else if (v.getId() == R.id.emailCloseBtn) {
            emailText.setText("");
            emailText.requestFocus();
        } else if (v.getId() == R.id.phoneRegister) {
            // Switching mode changes only selection and visibility; text already typed in either
            // group is kept.
            phoneRegisterBtn.setSelected(true);
            emailRegisterBtn.setSelected(false);
            phoneView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.emailRegister) {
            phoneRegisterBtn.setSelected(false);
            emailRegisterBtn.setSelected(true);
            phoneView.setVisibility(View.GONE);
            emailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Set before initView so Toasts from any click handler have a context.
        context = this;
        //初始化视图
        initView();
    }

    /**
     * 提交注册
     */
    public void register() {
        // Checks run in a fixed order, and the first failure shows a toast and returns:
        // identifier, non-empty password1, matching passwords, non-empty captcha. An empty
        // password2 is caught by the match check.
        if (phoneRegisterBtn.isSelected()) {
            if (username.getText().toString().isEmpty()) {
                Toast.makeText(context, YBTools.localized(R.string.input_phone), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (emailText.getText().toString().isEmpty()) {
                Toast.makeText(context, YBTools.localized(R.string.input_email), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!RegexUtils.isEmail(emailText.getText().toString())) {
                Toast.makeText(context, YBTools.localized(R.string.EE_ACCOUNT_EMAIL_FORMATE_NOT_CORRECT), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (password1.getText().toString().isEmpty()) {
            Toast.makeText(context, YBTools.localized(R.string.setting_password), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password1.getText().toString().equals(password2.getText().toString())) {
            Toast.makeText(context, YBTools.localized(R.string.password_inequality), Toast.LENGTH_SHORT).show();
            return;
        }
        if (captcha.getText().toString().isEmpty()) {
            Toast.makeText(context, YBTools.localized(R.string.input_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after every check passes; both callbacks dismiss it.
        YBLoadDialog.ybShow();
        if (phoneRegisterBtn.isSelected()) {
            // Only the MD5 hash of the password is sent; the phone number has its whitespace
            // stripped and the captcha is sent as typed. isCallSuccess decides between the success
            // toast and the server message.
            ApiManager.userSmsRegister(ArgsMap6.create("phoneNumber", username.getText().toString().replaceAll("\\s+", ""), "captcha", captcha.getText().toString(), "password", MD5.md5(password1.getText().toString())), new NetworkApi.NetworkCallback<>() {
                @Override
                public void onSuccess(ResponseModel<Object> response) {
                    YBLoadDialog.ybDismiss();
                    if (isCallSuccess(response)) {
                        //提示注册成功
                        ToastUtils.showLong(YBTools.localized(R.string.register_success));
                        // Registration succeeded: the long toast stays visible while this screen
                        // closes.
                        finish();
                    } else {
                        YBTools.showErrorMsg(response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(throwable.getMessage());
                }
            });
        } else {
            // Same request and handling as the phone branch, keyed by the whitespace-stripped
            // email address instead of the phone number.
            ApiManager.userEmailRegister(ArgsMap6Alt.create("email", emailText.getText().toString().replaceAll("\\s+", ""), "captcha", captcha.getText().toString(), "password", MD5.md5(password1.getText().toString())), new NetworkApi.NetworkCallback<>() {
                @Override
                public void onSuccess(ResponseModel<Object> response) {
                    YBLoadDialog.ybDismiss();
                    if (isCallSuccess(response)) {
                        //提示注册成功
                        ToastUtils.showLong(YBTools.localized(R.string.register_success));
                        finish();
                    } else {
                        YBTools.showErrorMsg(response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(throwable.getMessage());
                }
            });
        }
    }


}
