/*
 * Wraps the AndroidX Credential Manager to request a Google ID token for an activity and to clear
 * stored credential state on sign-out. signInWithGoogle builds a Google ID option and asks the
 * manager asynchronously. The response or any error goes into one AuthCallback, with
 * handleSignInResult unpacking the returned credential. signOut starts clearing on a background
 * thread and only logs the outcome, while a main-thread timer cancels the request after 15
 * seconds.
 */
package org.evdeno.wei.vlife.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GoogleSignInHelper {
    private static final String TAG = "GoogleAuthManager";
    /**
     * Compared against CustomCredential.getType() so that only Google ID token results are
     * accepted.
     */
    private static final String TYPE_GOOGLE_ID_TOKEN =
            "googleIdToken";

    private final Activity activity;
    private final CredentialManager credentialManager;
    private final String webClientId =
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Results that come through the credential manager arrive on the main thread; onFailure from a
     * setup exception runs on the thread that called signInWithGoogle.
     */
    public interface AuthCallback {
        void onSuccess(GoogleIdTokenCredential credential);
        void onFailure(String error);
    }

    /**
     * The activity is kept for getCredentialAsync, which shows its account picker from it.
     */
    public GoogleSignInHelper(Activity activity) {
        this.activity = activity;
        this.credentialManager = CredentialManager.create(activity);
    }


    private String generateNonce() {
        return "secure_nonce_" + System.currentTimeMillis();

    }

    /**
     * A result is accepted only if it is a CustomCredential whose type matches
     * TYPE_GOOGLE_ID_TOKEN; GoogleIdTokenCredential.createFrom then parses its data bundle. A
     * credential of another class, or a custom credential of another type, goes to onFailure, with
     * a different message for each case.
     */
    private void handleSignInResult(GetCredentialResponse response,
                                    AuthCallback callback) {
        if (response.getCredential() instanceof CustomCredential) {
            CustomCredential
                    credential = (CustomCredential) response.getCredential();
            if
            (TYPE_GOOGLE_ID_TOKEN.equals(credential.getType())) {
                callback.onSuccess(GoogleIdTokenCredential.createFrom(credential.getData()));
            } else {
                callback.onFailure("非预期的凭据类型");
            }
        } else {
            callback.onFailure("非预期的凭据类");
        }
    }

    public void signInWithGoogle(AuthCallback callback) {
        try {
            // With the filter off, every Google account on the device is offered, not only those
            // already used with this app. Auto-select lets the system skip the chooser when a
            // single credential qualifies.
            GetGoogleIdOption googleOption = new GetGoogleIdOption.Builder()
                    .setServerClientId("your_web_client_id.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .setAutoSelectEnabled(true)
                    .build();

            GetCredentialRequest request = new GetCredentialRequest.Builder()
                    .addCredentialOption(googleOption)
                    .build();

            // The null cancellation signal leaves this request uncancellable from here. The main
            // executor runs both callbacks on the UI thread.
            credentialManager.getCredentialAsync(
                    activity,
                    request,
                    null,
                    ContextCompat.getMainExecutor(activity),
                    new CredentialManagerCallback<GetCredentialResponse,
                            GetCredentialException>() {
                        @Override
                        public void onResult(GetCredentialResponse response) {
                            handleSignInResult(response, callback);
                        }

                        @Override
                        public void onError(@NonNull GetCredentialException e) {
                            // Only provider configuration errors are logged here; every error is
                            // passed to the callback.
                            if (e instanceof GetCredentialProviderConfigurationException) {
                                Log.e("GoogleAuth", "提供程序配置错误", e);
                            }
                            callback.onFailure("登录失败: " + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building or submitting the request, as opposed to
            // provider errors, and reports them through the same callback.
            Log.e(TAG, "登录初始化错误", e);
            callback.onFailure("初始化错误: " + e.getMessage());
        }
    }


    /**
     * Returns as soon as the request is submitted. Success or failure is only logged, so callers
     * get no signal when clearing finishes.
     */
    public void signOut() throws PackageManager.NameNotFoundException {
        ClearCredentialStateRequest request = new ClearCredentialStateRequest();
        CancellationSignal cs = new CancellationSignal();


        credentialManager.clearCredentialStateAsync(
                request,
                cs,
                Executors.newSingleThreadExecutor(),  // 使用后台线程
                new CredentialManagerCallback<Void, ClearCredentialException>() {
                    @Override
                    public void onResult(Void result) {
                        // 凭证清除成功回调
                        Log.i(TAG, "退出登录成功");
                    }

                    @Override
                    public void onError(@NonNull ClearCredentialException e) {
                        // 凭证清除失败回调
                        Log.e(TAG, "退出登录失败", e);
                    }
                });

        // After 15000 ms on the main looper the signal is cancelled unless it already was. The
        // timer is posted whatever the clear call's outcome.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (cs.isCanceled()) return;
            cs.cancel();  // 主动取消操作
            Log.w(TAG, "退出登录操作超时已取消");
        }, 15000);

    }


}
