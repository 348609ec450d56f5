/*
 * Settings menu that routes its rows to userDetailActivity, MineSafaAccountActivity and
 * aboutActivity, and logs out from its logout button. Logout clears SharedPrefsHelper and
 * FunSDKAccountManager state, then starts LoginActivity in an emptied task and finishes. The
 * environment picker keeps its choice in the select_environment preference, 1 for release and 2
 * for debug, and onCreate hides its container.
 */
package org.evdeno.wei.vlife.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.funSDK.FunSDKAccountManager;
import org.evdeno.wei.vlife.user.aboutActivity;
import org.evdeno.wei.vlife.user.userDetailActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Environment picker views; assigned inside setRequestEnvironment, not in onCreate.
     */
    private RadioGroup environmentGroup;
    private RadioButton releaseBtn;
    private RadioButton debugBtn;
    private LinearLayout environment_container;

    /**
     * Order matters: both stored sessions are cleared before LoginActivity starts, and the
     * clear-task flag removes the screens behind it, so Back cannot return here.
     */
    private void logout() {
        SharedPrefsHelper.getInstance().logout();
        FunSDKAccountManager.getInstance().logout(this);


        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Reads the stored choice with 1 as the default, so an unset preference means release.
     */
    private void setRequestEnvironment() {
        int index = SharedPrefsHelper.getInstance().getInt("select_environment", 1);
        environmentGroup = findViewById(R.id.environment);
        releaseBtn = findViewById(R.id.release);
        debugBtn = findViewById(R.id.debug);
        // The listener is attached before check() below, so the initial check fires it once: the
        // selected state of both buttons is synced and the value is written back.
        environmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                releaseBtn.setSelected(radioButton == releaseBtn);
                debugBtn.setSelected(radioButton == debugBtn);
                // Any id other than release counts as debug and stores 2.
                if (checkedId == R.id.release) {
                    Log.e(AppConfig.TAG, "onCheckedChanged: 选中生产");
                    SharedPrefsHelper.getInstance().putInt("select_environment", 1);
                } else {
                    Log.e(AppConfig.TAG, "onCheckedChanged: 选中测试");
                    SharedPrefsHelper.getInstance().putInt("select_environment", 2);
                }
            }
        });
        // Only 1 selects release; every other stored value picks debug, and the listener then
        // rewrites it as 2. For example a stored 5 checks debug and is saved as 2.
        environmentGroup.check(index == 1 ? R.id.release : R.id.debug);
    }

    @Override
    public void onClick(View view) {

        // Rows are told apart by view id; an id not listed here does nothing.
        if (view.getId() == R.id.infoView) {
            startActivity(new Intent(this, userDetailActivity.class));
        } else if (view.getId() == R.id.accountView) {
            startActivity(new Intent(this, MineSafaAccountActivity.class));
        } else if (view.getId() == R.id.protocolView) {
            startActivity(new Intent(this, aboutActivity.class));
        } else if (view.getId() == R.id.logoutBtn) {
            logout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_mine_setting);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        findViewById(R.id.infoView).setOnClickListener(this);
        findViewById(R.id.accountView).setOnClickListener(this);
        findViewById(R.id.protocolView).setOnClickListener(this);
        findViewById(R.id.logoutBtn).setOnClickListener(this);
        // The picker's container is set to GONE here, so the radio group takes no space and is not
        // shown on this screen.
        environment_container = findViewById(R.id.environment_container);
        environment_container.setVisibility(View.GONE);
    }
}
