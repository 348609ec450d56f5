/*
 * Takes WeChat's callbacks. onCreate and onNewIntent hand the launching intent to the WeChat SDK,
 * which calls onReq or onResp on this activity. A successful sign-in answer is forwarded to
 * LoginActivity as a "wechatCode" extra only when its state equals the one WechatLogin stored. Any
 * other request or answer just closes the screen. The static WechatLogin.requestState links the
 * two classes, so a sign-in has to be started before its answer can be forwarded.
 */
package org.evdeno.wei.vlife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.util.AppConfig;

/**
 * WeChat's answer screen: passes a granted sign-in code to LoginActivity as "wechatCode", when the
 * answer carries the state of the sign-in that this app asked for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APP_ID, false);
        // If the SDK does not take the intent as a WeChat callback, neither onReq nor onResp will
        // run, so the screen closes itself.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest callback when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat's own requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A null stored state rejects every answer, as does a state such as "forged" that differs
        // from the generated UUID. A null state means no sign-in was asked for or its answer was
        // already used.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && WechatLogin.requestState != null && WechatLogin.requestState.equals(((SendAuth.Resp) resp).state)) {
            WechatLogin.requestState = null; // each request's answer is used once
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("wechatCode", ((SendAuth.Resp) resp).code);
            // CLEAR_TOP with SINGLE_TOP delivers the code to a LoginActivity that is already
            // running, through onNewIntent, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // The screen finishes whether or not the answer was forwarded.
        finish();
    }
}
