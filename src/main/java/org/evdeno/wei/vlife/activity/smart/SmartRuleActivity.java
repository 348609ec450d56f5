/*
 * Shows a menu for making a new smart rule. The scene and device entries open the rule editor with
 * ruleType ACTIVE or PASSIVE, the timing entry opens the timing screen with the SmartTimer page
 * type name, and the title bar's left button closes the screen.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.util.AppConfig;

public class SmartRuleActivity extends BaseActivity implements View.OnClickListener{
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule);
        // With edge-to-edge drawing on, the root view is padded by the system bar insets so
        // content stays clear of the status and navigation bars.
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

        findViewById(R.id.scene_view).setOnClickListener(this);
        findViewById(R.id.device_view).setOnClickListener(this);
        findViewById(R.id.timing_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ruleType extra matches the type names SmartListFragment filters on, so a rule made
        // here shows up under the matching tab.
        if(v.getId()==R.id.scene_view){
            Intent intent = new Intent(this,SmartRuleCreateNewActivity.class);
            intent.putExtra("ruleType","ACTIVE");
            startActivity(intent);
        }else if(v.getId()==R.id.device_view){
            Intent intent = new Intent(this,SmartRuleCreateNewActivity.class);
            intent.putExtra("ruleType","PASSIVE");
            startActivity(intent);
        }else if(v.getId()==R.id.timing_view){
            Intent intent1 = new Intent(this,SmartRuleTimingActivity.class);
            intent1.putExtra("pageType",AppConfig.AppPageType.SmartTimer.name());
            startActivity(intent1);
        }
    }

}
