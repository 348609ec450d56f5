/*
 * Shows an access-control device's members and lets the user add, open, select and delete them. A
 * refresh takes two requests: executionFunction sends a command to the device, and when
 * "SearchPersonList" succeeds it waits 1 s and calls getDeviceRecord, which reads the stored
 * "SearchPersonList" property into the count label and adapter. pollRunnable repeats that command
 * every 5 s on the shared handler. Polling is removed in edit mode, while AddMemberActivity is
 * open, on back and in onDestroy. It is posted again when edit mode ends, or 1 s after the
 * launched screen returns.
 */
package org.evdeno.wei.vlife.activity.device.AccessControl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.AccessControlPersonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceAccessControlPersonModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class PersonManagerMActivity extends BaseActivity implements View.OnClickListener {
    private DeviceDetailModel detailModel;
    private RecyclerView personList;
    private AccessControlPersonAdapter mAdapter;

    private TextView memberCount;
    private TextView editText;
    private ShadowLayout addPwdBtn;
    private LinearLayout editModeLayout;

    /**
     * Edit mode state, copied into mAdapter.isEdit on each toggle; it decides whether a row tap
     * toggles selection or opens the member.
     */
    private boolean isEdit = false;

    // 返回后 1 秒重新启动心跳
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> this.handler.postDelayed(this.pollRunnable,1000));

    // --- 主动心跳逻辑 ---
    private final Handler handler = new Handler();
    /**
     * Each run schedules the next, so a single removeCallbacks on the handler stops the whole
     * cycle.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送 SearchPersonList 指令给设备
            executionFunction("SearchPersonList", java.util.Collections.emptyMap());

            // 继续每隔 5 秒重复发送
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Flips between browse and edit mode: the edit label becomes "select all", the add button
     * hides and the cancel/delete bar shows. The adapter's current items are handed back after
     * isEdit is set, so rows can show the new mode.
     */
    private void changeEditStatus() {
        isEdit = !isEdit;
        editText.setText(YBTools.localized(isEdit ? R.string.all_select : R.string.edit));
        addPwdBtn.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        editModeLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mAdapter.isEdit = isEdit;
        mAdapter.submitList(mAdapter.getItems());
        // Polling pauses while members are being selected, as each poll replaces the list.
        handler.removeCallbacks(pollRunnable);
        // Leaving edit mode restarts polling with the normal 5 s delay instead of polling at once.
        if (!isEdit) handler.postDelayed(pollRunnable, 5000);
    }

    /**
     * Sends a device command as {deviceSn, commandCode, data: params} and does nothing if no
     * device model was parsed. On a 200 status the follow-up depends on the command: "DelPersons"
     * chains a search after 500 ms, "SearchPersonList" chains getDeviceRecord after 1 s, and
     * anything else just closes the loading dialog. The dialog opened for a delete therefore stays
     * up through the whole chain until getDeviceRecord answers.
     */
    final void executionFunction(String commandCode, Map<String, Object> params){
        if (detailModel == null) return;
        var body = new HashMap<String, Object>();
        body.put("deviceSn", detailModel.getSn());
        body.put("commandCode", commandCode);
        body.put("data", params);

        ApiManager.deviceExecuteFunction(body, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> result) {
                // A non-200 status ends the chain here, so the dialog must be closed on this path
                // too.
                if (result.getStatus() != 200){
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(result.getMessage());
                    return;
                }
                if ("DelPersons".equals(commandCode)) {
                    YBTools.timeDelayCall(500, () -> executionFunction("SearchPersonList", java.util.Collections.emptyMap()));
                }
                else if("SearchPersonList".equals(commandCode)) {
                    YBTools.timeDelayCall(1000, () -> getDeviceRecord());
                }
                else {
                    YBLoadDialog.ybDismiss();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Reads the last reported "SearchPersonList" property of the device by id; its value is a JSON
     * string carrying "TotalPersonNum" and a "List" of members.
     */
    final void getDeviceRecord(){
        if (detailModel == null) return;
        var params = new HashMap<String, Object>();
        params.put("id", detailModel.getId());
        params.put("propertyCode", "SearchPersonList");

        ApiManager.getDevicePropertyQuery(params, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<DevicePropertyModel> result) {
                // The dialog closes before the success check, so it also closes when the call
                // fails.
                YBLoadDialog.ybDismiss();

                if (!isCallSuccess(result)) return;
                if (result.getData().getPropertyValue() != null) {
                    Map<String, Object>map = JsonUtils.jsonToMap(result.getData().getPropertyValue());
                    // A missing "TotalPersonNum" key shows "0" instead of an empty count.
                    memberCount.setText(YBTools.formatLocalized(R.string.total_member_count, ObjectUtils.getOrDefault(map.get("TotalPersonNum"), "0")));
                    // jsonToMap leaves "List" as untyped maps, so it is serialized back to JSON
                    // and parsed again as DeviceAccessControlPersonModel objects.
                    var list = JsonUtils.fromJsonToList( JsonUtils.toJson(map.get("List")), DeviceAccessControlPersonModel.class);
                    mAdapter.submitList(list);
                }else{
                    memberCount.setText(YBTools.formatLocalized(R.string.total_member_count, "0"));
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addPwdBtn){
            // Polling stops while the add screen is open; the launcher callback starts it again 1
            // s after return.
            handler.removeCallbacks(pollRunnable);
            var intent = new Intent(this, AddMemberActivity.class);
            intent.putExtra("deviceModel",JsonUtils.toJson(detailModel));
            launcher.launch(intent);
        }
        else if (v.getId() == R.id.editText){
            // The same label has two jobs: the first tap enters edit mode, later taps select every
            // member.
            if (!isEdit){
                changeEditStatus();
            }
            else{
                mAdapter.getItems().forEach(model -> model.setSelected(true));
                // A new list instance is submitted after all models are flagged selected, so the
                // adapter receives a different list than the one it holds.
                mAdapter.submitList(new ArrayList<>(mAdapter.getItems()));
            }
        }
        else if (v.getId() == R.id.cancelBtn){
            // Selection flags are cleared before leaving edit mode, so they do not carry over to
            // the next edit session.
            mAdapter.getItems().forEach(model -> model.setSelected(false));
            changeEditStatus();
        }
        else if (v.getId() == R.id.deleteBtn){
            // Despite its name, this holds the selected member models; their customIds are taken
            // next.
            var ids = mAdapter.getItems().stream().filter(DeviceAccessControlPersonModel::isSelected).collect(Collectors.toList());
            if (ids.isEmpty()){
                YBTools.showErrorMsg(YBTools.localized(R.string.selected_delete_member));
                return;
            }
            var idList = ids.stream().map(DeviceAccessControlPersonModel::getCustomId).collect(Collectors.toList());
            YBLoadDialog.ybShow();
            // Selected ids go out comma-joined, e.g. ["a1","b2"] becomes "a1,b2". The success path
            // then chains a search and a property read, which refreshes the list and closes this
            // dialog.
            executionFunction("DelPersons", MapPairHelper.newMap("customId", String.join(",", idList)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_person_manager_mactivity);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // If the extra is missing or unparsable and detailModel stays null, both network methods
        // return early and nothing loads.
        detailModel = JsonUtils.fromJson(getIntent().getStringExtra("deviceModel"), DeviceDetailModel.class);

        var titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener(){
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                handler.removeCallbacks(pollRunnable);
                finish();
            }
        });

        memberCount = findViewById(R.id.member_count);
        editText = findViewById(R.id.editText);
        personList = findViewById(R.id.memberListView);
        addPwdBtn = findViewById(R.id.addPwdBtn);
        editModeLayout = findViewById(R.id.editModeLayout);

        personList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AccessControlPersonAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceAccessControlPersonModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceAccessControlPersonModel, ?> adapter, @NonNull View view, int position) {
                var item = adapter.getItem(position);
                if (item == null) return;
                if (isEdit) {
                    item.setSelected(!item.isSelected());
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Members without a customId cannot be opened, because the edit screen is
                    // given the customId to load.
                    if (item.getCustomId() == null || item.getCustomId().isEmpty()) return;
                    handler.removeCallbacks(pollRunnable);
                    var intent = new Intent(PersonManagerMActivity.this, AddMemberActivity.class);
                    intent.putExtra("deviceModel",JsonUtils.toJson(detailModel));
                    intent.putExtra("customId",item.getCustomId());
                    launcher.launch(intent);
                }
            }
        });
        personList.setAdapter(mAdapter);

        mAdapter.setStateViewEnable(true);
        mAdapter.setStateViewLayout(this, R.layout.no_data_view);
        findViewById(R.id.addPwdBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.deleteBtn).setOnClickListener(this);
        editText.setOnClickListener(this);
        // The first load reads the stored property at once; the first device search follows 5 s
        // later through the poll.
        getDeviceRecord();

        // 启动主动心跳
        handler.postDelayed(pollRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(pollRunnable);
    }
}
