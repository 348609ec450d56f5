/*
 * Two intent factories build the launch intent. A local file becomes an android_asset URL with the
 * local flag set, while a web URL leaves the flag absent. onCreate sets the title, makes the back
 * button finish the activity, turns on JavaScript and DOM storage, and loads the URL. For web
 * pages, each finished load reads the body text back through JavaScript, and loginResult ends the
 * screen once that text looks like the back end's JSON.
 */
package org.evdeno.wei.vlife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.databinding.ActivityWebViewBinding;

/**
 * Shows a bundled HTML page (agreement, privacy policy) or a web page. A web page that ends on
 * the back end's JSON answer (the third-party sign-in callback) is handed back as "loginInfo".
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Extra keys shared by the two factories and onCreate.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_LOCAL = "isLocal";

    public static Intent newIntentForLocalFile(Context context, String fileName, String title) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, "file:///android_asset/" + fileName)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LOCAL, true);
    }

    public static Intent newIntentForUrl(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // A missing extra reads as false, so every page opened through newIntentForUrl takes the
        // read-back path.
        boolean isLocal = getIntent().getBooleanExtra(EXTRA_LOCAL, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isLocal) {
                    // Runs after every finished load, redirects included, so only a page whose
                    // text passes the check in loginResult closes the screen. evaluateJavascript
                    // hands back a JSON-encoded value, and a missing body yields an empty string.
                    view.evaluateJavascript("document.body ? document.body.innerText : ''", value -> loginResult(value));
                }
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    private void loginResult(String jsValue) {
        // Gson turns the JSON string literal back into plain text. The quoted form of
        // {"status":200} becomes {"status":200} with its inner quotes unescaped, and the literal
        // null becomes a Java null.
        String text = jsValue == null ? null : new Gson().fromJson(jsValue, String.class);
        // Text such as {"status":200,...} passes this check, while the text of an ordinary page
        // does not. The text is not parsed any further; the caller receives it trimmed. If the
        // check never passes and the user leaves with back, the result stays at the default,
        // RESULT_CANCELED.
        if (text != null && text.trim().startsWith("{") && text.contains("\"status\"")) {
            setResult(RESULT_OK, new Intent().putExtra("loginInfo", text.trim()));
            finish();
        }
    }
}
