package org.evdeno.wei.vlife.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.RegisterActivity;
import org.evdeno.wei.vlife.activity.login.InputVerificationCodeActivity;
import org.evdeno.wei.vlife.activity.login.UserInfoChangeActivity;
import org.evdeno.wei.vlife.city.CityModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.YBTools;
import org.junit.Test;

import java.util.Map;

import apistub.ApiServer;

public class AccountRegisterTest extends AccountTest {
    /**
     * Looks up the server's stored user by username, or null, for its id and stored password.
     */
    private Map<String, Object> account(String name) {
        return server.state().users.values().stream().filter(u -> name.equals(u.get("username"))).findFirst().orElse(null);
    }

    private RegisterActivity openRegister() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.register_btn);
        return (RegisterActivity) follow(login);
    }

    /**
     * The code is requested first so the server has issued one for this account before it is
     * typed; success shows as the toast and the register screen finishing.
     */
    private void fillAndRegister(RegisterActivity reg, String account) {
        click(reg, R.id.get_code_btn);
        waitFor(() -> ApiServer.lastCaptcha(account) != null);
        type(reg, R.id.password1, "abc123");
        type(reg, R.id.password2, "abc123");
        type(reg, R.id.captcha, ApiServer.lastCaptcha(account));
        click(reg, R.id.register_btn);
        waitFor(() -> YBTools.localized(R.string.register_success).equals(toast()));
        assertTrue(reg.isFinishing());
        assertEquals(MD5.md5("abc123"), account(account).get("password"));
    }

    @Test
    public void registeringByPhoneWithAPickedAreaCodeCreatesTheAccountThatLogsInToItsFirstHome() {
        RegisterActivity reg = openRegister();
        click(reg, R.id.countryBtn);
        // Peeked, not taken, so the same intent can be passed back as the request when the result
        // is delivered below.
        Intent pick = shadowOf(reg).peekNextStartedActivityForResult().intent;
        Activity city = follow(reg);
        ListView list = city.findViewById(R.id.city_list);
        int i = 0;
        while (!"+852".equals(((CityModel) list.getAdapter().getItem(i)).getAreaCode())) i++;
        list.performItemClick(null, i, i);
        // The picker's result code and intent are delivered to the register screen by hand, as its
        // request's answer.
        shadowOf(reg).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(find(reg.findViewById(R.id.countryBtn), "+852", true) != null);
        type(reg, R.id.username, "13900000001");
        fillAndRegister(reg, "13900000001");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.username, "13900000001");
        type(login, R.id.pwd_or_code, "abc123");
        click(login, R.id.agreementBtn);
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(login);
        waitFor(() -> find(main.findViewById(android.R.id.content), "My home", true) != null);
        // The main screen's selected home must be the home the server lists the new user as a
        // member of, found through the user's id.
        assertEquals(server.state().members.stream().filter(m -> account("13900000001").get("id").equals(m.get("userId"))).findFirst().get().get("homeId"), AppConfig.selectedHomeId);
    }

    @Test
    public void registeringByEmailCreatesTheAccount() {
        RegisterActivity reg = openRegister();
        click(reg, R.id.emailRegister);
        type(reg, R.id.emailText, "new@vlife.test");
        fillAndRegister(reg, "new@vlife.test");
    }

    @Test
    public void registerChecksTheFormAndTheServerRefusesATakenAccount() {
        RegisterActivity reg = openRegister();
        type(reg, R.id.username, ApiServer.SEED_PHONE);
        type(reg, R.id.password1, "abc123");
        type(reg, R.id.password2, "abc124");
        type(reg, R.id.captcha, "123456");
        click(reg, R.id.register_btn);
        // The mismatch is caught before any request, so the toast is checked without waiting.
        assertEquals(YBTools.localized(R.string.password_inequality), toast());
        click(reg, R.id.get_code_btn);
        // The seed phone is already registered, so asking for a code brings the server's refusal
        // as the toast.
        waitFor(() -> "The account is already registered".equals(toast()));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.find_pwd);
        UserInfoChangeActivity ask = (UserInfoChangeActivity) follow(login);
        type(ask, R.id.inputView, "13900000009");
        click(ask, R.id.completeBtn);
        // An unknown number is refused first; the same screen is then reused with the seed number.
        waitFor(() -> YBTools.localized(R.string.no_exist_account).equals(toast()));
        type(ask, R.id.inputView, ApiServer.SEED_PHONE);
        click(ask, R.id.completeBtn);
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        InputVerificationCodeActivity code = (InputVerificationCodeActivity) follow(ask);
        waitFor(() -> ApiServer.lastCaptcha(ApiServer.SEED_PHONE) != null);
        // Typing the code is enough to move on; there is no confirm click, so the test waits for
        // the next screen.
        type(code, R.id.et1, ApiServer.lastCaptcha(ApiServer.SEED_PHONE));
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        UserInfoChangeActivity set = (UserInfoChangeActivity) follow(code);
        type(set, R.id.inputView, "newpass");
        click(set, R.id.completeBtn);
        waitFor(() -> YBTools.localized(R.string.pwd_change_success).equals(toast()));
        // The reset is verified in server state as the MD5 of the new password.
        assertEquals(MD5.md5("newpass"), account(ApiServer.SEED_PHONE).get("password"));
    }
}
