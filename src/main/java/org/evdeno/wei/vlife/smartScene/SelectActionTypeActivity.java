/*
 * Screen that picks the kind of action for a smart scene: a device action or a scene. Each choice
 * opens a picker and passes along the homeId this screen received.
 */
package org.evdeno.wei.vlife.smartScene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;

public class SelectActionTypeActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back_btn,device_type_click,scene_type_click;
    Context context;
    String homeId;
    /**
     * Set in onCreate to the newest instance; finish2 closes that instance from other screens and
     * depends on onCreate having run.
     */
    private static SelectActionTypeActivity instance;
    public static void finish2() {
        instance.finish();
    }

    public void initView() {
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        device_type_click = findViewById(R.id.device_type_click);
        device_type_click.setOnClickListener(this);

        scene_type_click = findViewById(R.id.scene_type_click);
        scene_type_click.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            finish();
        }
        if(v.getId() == R.id.device_type_click){
            Intent intent = new Intent(context, SelectDeviceActivity.class);
            intent.putExtra("homeId",homeId);
            // false marks the device picker as choosing an action, not a trigger condition.
            intent.putExtra("isCondition",false);
            startActivity(intent);
        }
        if(v.getId() == R.id.scene_type_click){
            Intent intent = new Intent(context, SelectSceneActivity.class);
            intent.putExtra("homeId",homeId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_action_type);
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        context = this;
        instance = this;
        initView();
    }
}
