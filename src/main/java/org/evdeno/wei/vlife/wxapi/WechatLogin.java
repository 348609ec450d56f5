package org.evdeno.wei.vlife.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Asks WeChat for a sign-in code; WXEntryActivity hands the code back to LoginActivity.
 */
public class WechatLogin {
    private final Activity activity;
    private final IWXAPI api;
    /** The unguessable state of the sign-in last asked for; WXEntryActivity passes on only an answer that carries it. */
    static String requestState;

    public WechatLogin(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, AppConfig.WECHAT_APP_ID, false);
    }

    public void wechatLogin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, YBTools.localized(R.string.wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = requestState = java.util.UUID.randomUUID().toString();
        api.sendReq(req);
    }
}
