/*
 * Shows the settings screen for one smart linkage rule, which arrives as a JSON string extra and
 * is parsed in onCreate before any button can use it. The title bar's back action closes the
 * screen. The delete button asks for confirmation, then sends a delete request behind a loading
 * dialog; on success it posts an EventBus event and returns to MainActivity. The execution-log
 * button opens SmartRuleRecordActivity for the same rule.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

/**
 * 设置智能联动
 */
public class SamrtRuleSettingActivity extends BaseActivity {

    /**
     * Parsed from the "ruleModel" extra in onCreate; its id drives both the delete request and the
     * execution-log screen, and its show-home flag goes into the deletion event.
     */
    private SmartRuleModel ruleModel;

    /**
     * Sends the rule id under the "id" key; only a status of 200 counts as deleted, and any other
     * status shows the server's message and leaves this screen open.
     */
    private void deleteSmartRule(String ruleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", ruleId);
        YBLoadDialog.ybShow();
        ApiManager.deleteSmartRule(params, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> data) {
                // Dismissed before the status is checked, so the dialog closes on both the success
                // and the error branch.
                YBLoadDialog.ybDismiss();
                if (data.getStatus() == 200) {
                    ToastUtils.showShort(YBTools.localized(R.string.delete_successful));

                    // Posts "SmartRuleListChange" with an "isInHome" entry copied from the deleted
                    // rule, for any EventBus subscriber that shows rule lists.
                    EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleListChange", MapHelper.createEmptyMap("isInHome", ruleModel.isShowHome())));
                    // Navigates back to MainActivity through YBTools.popToActivity rather than
                    // only calling finish().
                    YBTools.popToActivity(SamrtRuleSettingActivity.this, MainActivity.class);
                } else {
                    YBTools.showErrorMsg(data.getMessage());
                }
            }

            // On a network failure the loading dialog opened by ybShow is dismissed here.
            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(error.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_samrt_rule_setting);
        // Pads the root view by the system bar insets, since EdgeToEdge lets content draw behind
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        String smartRuleModel = getIntent().getStringExtra("ruleModel");
        ruleModel = JsonUtils.fromJson(smartRuleModel, SmartRuleModel.class);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the popup's confirm callback; dismissing the popup sends
                // no request.
                new XPopup.Builder(SamrtRuleSettingActivity.this)
                        .asConfirm(YBTools.localized(R.string.warm_reminder), YBTools.localized(R.string.delete_smart_rule),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        deleteSmartRule(ruleModel.getId());
                                    }
                                })
                        .show();
            }
        });

        //页面跳转：执行记录
        findViewById(R.id.executionLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ruleRecordIntent = new Intent(SamrtRuleSettingActivity.this, SmartRuleRecordActivity.class);

                // Only the rule id is passed to the record screen, under the "ruleId" key.
                ruleRecordIntent.putExtra("ruleId", ruleModel.getId());
                startActivity(ruleRecordIntent);
            }
        });
    }
}
