/*
 * Sends a scanned login QR token, taken from the deviceToken intent extra, together with one of
 * the user's homes to ApiManager.scanLoginQrcode. onCreate sets up the home list and loads it
 * through getFamilyList, which preselects the first home; taps on rows move the selection. homeId
 * is the shared state: written by the load and by row taps, read when the complete button sends
 * qrCodeToken and homeId. A 200 reply returns to MainActivity; other replies show the server
 * message.
 */
package org.evdeno.wei.vlife.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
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

import java.util.List;

import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.SelectedItemAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class UserLoginDeviceActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView familyList;
    private SelectedItemAdapter listAdapter;

    /**
     * Id of the selected home; stays null until a non-empty list arrives, and is sent as it stands
     * if the button is pressed before that.
     */
    private String homeId;
    /**
     * Read once in onCreate; getStringExtra gives null when the extra is missing.
     */
    private String deviceToken;
    /**
     * The callback closes the loading dialog before checking the status; a non-200 status leaves
     * the list unchanged and shows no message.
     */
    public void getFamilyList() {
        YBLoadDialog.ybShow();
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> result) {
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    List<HomeModel> data = result.getData();
                    if (ObjectUtils.isNotEmpty(data)) { // a user without homes gets an empty list
                        // Marks the first home both in the model and in homeId, so row 0 is the
                        // preselected choice.
                        data.get(0).setSelected(true);
                        homeId = data.get(0).getId();
                    }
                    listAdapter.submitList(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.completeBtn) {
            YBLoadDialog.ybShow();
            ApiManager.scanLoginQrcode(KeyValueParams4.of("qrCodeToken",deviceToken,"homeId", homeId), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                @Override
                public void onSuccess(ResponseModel<Object> result) {
                    YBLoadDialog.ybDismiss();
                    if (result.getStatus() == 200) {
                        // On 200, control returns to MainActivity through YBTools.popToActivity.
                        YBTools.popToActivity(UserLoginDeviceActivity.this,MainActivity.class);
                    } else {
                        YBTools.showErrorMsg(result.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_user_login_device);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        deviceToken = getIntent().getStringExtra("deviceToken");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        familyList = findViewById(R.id.familyList);
        // The adapter must be attached before getFamilyList runs at the end, because its callback
        // submits into listAdapter.
        listAdapter = new SelectedItemAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        familyList.setLayoutManager(layoutManager);
        familyList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {
                // Clears every flag but the clicked one and copies its id into homeId; tapping
                // position 2 of 3 homes leaves items 0 and 1 unselected and homeId set to item 2's
                // id.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    // The cast holds because the only lists submitted are the HomeModel list from
                    // getFamilyList and that same list handed back below.
                    HomeModel model = (HomeModel) adapter.getItem(i);
                    if (model != null) {
                        boolean selected = i == position;
                        model.setSelected(selected);
                        if (selected) {
                            homeId = model.getId();
                        }
                    }
                }
                // The models were changed in place, so the same list is handed back to the adapter
                // to refresh the rows.
                listAdapter.submitList(adapter.getItems());
            }
        });
        findViewById(R.id.completeBtn).setOnClickListener(this);
        getFamilyList();
    }
}
