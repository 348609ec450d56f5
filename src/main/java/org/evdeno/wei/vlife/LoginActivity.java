/*
 * Runs the sign-in screen: a phone captcha login, a password login, and third-party login through
 * Google or WeChat. The password and third-party paths build a parameter map and pass it to
 * loginAction. That method stores the returned token, then calls getUserDetail, which calls
 * editUserInfo, and editUserInfo opens MainActivity; the captcha path stores its token and joins
 * at getUserDetail. The isLoginCode flag, switched by the login_type view, decides which path the
 * login button takes and whether a password is remembered. An agreement dialog gates first-launch
 * SDK setup, and the agreement box must be selected before any login request is sent.
 */
package org.evdeno.wei.vlife;

import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.login.UserInfoChangeActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.FunSDKAccountManager;
import org.evdeno.wei.vlife.funSDK.FunSDKInitialize;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.ThirdLoginInfoModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.UserInfoManager;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.wxapi.WechatLogin;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this activity in onCreate and used as the Context for toasts, push calls and intents,
     * including from callbacks and worker threads.
     */
    Context context;
    TextView find_pwd;
    EditText username;
    EditText pwd_or_code;
    Button get_code_btn;
    Button login_btn;
    ImageButton agreementBtn;
    /**
     * false means password mode and true means captcha mode; onClick reads it to choose
     * loginByCode or loginByPwd, and editUserInfo reads it to decide whether a password is saved.
     */
    boolean isLoginCode = false;
    TextView register_btn;
    /**
     * Bound to the main looper so the captcha worker thread can hand the countdown timer back to
     * the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    TextView login_tip;
    TextView login_type;
    private YBButton pwdVisibilityBtn;
    private YBButton remember_pwd;
    private YBButton countryBtn;
    private YBButton closeBtn;
    private WechatLogin wechatLogin;
    /**
     * Read once in onCreate; the agreement dialog's confirm handler checks it so that the SDK
     * setup there runs only when the screen opened on a first launch.
     */
    private boolean isFirstLaunch;

    // 创建ActivityResultLauncher
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Registered as a field initializer so registration happens before the activity
                // starts, which the Activity Result API requires. Only a RESULT_OK result with a
                // non-empty loginInfo extra goes on to googleLoginInfo; cancelled or empty results
                // are dropped without a message.
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String loginInfo = data.getStringExtra("loginInfo");
                        if (loginInfo != null && !loginInfo.isEmpty()) {
                            googleLoginInfo(loginInfo);
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_login);
        SharedPrefsHelper.getInstance().logout();

        context = this;
        initView();
        wechatLogin = new WechatLogin(this);

        //微信登陆
        Intent intent = getIntent();
        // Handles a wechatCode extra on the intent that created the activity; later intents
        // delivered to the reused activity go through onNewIntent.
        getWechatCodeLogin(intent);

        // Defaults to true, so a missing key counts as a first launch. The flag is written false
        // only when the agreement dialog is confirmed, so dismissing the dialog brings it back on
        // the next launch.
        isFirstLaunch = SharedPrefsHelper.getInstance().getBoolean("is_first_launch", true);
        if (isFirstLaunch) {
            //第一次
            showAgreeAgreement();
        }
    }

    @Override
    public void onNewIntent(@NonNull Intent intent, @NonNull ComponentCaller caller) {
        // Only forwards to super; the wechatCode extra is read by the one-argument overload below.
        super.onNewIntent(intent, caller);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this newest intent rather
        // than the one that created the activity.
        setIntent(intent);
        getWechatCodeLogin(intent);
    }

    private void getWechatCodeLogin(Intent intent) {
        // A missing or empty extra does nothing; any other value starts the WeChat code exchange.
        String wechatCode = intent.getStringExtra("wechatCode");
        if (wechatCode != null && !wechatCode.isEmpty()) {
            wechatLoginInfo(wechatCode);
        }
    }

    private void googleLoginInfo(String loginInfo) {
        // TypeToken.getParameterized rebuilds the generic type ResponseModel<ThirdLoginInfoModel>,
        // because Java erases generics and Gson needs the type to fill the data field. The popup
        // then names the third-party username, and loginByThird runs only when the user confirms.
        // The parsed data is assumed to be present.
        ResponseModel<ThirdLoginInfoModel> apiResponse = new Gson().fromJson(
                loginInfo,
                TypeToken.getParameterized(ResponseModel.class, ThirdLoginInfoModel.class).getType()
        );

        new XPopup.Builder(this).asConfirm(YBTools.localized(R.string.warm_reminder), YBTools.formatLocalized(R.string.login_third_account, apiResponse.getData().getUsername()), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                loginByThird(apiResponse.getData());
            }
        }).show();
    }

    /**
     * The final request shared by password and third-party login. It adds the client credentials
     * to the caller's map, so the map passed in is changed. On status 200 it stores access_token
     * and isLogin, sends the time-zone binding without waiting for it, and continues with
     * getUserDetail. The loading dialog stays open on success so that later steps can close it; a
     * non-200 status or a failure closes it and shows the message.
     */
    private void loginAction(Map<String, Object> map) {
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        YBLoadDialog.ybShow();

        ApiManager.userLogin(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>() {
            @Override public void onSuccess(ResponseModel<Map<String,Object>> response) {
                int status = response.getStatus();
                if (status == 200) {
                    Map<String, Object> data = response.getData();
                    // The cast assumes the server returns access_token as a string inside the data
                    // map.
                    String token = (String)data.get("access_token");
                    SharedPrefsHelper.getInstance().putString("token", token);
                    SharedPrefsHelper.getInstance().putBoolean("isLogin", true);

                    // Both callbacks of this request are empty, so its result never affects the
                    // login chain.
                    userBindTimeZone();
                    getUserDetail();
                } else {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    private void loginByThird(ThirdLoginInfoModel data) {
        // Turns a third-party profile into a social grant request. A null username or nickname
        // becomes an empty string through getOrDefault, while uuid and source are sent exactly as
        // the model holds them.
        Map<String, Object> params = new HashMap<>();
        params.put("socialUid", data.getUuid());
        params.put("socialAcc", ObjectUtils.getOrDefault(data.getUsername(), ""));
        params.put("socialNickname", ObjectUtils.getOrDefault(data.getNickname(), ""));
        params.put("socialType", data.getSource());
        params.put("grant_type", "social");
        loginAction(params);
    }

    /**
     *
     * @param text 明文
     * @return 返回替换后的内容
     */
    private SpannableString setAgreementStyle(String text){
        // Each span runs from the first to the last occurrence of its title. For example, if the
        // service title is 4 characters long and appears only at index 10, the span covers indexes
        // 10 to 14. The text must contain both titles: a missing title gives a start of -1, which
        // setSpan rejects with an exception.
        SpannableString spannableString = new SpannableString(text);
        String serviceAgreement = YBTools.localized(R.string.service_agreement);
        String privacyAgreement = YBTools.localized(R.string.privacy_agreement);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Logger.d("点击了服务协议");
                // Picks the Chinese or the English bundled HTML page based on YBTools.isChina, and
                // opens it in WebViewActivity.
                String localFileName = YBTools.isChina() ? "ServiceAgreement.html" : "ServiceAgreement_En.html";
                Intent intent = WebViewActivity.newIntentForLocalFile(LoginActivity.this,localFileName, YBTools.localized(R.string.service_agreement_nobrackets));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with a fixed orange color, no underline and a
                // transparent background, so the link keeps the same look when pressed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9100"));
                ds.setUnderlineText(false);//去掉默认有的下划线
                ds.bgColor = Color.TRANSPARENT;
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Logger.d("点击了隐私政策");

                String localFileName = YBTools.isChina() ? "PrivacyPolicy.html" : "PrivacyPolicy_En.html";
                Intent intent = WebViewActivity.newIntentForLocalFile(LoginActivity.this,localFileName, YBTools.localized(R.string.privacy_agreement_nobrackets));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9100"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
            }
        };

        // lastIndexOf plus the title length gives the exclusive end index that
        // SPAN_EXCLUSIVE_EXCLUSIVE expects.
        int startIndex1 = text.indexOf(serviceAgreement);
        int endIndex1 = text.lastIndexOf(serviceAgreement) + serviceAgreement.length();
        spannableString.setSpan(clickableSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIndex2 = text.indexOf(privacyAgreement);
        int endIndex2 = text.lastIndexOf(privacyAgreement) + privacyAgreement.length();
        spannableString.setSpan(clickableSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private  void showAgreeAgreement() {
        // Used both on first launch and when login is tapped while the agreement box is
        // unselected. The message is the formatted agreement text with both titles made clickable.
        // The disagree button has no listener, and the final false keeps that button visible.
        SpannableString spannableString = setAgreementStyle(YBTools.formatLocalized(R.string.agree_agreement_msg, YBTools.localized(R.string.service_agreement),YBTools.localized(R.string.privacy_agreement)));
        ConfirmPopupView agreementPopupView = new XPopup.Builder(this).asConfirm(YBTools.localized(R.string.read_agree_agreement), spannableString, YBTools.localized(R.string.disagree), YBTools.localized(R.string.read_agree), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Consent-dependent setup runs only when this screen opened on a first launch.
                // When the dialog comes from the login button, confirming only selects the
                // agreement box.
                if (isFirstLaunch) {
                    //第一次
                    SharedPrefsHelper.getInstance().putBoolean("is_first_launch", false);

                    // Data collection is authorized, then crash reporting is configured, then
                    // FunSDK is initialized, and all three happen only after the user agrees.
                    JCollectionAuth.setAuth(context, true);//同意隐私协议后授权极光采集
                    YBTools.setBuglyConfig(context); //设置buly配置信息
                    new FunSDKInitialize().initSDK(MyApplication.getApplication()); //初始化FunSDK
                }

                // Selecting the box lets the next login tap pass the agreement check in onClick.
                agreementBtn.setSelected(true);
            }
        }, null, false);

        TextView tvContent = agreementPopupView.getContentTextView();
        // A transparent highlight stops the link area from flashing a background color when it is
        // tapped.
        tvContent.setHighlightColor(Color.TRANSPARENT); //设置高亮色为透明
        tvContent.setTextSize(14);
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.app99Gray));

        agreementPopupView.show();
    }

    private void userBindTimeZone() {
        // Fire-and-forget: a success or failure here leaves the rest of the login untouched.
        ApiManager.userBindTimeZone(new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>() {
            @Override public void onSuccess(ResponseModel<Map<String,Object>> response) {
            }
            @Override public void onFailure(Throwable throwable) {
            }
        });
    }

    private void wechatLoginInfo(String wechatCode) {
        // Trades the WeChat authorization code for a third-party profile, then logs in with it
        // through loginByThird. The loading dialog opened here stays up through that request; only
        // a rejected or failed call closes it here.
        YBLoadDialog.ybShow();

        ApiManager.wechatLogin(ArgsMap2.create("code", wechatCode), new NetworkApi.NetworkCallback<ResponseModel<ThirdLoginInfoModel>>() {
            @Override public void onSuccess(ResponseModel<ThirdLoginInfoModel> response) {
                boolean isSuccess = isCallSuccess(response);
                if (isSuccess) {
                    loginByThird(response.getData());
                } else {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    //编辑个人资料
    public void editUserInfo(String userId){
        // The last step of every login path. It sends the user id together with an MD5 of the
        // username field as the push key. On status 200 it sets the push alias to that same hash
        // (sequence 1), resumes push, saves the account name, and starts MainActivity with
        // FLAG_ACTIVITY_NEW_TASK before finishing this screen. A non-200 status only closes the
        // loading dialog and shows no message.
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        // The hash comes from whatever text is in the username field when this runs, not from the
        // profile returned by the server.
        params.put("jiGuangUserKey", MD5.md5(username.getText().toString()));

        ApiManager.updateUserInfo(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();

                int status = response.getStatus();
                if (status == 200) {
                    JPushInterface.setAlias(context, 1, MD5.md5(username.getText().toString()));
                    JPushInterface.resumePush(context);
                    SharedPrefsHelper.getInstance().putString("account_name", username.getText().toString());
                    //记住密码
                    if (remember_pwd.isSelected() && !isLoginCode) {
                        SharedPrefsHelper.getInstance().putString("account_password", pwd_or_code.getText().toString());
                    } else {
                        SharedPrefsHelper.getInstance().putString("account_password", "");
                    }

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
            @Override public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    public void getCaptcha(){

        // An empty phone field shows a toast and sends nothing.
        if (username.getText().toString().isEmpty()){
            Toast.makeText(context,YBTools.localized(R.string.input_phone), Toast.LENGTH_SHORT).show();
            return;
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        try {
            json.put("phoneNumber",username.getText().toString());
            json.put("bizType", "LOGIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built on the UI thread, and only the blocking post runs on the new worker
        // thread.
        RequestBody body = RequestBody.create(JSON, String.valueOf(json));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(UtilInstance.post("/business/app/user/captcha", body));
                    if (jsonObject.getInt("status") == 200){
                        // The CountDownTimer is created through the main handler because it runs
                        // on its creating thread's looper and changes views.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 60000 ms with a 1000 ms tick disables the button and shows the
                                // whole seconds left; for example, 42500 ms left shows 42.
                                // onFinish restores the label and enables the button again.
                                CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        get_code_btn.setText(String.valueOf(millisUntilFinished / 1000));
                                        get_code_btn.setEnabled(false);
                                    }

                                    @Override
                                    public void onFinish() {
                                        get_code_btn.setText(YBTools.localized(R.string.get_code));
                                        get_code_btn.setEnabled(true);
                                    }
                                };
                                countDownTimer.start();
                            }
                        });
                    } else {
                        // A Toast needs a Looper on the calling thread, so this worker thread
                        // prepares one and runs it before showing the server message.
                        Looper.prepare();
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    // Network and parse errors are only printed: the user sees nothing, and no
                    // countdown starts.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public void getUserDetail(){
        // On status 200 it logs into the FunSDK account, starts editUserInfo with the returned
        // userId, and caches the profile in UserInfoManager. On other statuses or failure it
        // closes the loading dialog and shows the error.
        ApiManager.getUserInfo(new NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>>() {
            @Override public void onSuccess(ResponseModel<UserInfoModel> response) {
                int status = response.getStatus();
                if (status == 200) {
                    FunSDKAccountManager.getInstance().login(context);
                    editUserInfo(response.getData().getUserId());

                    UserInfoManager.getInstance().setUserModel(response.getData());
                } else {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    public void initView(){
        username = findViewById(R.id.username);
        pwd_or_code = findViewById(R.id.pwd_or_code);
        // Fills both fields from saved preferences; the password field is empty unless an earlier
        // password login saved it.
        username.setText(SharedPrefsHelper.getInstance().getString("account_name", ""));
        pwd_or_code.setText(SharedPrefsHelper.getInstance().getString("account_password", ""));

        login_tip = findViewById(R.id.login_tip);

        //切换登陆方式
        login_type = findViewById(R.id.login_type);
        login_type.setOnClickListener(this);

        //忘记密码
        find_pwd = findViewById(R.id.find_pwd);
        find_pwd.setOnClickListener(this);

        //登陆
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);

        //注册账号
        register_btn = findViewById(R.id.register_btn);
        register_btn.setOnClickListener(this);

        get_code_btn = findViewById(R.id.get_code_btn);
        get_code_btn.setOnClickListener(this);

        pwdVisibilityBtn = findViewById(R.id.pwdVisibilityBtn);
        pwdVisibilityBtn.setOnClickListener(this);

        agreementBtn = findViewById(R.id.agreementBtn);
        agreementBtn.setOnClickListener(this);

        remember_pwd = findViewById(R.id.remember_pwd);
        remember_pwd.setOnClickListener(this);
        // Remember-password starts out selected every time the screen opens.
        remember_pwd.setSelected(true);

        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(this);

        countryBtn = findViewById(R.id.countryBtn);

        findViewById(R.id.googleBtn).setOnClickListener(this);
        findViewById(R.id.wechatBtn).setOnClickListener(this);

        TextView tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setHighlightColor(Color.TRANSPARENT); //设置高亮色为透明
        tv_agreement.setText(setAgreementStyle(YBTools.formatLocalized(R.string.agree_agreement, R.string.service_agreement, R.string.privacy_agreement)));
        // LinkMovementMethod is required for the ClickableSpans to receive taps on this TextView.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Sets the starting visibility to match the prefilled name, since the watcher only reacts
        // to later edits.
        closeBtn.setVisibility(username.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the username field has text.
                closeBtn.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void loginByCode(){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        try {
            // Whitespace is removed from the phone number, so "12 34 56" is sent as "123456".
            json.put("phoneNumber",username.getText().toString().replaceAll("\\s+", ""));
            json.put("captcha",pwd_or_code.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, String.valueOf(json));

        YBLoadDialog.ybShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(UtilInstance.post("/business/app/user/login/sms", body));
                    // The loading dialog closes as soon as a response is parsed; getUserDetail
                    // does not open it again. The time-zone binding is not sent on this path.
                    YBLoadDialog.ybDismiss();
                    Log.e("", "status: " + jsonObject.optInt("status"));
                    // Status 200 stores the token and login flag the same way loginAction does,
                    // then continues at getUserDetail.
                    if (jsonObject.getInt("status") == 200){
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        String token = dataJsonObject.getString("access_token");
                        SharedPrefsHelper.getInstance().putString("token", token);
                        SharedPrefsHelper.getInstance().putBoolean("isLogin", true);

                        //请求用户详情
                        getUserDetail();
                    } else {
                        Looper.prepare();
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    YBLoadDialog.ybDismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void loginByPwd(){
        // Calls logout before building the request, the same as onCreate does.
        SharedPrefsHelper.getInstance().logout();
        Map<String, Object> params = new HashMap<>();
        // The password is sent as its MD5 hash, and the username has its whitespace removed in the
        // same way loginByCode treats the phone number.
        params.put("password", MD5.md5(pwd_or_code.getText().toString()));
        params.put("username", username.getText().toString().replaceAll("\\s+", ""));
        params.put("grant_type", "password");
        params.put("vCode", "11");
        params.put("code", "111");

        loginAction(params);
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: username, then password or code, then agreement. An unselected
        // agreement opens the dialog instead of sending a request. The other branches below are
        // separate if statements, but each tests a different id, so one click runs at most one of
        // them.
        if (view.getId() == R.id.login_btn){
            if (username.getText().toString().isEmpty()){
                ToastUtils.showShort(YBTools.localized(R.string.input_username));
            } else if (pwd_or_code.getText().toString().isEmpty()) {
                ToastUtils.showShort(YBTools.localized(R.string.input_password));
            } else if (!agreementBtn.isSelected()){
                showAgreeAgreement();
            } else {
                if (isLoginCode) {
                    loginByCode();
                } else {
                    loginByPwd();
                }
            }
        }

        if (view.getId() == R.id.register_btn) {
            startActivity(new Intent(this, RegisterActivity.class));
        }

        if (view.getId() == R.id.login_type) {
            Drawable drawable;

            // Switching mode clears the field and changes its hint, its icon, the header tip and
            // the label of the switch itself. It also swaps the visibility toggle for the get-code
            // button, or back.
            if (isLoginCode) {
                isLoginCode = false;

                login_type.setText(YBTools.localized(R.string.code_login));
                pwdVisibilityBtn.setVisibility(View.VISIBLE);
                get_code_btn.setVisibility(View.GONE);

                pwd_or_code.setText("");
                pwd_or_code.setHint(YBTools.localized(R.string.input_password));

                login_tip.setText(YBTools.localized(R.string.account_pwd_login));
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_login_pwd);
            } else {
                isLoginCode = true;

                login_type.setText(YBTools.localized(R.string.password_login));
                pwdVisibilityBtn.setVisibility(View.GONE);
                get_code_btn.setVisibility(View.VISIBLE);

                pwd_or_code.setText("");
                pwd_or_code.setHint(YBTools.localized(R.string.input_code));

                login_tip.setText(YBTools.localized(R.string.account_code_login));
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_login_code);
            }

            if (drawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                pwd_or_code.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (view.getId() == R.id.get_code_btn) {
            getCaptcha();
        }

        if (view.getId() == R.id.find_pwd) {
            startActivity(new Intent(this, UserInfoChangeActivity.class));
        }

        if (view.getId() == R.id.pwdVisibilityBtn) {
            pwdVisibilityBtn.setSelected(!pwdVisibilityBtn.isSelected());
            // The selected state shows the password as plain text; deselecting it masks the text
            // again.
            pwd_or_code.setInputType(pwdVisibilityBtn.isSelected() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }

        if (view.getId() == R.id.agreementBtn) {
            agreementBtn.setSelected(!agreementBtn.isSelected());
        }

        if (view.getId() == R.id.remember_pwd) {
            remember_pwd.setSelected(!remember_pwd.isSelected());
        }

        if (view.getId() == R.id.closeBtn) {
            // Clearing the username fires the TextWatcher, which hides this clear button.
            username.setText("");
            pwd_or_code.setText("");

            username.requestFocus();
        }

        if (view.getId() == R.id.googleBtn) {
            // The authorize endpoint is fetched on a worker thread because UtilInstance.get
            // blocks. The response body is opened as a URL in WebViewActivity, and the result
            // comes back through launcher into googleLoginInfo. An IOException is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String requestUrl = AppConfig.getBaseUrl() + "/oauth2-authorization/oauth2/social/authorize?type=GOOGLE";
                        String content = UtilInstance.get(requestUrl);
                        Intent intent = WebViewActivity.newIntentForUrl(LoginActivity.this, content, YBTools.localized(R.string.login));
                        // 启动Activity并等待结果
                        launcher.launch(intent);

                        Log.i(AppConfig.TAG, "onClick: " + content);
                    } catch (IOException e) {
                        Log.i(AppConfig.TAG, "onClick: " + e);
                    }
                }
            }).start();
        }

        if (view.getId() == R.id.wechatBtn) {
            // This screen reads a WeChat code only from a wechatCode extra on its intents;
            // getWechatCodeLogin is where that extra is handled.
            wechatLogin.wechatLogin();
        }
    }

}
