/*
 * Shows a paged message list for one selected home, lets the user switch homes through a popup,
 * open a message's device, and mark one message or all messages read. onCreate reads the saved
 * token and an optional homeId extra. initView then wires the list, the refresh layout and the
 * popup, and calls getFamilyList, which picks the selected home and requests page 1 through
 * getMessageList. The paging counters, the list contents and most views are static fields, so
 * every instance of this activity shares them. Each reply callback hands the adapter a fresh copy
 * of messagelist.
 */
package org.evdeno.wei.vlife.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.messageAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.MessageListModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.toastPopupView;

public class messageActivity extends BaseActivity implements View.OnClickListener {

    static LinearLayout no_data_toast;
    static TextView family_name;
    static String token;
    static String homeId;
    private static RecyclerView messagelistview;
    private static messageAdapter messageAdapter;
    /**
     * Holds every page loaded so far. Page 1 replaces its contents and later pages append to it.
     */
    private static List<MessageListModel> messagelist = new ArrayList<>();
    private static List<HomeModel> familylist = new ArrayList<>();
    /**
     * Bound to the main looper so allReadMsg's worker thread can post UI work and follow-up
     * requests back to the main thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    SharedPreferences userinfoSharedPreferences;
    static LinearLayout back_btn;
    CardView all_read_btn;
    static LinearLayout family_click;
    private FamilyPopupView familyPopupView;
    /**
     * The last page requested. It starts at 1, rises on load-more, and is reset to 1 on refresh,
     * on a home change and after marking all read.
     */
    static int messagePageNumber = 1;
    static int messagePages = 1;
    private SmartRefreshLayout smartRefreshLayout;
    static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        context = this;
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        Intent intent = getIntent();
        // Without the extra, homeId keeps whatever the static field already holds. getFamilyList
        // treats null as "select the first entry".
        if (intent.hasExtra("homeId")) {
            homeId = intent.getStringExtra("homeId");
        }
        initView();
    }

    public void initView() {
        // The list is static and outlives earlier instances, so a new screen starts empty until
        // the first reply arrives.
        messagelist.clear();
        no_data_toast = findViewById(R.id.no_data_toast);
        all_read_btn = findViewById(R.id.all_read_btn);
        all_read_btn.setOnClickListener(this);
        family_name = findViewById(R.id.family_name);
        messagelistview = findViewById(R.id.messagelist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messagelistview.setLayoutManager(linearLayoutManager);

        messageAdapter = new messageAdapter();
        messageAdapter.setStateViewEnable(true);
        // When the adapter's list is empty, the state view shows the no_data_view layout instead
        // of rows.
        messageAdapter.setStateViewLayout(this, R.layout.no_data_view);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MessageListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MessageListModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                MessageListModel messageListModel = baseQuickAdapter.getItem(i);
                if (messageListModel != null) {
                    String deviceId = messageListModel.getDeviceId();
                    String deviceCode = messageListModel.getDeviceCode();
                    // Only items with both a non-empty device id and a non-empty device code react
                    // to a tap. Other items do nothing.
                    if (!deviceId.isEmpty() && !deviceCode.isEmpty()) {
                        readMsg(i, messageListModel);
                    }
                }
            }
        });
        messagelistview.setAdapter(messageAdapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        // Configure automatic loading
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is not triggered while the loaded rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Set refresh and load more listeners
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset page number to 1
                messagePageNumber = 1;
                // Fetch data and add to list
                getMessageList(messagePageNumber, homeId, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced before the reply arrives. A failed load-more rolls
                // it back, so the next attempt asks for the same page again.
                messagePageNumber++;
                // Copied into a local so the failure callback can tell whether the counter still
                // points at this request's page.
                int pageNumber = messagePageNumber;
                getMessageList(pageNumber, homeId, false);
            }
        });
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        familyPopupView = new FamilyPopupView(context, new FamilyPopupView.OnItemClickHomeNameChange() {
            @Override
            public void onItemClickHomeNameChange(HomeModel homeModel) {
                family_name.setText(homeModel.getName());
                homeId = homeModel.getId();
                // A home change clears the list and resets paging before the request. The loading
                // dialog shown next is closed by getMessageList's callbacks.
                messagelist.clear();
                messagePageNumber = 1;
                messagePages = 1;
                YBLoadDialog.ybShow();
                // This is the only call that forwards the home's isShare flag.
                getMessageList(messagePageNumber, homeId, homeModel.isShare());
            }
        });
        family_click = (LinearLayout) findViewById(R.id.family_click);
        // The popup is built once, anchored to family_click and shifted up by 20, and reused on
        // every tap.
        BasePopupView familybuild = new XPopup.Builder(context)
                .offsetY(-20)
                .atView(family_click)
                .asCustom(familyPopupView);
        family_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                familybuild.show();
            }
        });
        // This call starts the first message load, because getFamilyList chains into
        // getMessageList.
        getFamilyList();
    }

    /**
     * Opens the device screen through DeviceRoute, then marks the message read on the server. The
     * status request is sent even when the device fields are empty.
     */
    public void readMsg(int position, MessageListModel model) {
        String deviceId = model.getDeviceId();
        String deviceCode = model.getDeviceCode();
        if (!deviceId.isEmpty() && !deviceCode.isEmpty()) {
            DeviceRoute.deviceRouteJump(messageActivity.this, deviceId, deviceCode);
        } else {
            ToastUtils.showShort(YBTools.localized(R.string.device_type_is_null));
        }
        ApiManager.updateMessageStatus(PairMapCopyFactory.createMap("id", model.getId()), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> data) {
                // On status 200 the local model is marked read and only its row is redrawn.
                // Transport failures are ignored.
                if (data.getStatus() == 200) {
                    model.setStatus(true);
                    messageAdapter.notifyItemChanged(position);
                } else {
                    YBTools.showErrorMsg(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Requests one page for a home. The page size is fixed at 10 and also drives the no-more-data
     * check below.
     */
    public void getMessageList(int pageNumber, String homeId, Boolean shareDevice) {
        Map<String, Object> body = new HashMap<>();
        body.put("homeId", homeId);
        body.put("shareDevice", shareDevice);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", 10);
        ApiManager.getMessageList(body, new NetworkApi.NetworkCallback<ResponseModel<List<MessageListModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<MessageListModel>> data) {
                YBLoadDialog.ybDismiss();
                // Both indicators are stopped whichever gesture started the request, so neither
                // keeps spinning.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore();
                if (data.getStatus() == 200) {
                    if (pageNumber ==1){
                        messagelist.clear();
                    }
                    // With a page size of 10, a reply of 10 items keeps load-more on, and a reply
                    // of 7 items sets no-more-data. A full final page of exactly 10 needs one more
                    // request, which returns 0 items, before load-more stops.
                    smartRefreshLayout.setNoMoreData(data.getData().size() == 10 ? false : true);
                    // Set total pages
                    messagePages = data.getTotalPages();
                    // Add data to the list
                    messagelist.addAll(data.getData());
                    // A new ArrayList is passed so the adapter's list is a separate object from
                    // the static messagelist that later pages mutate.
                    messageAdapter.submitList(new ArrayList<>(messagelist));
                } else {
                    YBTools.showErrorMsg(data.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                // Example: load-more raises the counter to 3 and page 3 fails, so the counter
                // drops back to 2. If a refresh has reset it to 1 meanwhile, 3 != 1 and it stays
                // 1. A failure on page 1 never decrements it.
                if (pageNumber > 1 && pageNumber == messagePageNumber) {
                    messagePageNumber--;
                }
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Loads the homes, adds a local entry, chooses the selected one, fills the popup, and then
     * loads page 1 of messages.
     */
    public void getFamilyList() {
        YBLoadDialog.ybShow();
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> data) {
                if (data.getStatus() == 200) {
                    // A local entry with id "" and the localized all-family name is appended at
                    // the end. familylist therefore has at least one element, so familylist.get(0)
                    // below cannot be out of range.
                    HomeModel homeModel = new HomeModel();
                    homeModel.setId("");
                    homeModel.setName(YBTools.localized(R.string.all_family));
                    data.getData().add(homeModel);
                    familylist = data.getData();
                    int selectPosition = 0;
                    HomeModel selectHomeModel = null;
                    // If homeId matches no entry, the first entry is selected instead.
                    if (homeId == null) {
                        // When nothing was chosen yet, the first entry is selected: the server's
                        // first home, or the appended entry if the server sent none.
                        selectHomeModel = familylist.get(0);
                        selectHomeModel.setSelected(true);
                        homeId = selectHomeModel.getId();
                    } else {
                        for (int i = 0; i < familylist.size(); i++) {
                            HomeModel model = familylist.get(i);
                            // The loop does not break, so with duplicate ids each match is marked
                            // selected and the last one supplies selectPosition.
                            if (model.getId().equals(homeId)) {
                                model.setSelected(true);
                                selectHomeModel = model;
                                selectPosition = i;
                            }
                        }
                    }

                    if (selectHomeModel == null) {
                        selectHomeModel = familylist.get(0);
                        selectHomeModel.setSelected(true);
                        homeId = selectHomeModel.getId();
                    }

                    familyPopupView.setDataList(familylist, false, selectPosition);
                    family_name.setText(selectHomeModel.getName());
                    messagePageNumber = 1;
                    // The loading dialog shown at the start of this method stays open until this
                    // page-1 request answers.
                    getMessageList(messagePageNumber, homeId, false);
                } else {
                    // On a non-200 status the dialog is closed and no message is shown.
                    YBLoadDialog.ybDismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });

    }

    /**
     * Sends homeId as JSON on a new thread, because UtilInstance.post blocks until the reply
     * string arrives.
     */
    public void allReadMsg() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject param = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null homeId sends an empty
            // object.
            param.put("homeId", homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YBLoadDialog.ybShow();
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(param));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(UtilInstance.post("/business/app/message/update/status/all", requestBody));
                    if (jsonObject.getInt("status") == 200) {
                        // On success, page 1 is reloaded on the main thread. The loading dialog is
                        // then closed by getMessageList's callback, not here.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                messagePageNumber = 1;
                                getMessageList(messagePageNumber, homeId, false);
                            }
                        });
                    } else {
                        // The toast is shown on the main thread together with closing the
                        // loading dialog.
                        String message = jsonObject.getString("message");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                YBLoadDialog.ybDismiss();
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // Network or parse errors end the request and close the loading dialog.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            YBLoadDialog.ybDismiss();
                        }
                    });
                }

            }
        }).start();

    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs. Each view id matches at most one of them.
        if (view.getId() == R.id.back_btn) {
            finish();
        }
        if (view.getId() == R.id.all_read_btn) {
            // A confirmation popup runs allReadMsg only when the user confirms.
            new XPopup.Builder(this)
                    .asCustom(new toastPopupView(this, YBTools.localized(R.string.tips), YBTools.localized(R.string.confirm_all_read), new toastPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick() {
                            allReadMsg();
                        }
                    }))
                    .show();
        }
    }
}
