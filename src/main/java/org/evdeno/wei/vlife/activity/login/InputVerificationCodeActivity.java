/*
 * Collects a six-character verification code for a password reset, one character per field, and
 * checks it with the server. onCreate reads the phone number and country code from the launching
 * intent, chains the six fields through GenericTextWatcher instances and requests a code at once
 * with getCaptcha. The watchers move focus forward on typing and back on delete, spread pasted
 * text across the fields, and call joinCode after edits. Once all six fields hold a character,
 * checkoutCaptcha verifies the code. A successful code request starts a 60-second countdown that
 * hides the resend button.
 */
package org.evdeno.wei.vlife.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class InputVerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    /**
     * The code fields in reading order; joinCode and distributePastedContent rely on et1 to et6
     * keeping this order.
     */
    private EditText et1, et2, et3, et4, et5, et6;
    private String phoneStr, countryCode;
    private List<EditText> editTextList = new ArrayList<>();
    private TextView tipView, resendCodeBtn;

    /**
     * Spreads multi-character text over the fields from et1, whichever field received it. The text
     * is copied into restString before any field is rewritten, so overwriting the source field
     * does not disturb the loop. Each setText fires that field's watcher, so filling et6 lets
     * joinCode submit. Focus lands on the first empty field, or on et6 when all six are filled:
     * pasting "123" fills et1 to et3 and focuses et4.
     */
    private void distributePastedContent(CharSequence content) {
        // Whitespace-only input passes this check, trims to empty and only moves focus to et1.
        if (content == null || content.length() <= 0) return;
        String restString = content.toString().trim();
        if (restString.length() > 6) restString = restString.substring(0, 6);
        EditText[] editTexts = new EditText[]{et1, et2, et3, et4, et5, et6};
        for (int i = 0; i < restString.length(); i++) {
            editTexts[i].setText(String.valueOf(restString.charAt(i)));
        }
        EditText focusEt = restString.length() == 6 ? editTexts[restString.length() - 1] : editTexts[restString.length()];
        focusEt.requestFocus();
        focusEt.setSelection(focusEt.getText().length());
    }

    /**
     * Shows the send tip with the phone number and re-shows the resend button; runs at startup and
     * when a countdown ends.
     */
    private void incipientTip() {
        String msg = String.format("%s", (YBTools.localized(R.string.captcha_send_tip) + phoneStr));
        tipView.setText(msg);
        resendCodeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Submits only when the fields together hold exactly six characters: five filled fields give
     * length 5 and nothing is sent.
     */
    private void joinCode() {
        String code = et1.getText().toString() + et2.getText().toString() + et3.getText().toString() + et4.getText().toString() + et5.getText().toString() + et6.getText().toString();
        if (code.length() == 6) checkoutCaptcha(code);
    }

    /**
     * et1 has no previous field and et6 no next one, so focus stops at both ends of the chain.
     */
    private void setUpEditTextListeners() {
        et1.requestFocus();
        et1.addTextChangedListener(new GenericTextWatcher(et1, et2, null));
        et2.addTextChangedListener(new GenericTextWatcher(et2, et3, et1));
        et3.addTextChangedListener(new GenericTextWatcher(et3, et4, et2));
        et4.addTextChangedListener(new GenericTextWatcher(et4, et5, et3));
        et5.addTextChangedListener(new GenericTextWatcher(et5, et6, et4));
        et6.addTextChangedListener(new GenericTextWatcher(et6, null, et5));
    }

    private class GenericTextWatcher implements TextWatcher {
        private EditText currentEt, nextEt, previousEt;

        public GenericTextWatcher(EditText currentEt, EditText nextEt, EditText previousEt) {
            this.currentEt = currentEt;
            this.nextEt = nextEt;
            this.previousEt = previousEt;
            // Handles the delete key here: it clears this field, moves focus to the end of the
            // previous one and returns true so the default delete does not also run.
            this.currentEt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        currentEt.setText("");
                        if (previousEt != null) {
                            previousEt.requestFocus();
                            previousEt.setSelection(previousEt.getText().length());
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d(AppConfig.TAG, "beforeTextChanged: ");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // One character means this field is full, so focus advances; et6 has no next field and
            // keeps focus.
            if (s.length() == 1 && nextEt != null) nextEt.requestFocus();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field hands focus back; joinCode still runs below but cannot reach six
            // characters.
            if (s.length() == 0 && previousEt != null) {
                previousEt.requestFocus();
                previousEt.setSelection(previousEt.getText().length());
            } else if (s.length() > 1) {
                distributePastedContent(s);
                return;
            }
            joinCode();
        }
    }

    /**
     * The loading dialog is dismissed on every outcome. Status 200 opens UserInfoChangeActivity
     * with pageType 1, its password mode, passing the phone and code because that screen sends
     * them again with the new password. Other statuses show the server message; a failure shows
     * the exception message.
     */
    public void checkoutCaptcha(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneStr);
        map.put("captcha", code);
        map.put("bizType", "UPDATE_PASSWORD");
        YBLoadDialog.ybShow();
        ApiManager.checkoutCaptcha(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> res) {
                YBLoadDialog.ybDismiss();
                if (res.getStatus() == 200) {
                    Intent intent = new Intent(InputVerificationCodeActivity.this, UserInfoChangeActivity.class);
                    intent.putExtra("phoneStr", phoneStr);
                    intent.putExtra("code", code);
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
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
     * Only a status-200 reply starts the countdown, so a failed request leaves the resend button
     * visible for another try.
     */
    public void getCaptcha() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneStr);
        map.put("bizType", "UPDATE_PASSWORD");
        map.put("countryCode", countryCode);
        YBLoadDialog.ybShow();
        ApiManager.getCaptcha(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> res) {
                YBLoadDialog.ybDismiss();
                if (res.getStatus() == 200) startDownTime();
                else YBTools.showErrorMsg(res.getMessage());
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
        // The resend button is the only view given this listener, and it is hidden during a
        // countdown.
        if (v.getId() == R.id.resendCodeBtn) getCaptcha();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_input_verification_code);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        phoneStr = intent.getStringExtra("phoneStr");
        countryCode = intent.getStringExtra("countryCode");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et6);
        editTextList.add(et1);
        editTextList.add(et2);
        editTextList.add(et3);
        editTextList.add(et4);
        editTextList.add(et5);
        editTextList.add(et6);
        tipView = findViewById(R.id.tipView);
        resendCodeBtn = findViewById(R.id.resendCodeBtn);
        resendCodeBtn.setOnClickListener(this);
        // Views and extras are read first because setUpEditTextListeners, incipientTip and
        // getCaptcha all use them.
        setUpEditTextListeners();
        incipientTip();
        getCaptcha();
    }

    /**
     * Counts down 60 seconds in 1-second ticks, showing the seconds left and keeping the resend
     * button hidden; onFinish restores the plain tip and the button.
     */
    public void startDownTime() {
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down: 59,400 ms left shows 59.
                millisUntilFinished = millisUntilFinished / 1000;
                String msg = YBTools.localized(R.string.captcha_send_tip) + phoneStr + "\n" + YBTools.formatLocalized(R.string.resend_code, millisUntilFinished);
                tipView.setText(msg);
                resendCodeBtn.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                incipientTip();
            }
        };
        countDownTimer.start();
    }
}
