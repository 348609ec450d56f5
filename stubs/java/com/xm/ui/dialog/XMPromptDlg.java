// Stands in for the camera SDK's prompt dialogs (com.xm.ui.dialog.XMPromptDlg): a message, and the wrong-password
// dialog that stores the new credentials for the device and sends the message again.
package com.xm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.basic.G;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.PwdErrorManager;

public class XMPromptDlg {
    public static void onShow(Context context, String msg, View.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) listener.onClick(null);
                }).show();
    }

    public static void onShowPasswordErrorDialog(Context context, SDBDeviceInfo devInfo, int msgId, PwdErrorManager.OnRepeatSendMsgListener listener) {
        onShowPasswordErrorDialog(context, devInfo, msgId, null, 0, false, listener, true);
    }

    public static void onShowPasswordErrorDialog(Context context, SDBDeviceInfo devInfo, int msgId, PwdErrorManager.OnRepeatSendMsgListener listener, boolean cancelable) {
        onShowPasswordErrorDialog(context, devInfo, msgId, null, 0, false, listener, cancelable);
    }

    /** withUserName: the user name is asked for too (a wrong user name); loginType goes back to the listener. */
    public static void onShowPasswordErrorDialog(Context context, SDBDeviceInfo devInfo, int msgId, String title, int loginType,
                                                 boolean withUserName, PwdErrorManager.OnRepeatSendMsgListener listener, boolean cancelable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText user = new EditText(context);
        user.setText(G.ToString(devInfo.st_4_loginName));
        if (withUserName) layout.addView(user);
        EditText pwd = new EditText(context);
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(pwd);
        new AlertDialog.Builder(context).setTitle(title).setView(layout).setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    DeviceManager.getInstance().setLocalDevUserPwd(G.ToString(devInfo.st_0_Devmac), user.getText().toString(), pwd.getText().toString());
                    if (listener != null) listener.onSendMsg(loginType);
                }).show();
    }
}
