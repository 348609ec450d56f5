/*
 * Invites accounts into a home. The activity is opened with intent extras for a Base64 image, a
 * home id, a role and a JSON array of room permissions, and it shows the decoded image. The user
 * searches accounts by username. Results arrive preselected and can be toggled in the list. The
 * invite sends the selected user ids with the role and room permissions taken from the extras. On
 * a 200 status it posts a FamilyInfoChange event and pops back to FamilyDetailActivity. Each
 * request's callback switches the empty state, the list visibility and the invite button between
 * two fixed layouts.
 */
package org.evdeno.wei.vlife.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.family.FamilyDetailActivity;
import org.evdeno.wei.vlife.adapter.UserListAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class addFamilyMemberActivity extends BaseActivity implements View.OnClickListener {

    String token;
    SharedPreferences userinfoSharedPreferences;
    LinearLayout back_btn;
    ImageView code_img;
    String imgurl;
    String homeId;
    Button search_btn;
    Button invite_btn;
    EditText account_number;
    TextView nickname;
    ImageView drawee_img;
    TextView accout_id;
    Context context;
    RelativeLayout masking_view;
    private UserListAdapter listAdapter;
    /**
     * Replaced as a whole by each successful search, so the invite only considers users from the
     * latest result.
     */
    private List<UserInfoModel> userList = new ArrayList<>();
    private RecyclerView userListView;
    private List<String> userIds = new ArrayList<>();
    /**
     * Filled once in onCreate from the roomPermissions extra and sent unchanged with every invite.
     */
    private List<String> roomPermissions = new ArrayList<>();
    String role;
    LinearLayout no_data_toast;
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Returns null instead of throwing when the input is null, has no comma or holds invalid
     * Base64, because every exception is caught and printed. BitmapFactory also yields null for
     * bytes it cannot decode.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Only the part after the first comma is decoded, so a data URI such as
            // "data:image/png;base64,AAAA" decodes "AAAA". Any further comma-separated parts are
            // ignored.
            String[] base64Data = string.split(",");
            byte[] bytes = Base64.decode(base64Data[1],Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void initView() {
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        no_data_toast = findViewById(R.id.no_data_toast);

        code_img = findViewById(R.id.code_img);
        // When decoding fails the bitmap is null and the image view is left empty.
        code_img.setImageBitmap(stringToBitmap(imgurl));
        search_btn = findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        invite_btn = findViewById(R.id.invite_btn);
        invite_btn.setOnClickListener(this);
        masking_view = findViewById(R.id.masking_view);
        account_number = findViewById(R.id.account_number);
        userListView = findViewById(R.id.userListView);
        listAdapter = new UserListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userListView.setLayoutManager(layoutManager);
        userListView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<UserInfoModel>() {
            @Override

            public void onClick(@NonNull BaseQuickAdapter<UserInfoModel, ?> adapter, @NonNull View view, int position) {
                UserInfoModel item = adapter.getItem(position);
                if (item != null) {
                    // Tapping a row flips its selection and redraws only that position. The invite
                    // later reads the same flag.
                    item.setSelected(!item.isSelected());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }
    public void inviteMember() {
        // 生成用户ID列表
        userIds.clear(); // 防止重复添加
        // Only users with the selected flag set are collected, so deselecting every row leads to
        // the empty-list alert below.
        for (UserInfoModel user : userList) {
            if (user.isSelected()) {
                userIds.add(user.getUserId());
            }
        }

        // Returns before showing the loading dialog or sending anything when nothing is selected.
        if (userIds.isEmpty()) {
            ToastUtils.showShort(YBTools.localized(R.string.invite_member_alert1));
            return;
        }

        // 使用Map构建参数
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("role", role);
        // The lists go into the map as List objects, not as JSON text. roomPermissions holds
        // strings, for example ["3","5"].
        params.put("roomPermissions", roomPermissions);
        params.put("userIds", userIds);

        // 发送请求
        YBLoadDialog.ybShow();
        ApiManager.inviteHomeMember(params, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override public void onSuccess(ResponseModel<Object> res) {
                // The dialog is dismissed before the status is checked, so it closes for both 200
                // and error replies.
                YBLoadDialog.ybDismiss();
                if (res.getStatus() == 200) {
                    EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyInfoChange"));
                    // A 200 status is the only case that leaves this screen. Any other status
                    // shows the server message and keeps the current selection.
                    YBTools.popToActivity(addFamilyMemberActivity.this, FamilyDetailActivity.class);
                } else {
                    YBTools.showErrorMsg(res.getMessage());
                }
            }
            @Override public void onFailure(Throwable throwable) {
                YBTools.showErrorMsg(throwable.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The id checks are independent ifs, and a view id can match at most one of them.
        if(v.getId()==R.id.back_btn){
            finish();
        }
        if(v.getId()==R.id.invite_btn){
            inviteMember();
        }
        if(v.getId()==R.id.search_btn){
            // The keyboard is hidden and focus cleared before searching, so the result list is not
            // covered by the soft input.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(account_number.getWindowToken(), 0);
            account_number.clearFocus();
            searchAccount();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the extras are read and initView runs, because initView
        // looks up views and uses imgurl.
        setContentView(R.layout.activity_add_family_member);
        userinfoSharedPreferences = getSharedPreferences("user_info", 0);
        token = userinfoSharedPreferences.getString("token","");
        Intent intent =  getIntent();
        imgurl =  intent.getStringExtra("imgurl");
        homeId =  intent.getStringExtra("homeId");
        role =  intent.getStringExtra("role");

        try {
            // The extra holds JSON array text. A malformed value throws a RuntimeException, which
            // ends activity creation.
            JSONArray jsonArray = new JSONArray(intent.getStringExtra("roomPermissions"));
            // Each element becomes a string through getString, so the text "[3,5]" gives the list
            // ["3","5"].
            roomPermissions = IntStream.range(0, jsonArray.length())
                    .mapToObj(i -> {
                        try {
                            return jsonArray.getString(i);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    })
                    .collect(Collectors.toList());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // context is assigned before initView because searchAccount passes it to Toast.
        context = this;
        initView();
    }
    public void searchAccount(){
        // The check uses the raw text, so whitespace-only input still reaches the server.
        if(account_number.getText().toString().isEmpty()){
            Toast.makeText(context,YBTools.localized(R.string.input_phone),Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("username", account_number.getText().toString());
        ApiManager.getUserList(params, new NetworkApi.NetworkCallback<ResponseModel<List<UserInfoModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<UserInfoModel>> response) {
                if (response.getStatus() == 200) {
                    // 更新 UI
                    // 遍历数据并设置 selected 为 true

                    for (UserInfoModel user : response.getData()) {
                        // Every returned user starts selected, so tapping invite right away
                        // invites all of them.
                        user.setSelected(true);
                    }
                    userList = response.getData();
                    listAdapter.submitList(userList);

                    // Full opacity goes with an enabled invite button. The error and failure paths
                    // use 0.5 opacity with the button disabled.
                    masking_view.setAlpha(1);
                    invite_btn.setEnabled(true);
                    no_data_toast.setVisibility(View.GONE);
                    userListView.setVisibility(View.VISIBLE);
                } else {
                    // A non-200 search shows the server message and hides the list, although
                    // userList still holds the previous results.
                    YBTools.showErrorMsg(response.getMessage());
                    masking_view.setAlpha(0.5f);
                    invite_btn.setEnabled(false);
                    no_data_toast.setVisibility(View.VISIBLE);
                    userListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure shows no message and only switches to the empty state.
                masking_view.setAlpha(0.5f);
                invite_btn.setEnabled(false);
                no_data_toast.setVisibility(View.VISIBLE);
                userListView.setVisibility(View.GONE);
            }
        });
    }
}
