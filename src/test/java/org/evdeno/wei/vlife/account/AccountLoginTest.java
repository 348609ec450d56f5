/*
 * Robolectric tests of the login screen, run against the API server that AppTest starts and resets
 * before each test. They drive LoginActivity as a user would, by typing, clicking buttons and
 * following links, then use waitFor on the asynchronous answer and check the toast or the next
 * started activity. The social sign-in tests first seed a code in the server's state with
 * issueSocialCode. The WeChat tests check both routes by which the code reaches LoginActivity, and
 * that WXEntryActivity passes on an answer only when it carries the state the app asked with.
 */
package org.evdeno.wei.vlife.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.webkit.WebView;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.WebViewActivity;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.wxapi.WXEntryActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;

public class AccountLoginTest extends AccountTest {
    @Test
    public void firstLaunchAsksForTheAgreementAndShowsItsPages() throws Exception {
        // AppTest stores false before each test, so setting it back to true makes the screen show
        // the agreement popup on launch.
        SharedPrefsHelper.getInstance().putBoolean("is_first_launch", true);
        LoginActivity login = launch(LoginActivity.class);
        // The message is looked up by the first 15 characters of its string resource, not by its
        // whole text.
        TextView msg = find(login.findViewById(android.R.id.content), login.getString(R.string.agree_agreement_msg).substring(0, 15));
        Spanned text = (Spanned) msg.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(msg);
        links[1].onClick(msg);
        // The recorded starts come back newest first: the first call returns the privacy page
        // started by links[1], the second the service agreement from links[0].
        Intent policy = shadowOf(login).getNextStartedActivity(), service = shadowOf(login).getNextStartedActivity();
        assertEquals("file:///android_asset/ServiceAgreement_En.html", service.getStringExtra("url"));
        assertEquals("file:///android_asset/PrivacyPolicy_En.html", policy.getStringExtra("url"));
        // Launching WebViewActivity with the captured intent checks that it really loads the url
        // extra.
        WebViewActivity web = launch(WebViewActivity.class, service);
        assertEquals("file:///android_asset/ServiceAgreement_En.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // With the zh qualifier the same link picks the page without the _En suffix, so the link
        // chooses by language when it is clicked, not when the text was built.
        RuntimeEnvironment.setQualifiers("zh");
        links[1].onClick(msg);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // Opening each asset throws an IOException, failing the test, if a page the links can
        // point to is missing.
        for (String page : new String[]{"ServiceAgreement", "ServiceAgreement_En", "PrivacyPolicy", "PrivacyPolicy_En"}) {
            login.getAssets().open(page + ".html").close();
        }
        // Accepting selects the agreement checkbox and stores is_first_launch as false, so the
        // popup does not come back.
        click(login, login.getString(R.string.read_agree));
        assertTrue(login.findViewById(R.id.agreementBtn).isSelected());
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("is_first_launch", true));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(ApiServer.SEED_PHONE);
        login.findViewById(R.id.login_btn).performClick();
        // With no password typed, the screen stops at the input_password toast.
        assertEquals(login.getString(R.string.input_password), toast());
        ((EditText) login.findViewById(R.id.pwd_or_code)).setText("654321");
        login.findViewById(R.id.agreementBtn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "Wrong account or password".equals(toast()));
        // A refused login starts no screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void loggingInWithAnSmsCodeOpensTheMainScreen() {
        LoginActivity login = launch(LoginActivity.class);
        // login_type switches the form to SMS-code login, where pwd_or_code takes the code.
        login.findViewById(R.id.login_type).performClick();
        ((EditText) login.findViewById(R.id.username)).setText(ApiServer.SEED_PHONE);
        login.findViewById(R.id.get_code_btn).performClick();
        // The server records the captcha it issued for the phone, so the test can read it.
        waitFor(() -> ApiServer.lastCaptcha(ApiServer.SEED_PHONE) != null);
        ((EditText) login.findViewById(R.id.pwd_or_code)).setText("000000".equals(ApiServer.lastCaptcha(ApiServer.SEED_PHONE)) ? "111111" : "000000");
        login.findViewById(R.id.agreementBtn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.pwd_or_code)).setText(ApiServer.lastCaptcha(ApiServer.SEED_PHONE));
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
    }

    /** The sign-in service issued a code for its account bound to the seed user. */
    private void issueSocialCode(String code, String source) {
        Map<String, Object> account = new HashMap<>();
        account.put("uuid", source + "-42");
        account.put("username", "ada@" + source);
        account.put("nickname", "Ada");
        account.put("source", source);
        // The server exchanges this code for the account map on sign-in.
        server.state().socialCodes.put(code, account);
        // The seed user's socials entry "source:uuid", for example "GOOGLE:GOOGLE-42", binds the
        // exchanged account, so signing in with it logs in the seed user.
        server.state().users.values().stream().filter(u -> ApiServer.SEED_PHONE.equals(u.get("username")))
                .forEach(u -> u.put("socials", Collections.singletonList(source + ":" + source + "-42")));
    }

    @Test
    public void weChatSignInWithTheCodeWeChatAnswersOpensTheMainScreen() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wechatBtn).performClick();
        // No WeChat package is installed in the test's package manager, so the button only shows
        // the not-installed toast.
        assertEquals(YBTools.localized(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        issueSocialCode("wx-code", "WECHAT_OPEN");
        // What WXEntryActivity passes on when WeChat answers with a code.
        LoginActivity answered = launch(LoginActivity.class, new Intent(login, LoginActivity.class).putExtra("wechatCode", "wx-code"));
        // The new screen exchanges the wechatCode extra at creation and opens the main screen.
        waitFor(() -> shadowOf(answered).peekNextStartedActivity() != null);
        assertTrue(follow(answered) instanceof MainActivity);
    }

    @Test
    public void aWeChatCodeDeliveredToTheOpenLoginScreenOpensTheMainScreen() {
        // The controller is kept so that newIntent can reach this same running instance.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup().visible();
        LoginActivity login = controller.get();
        issueSocialCode("wx-code", "WECHAT_OPEN");
        // WXEntryActivity starts the singleTask login screen, which is already running, with WeChat's code.
        controller.newIntent(new Intent(login, LoginActivity.class).putExtra("wechatCode", "wx-code"));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void googleSignInConfirmsTheAccountAndOpensTheMainScreen() throws Exception {
        issueSocialCode("g-code", "GOOGLE");
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.googleBtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent web = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).getNextStartedActivity(); // the same start, in the plain list
        String page; // what the web view shows at the end of the sign-in
        // The url points at the test server, and reading it gives the page the web sign-in ends
        // on.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // That page comes back as the web screen's "loginInfo" result, as if the user had finished
        // signing in.
        shadowOf(login).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("loginInfo", page));
        // The screen asks the user to confirm the exchanged account, shown by its username
        // "ada@GOOGLE".
        assertTrue(find(login.findViewById(android.R.id.content), "ada@GOOGLE") != null);
        click(login, "OK");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void aWeChatAnswerIsPassedOnOnlyWithTheStateTheAppAskedWith() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With a package named com.tencent.mm installed, the SDK finds WeChat and wechatLogin
        // sends its request, which sets requestState.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wechatBtn).performClick();
        // The sign-in request the SDK hands to WeChat.
        String state = new SendAuth.Req(shadowOf(login).getNextStartedActivity().getExtras()).state;
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0; // ERR_OK: the user allowed the sign-in
        answer.code = "wx-code";
        answer.state = "forged";
        // Each answer goes to a fresh WXEntryActivity, because onResp finishes the activity it
        // runs in.
        WXEntryActivity forged = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        forged.onResp(answer);
        assertNull(shadowOf(forged).getNextStartedActivity());
        answer.state = state;
        WXEntryActivity granted = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        granted.onResp(answer);
        // Only the answer carrying the requested state reaches LoginActivity, with its code.
        assertEquals("wx-code", shadowOf(granted).getNextStartedActivity().getStringExtra("wechatCode"));
    }
}
