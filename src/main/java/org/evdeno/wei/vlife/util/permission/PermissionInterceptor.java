/*
 * Puts a dialog showing the fixed hint in front of the permission request. The dialog cannot be
 * cancelled. Only its OK button passes the same activity, permissions and callback to the
 * interface's default request, so the system prompt comes after the user reads the hint.
 */
package org.evdeno.wei.vlife.util.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Shows why the app needs the permissions (the hint) before Android asks for them.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String hint;

    public PermissionInterceptor(String hint) {
        this.hint = hint;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(hint)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        IPermissionInterceptor.super.launchPermissionRequest(activity, permissions, callback))
                .show();
    }
}
