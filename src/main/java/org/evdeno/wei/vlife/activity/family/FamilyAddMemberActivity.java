/*
 * Lets a user either invite a new member to a home or view and edit an existing member, with the
 * mode set by the "pageType" intent extra. In invite mode it loads the home's rooms, pre-grants
 * every room, and collects a role and room selection that createCode sends to request an
 * invitation image, which is then shown by addFamilyMemberActivity. In FamilyMemberInfo mode it
 * loads the member's profile, role and rooms, and each role or room toggle is sent to the server
 * at once. Failed edits reload the member to restore server state. The bottom button creates the
 * code or removes the member, depending on the mode.
 */
package org.evdeno.wei.vlife.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.RoomPermissionListAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.user.addFamilyMemberActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class FamilyAddMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays NONE unless the intent carries a pageType, so only an explicit FamilyMemberInfo value
     * turns on member-editing behaviour.
     */
    private AppConfig.AppPageType pageType = AppConfig.AppPageType.NONE;
    private String homeId;
    private String memberId;
    /**
     * Defaults to "MEMBER", matching the first radio being selected in onCreate; the role clicks
     * and getHomeMemberInfo overwrite it.
     */
    private String role = "MEMBER";
    private CardView infoView;
    private TextView username_text,nickname_text;
    private ImageView drawee_img;
    private RecyclerView roomlistview;
    private RoomPermissionListAdapter roomPermissionListAdapter;
    private RadioButton permission_radio1, permission_radio2;
    private Button bottomBtn;
    /**
     * Room ids granted to the member; filled by getRoomList and by the switches, and read by
     * createCode in invite mode.
     */
    private List<String> roomPermissions  = new ArrayList<>();
    /**
     * Only used to size the RecyclerView, so it must be replaced whenever a new list is submitted
     * to the adapter.
     */
    private List<HomeModel> roomList  = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_family_add_member);
        // Pads the root view by the system bar insets so content drawn edge to edge is not hidden
        // under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        memberId = intent.getStringExtra("memberId");
        String pageTypeString = intent.getStringExtra("pageType");
        if (pageTypeString != null) {
            // Enum valueOf throws IllegalArgumentException if the extra does not name an
            // AppPageType constant exactly.
            pageType = AppConfig.AppPageType.valueOf(pageTypeString);
        }
        TitleBar titleBar = findViewById(R.id.titleBar);
        // Any memberId, even in invite mode, switches the title to the member-info text.
        if (memberId != null) {
            titleBar.setTitle(YBTools.localized(R.string.member_info));
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        infoView = findViewById(R.id.infoView);
        // The profile card (username, nickname, photo) is only shown when viewing an existing
        // member.
        infoView.setVisibility(pageType == AppConfig.AppPageType.FamilyMemberInfo ? View.VISIBLE : View.GONE);
        username_text = findViewById(R.id.username_text);
        nickname_text = findViewById(R.id.nickname_text);
        drawee_img = findViewById(R.id.drawee_img);
        permission_radio1 = findViewById(R.id.permission_radio1);
        permission_radio2 = findViewById(R.id.permission_radio2);
        permission_radio1.setSelected(true);
        bottomBtn = findViewById(R.id.create_code_btn);
        findViewById(R.id.member_permission).setOnClickListener(this);
        findViewById(R.id.admin_permission).setOnClickListener(this);
        bottomBtn.setOnClickListener(this);
        roomlistview = findViewById(R.id.roomlist);
        // Nested scrolling is off and the height is set by changeRoomListViewHeight, so the list
        // shows all rows inside the outer scroll instead of scrolling on its own.
        roomlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        roomlistview.setLayoutManager(linearLayoutManager);
        roomPermissionListAdapter = new RoomPermissionListAdapter();
        roomPermissionListAdapter.setStateViewEnable(true);
        // Shows the no-data layout, with its text set to the no-room message, when the submitted
        // list is empty.
        roomPermissionListAdapter.setStateViewLayout(this, R.layout.no_data_view);
        TextView content = roomPermissionListAdapter.getStateView().findViewById(R.id.content);
        content.setText(R.string.not_room);
        roomPermissionListAdapter.addOnItemChildClickListener(R.id.room_role_switch, new BaseQuickAdapter.OnItemChildClickListener<HomeModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The listener is registered for the switch id, but the cast is guarded so a click
                // on any other view type is ignored.
                if (view instanceof Switch) {
                    Switch aswitch = (Switch) view;
                    HomeModel item = baseQuickAdapter.getItem(i);
                    // A room with a null id is tracked under "" so the list and the request never
                    // hold null.
                    String id = ObjectUtils.getOrDefault(item.getId(), "");
                    if (aswitch.isChecked()) {
                        roomPermissions.add(id);
                    } else {
                        roomPermissions.remove(id);
                    }
                    // In invite mode the change only updates roomPermissions for a later
                    // createCode; in member mode it is also sent to the server at once.
                    if (pageType == AppConfig.AppPageType.FamilyMemberInfo) {
                        updateHomeMemberRoomPermissions(aswitch.isChecked(), id);
                    }
                }
            }
        });
        roomlistview.setAdapter(roomPermissionListAdapter);
        // The two modes load different data: member mode takes its rooms from the member record,
        // invite mode from the home's room list.
        if (pageType == AppConfig.AppPageType.FamilyMemberInfo) {
            getHomeMemberInfo();
            bottomBtn.setText(YBTools.localized(R.string.remove_member));
        } else {
            getRoomList();
        }
    }

    /**
     * Does nothing for a null or empty list, so the empty state keeps its layout height.
     */
    private void changeRoomListViewHeight() {
        if (roomList != null && !roomList.isEmpty()) {
            ViewGroup.LayoutParams layoutParams = roomlistview.getLayoutParams();
            // Gives each row 50dp converted to pixels and rounded; e.g. 4 rooms at density 2.0
            // give 4 * 2.0 * 50 + 0.5 = 400.5, cast to 400 px.
            layoutParams.height = (int) (roomList.size() * ScreenUtils.getScreenDensity() * 50 + 0.5f);
            roomlistview.setLayoutParams(layoutParams);
            roomlistview.requestLayout();
        }
    }

    private void getRoomList() {
        // The request map comes from TwoArgEmptyMapFactory given the key "id" and homeId; non-200
        // responses and failures leave the list unchanged.
        ApiManager.getRoomList(TwoArgEmptyMapFactory.createEmptyMap("id", homeId), new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                if (response.getStatus() == 200) {
                    List<HomeModel> dataList = response.getData();
                    List<HomeModel> collect = dataList.stream().filter(new Predicate<HomeModel>() {
                        @Override
                        public boolean test(HomeModel roomItem) {
                            // Keeps only entries whose type name is "ROOM"; each kept room is also
                            // marked selected and its id added to roomPermissions, so every room
                            // starts granted.
                            if (roomItem.getType() != null && "ROOM".equals(roomItem.getType().getName())) {
                                roomPermissions.add(roomItem.getId());
                                roomItem.setSelected(true);
                                return true;
                            }
                            return false;
                        }
                    }).collect(Collectors.toList());
                    // roomList is assigned before the height change so the height uses the
                    // filtered count.
                    roomList = collect;
                    roomPermissionListAdapter.submitList(collect);
                    changeRoomListViewHeight();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void createCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("role", role);
        // The roomPermissions parameter is left out when no room is selected; e.g. ids r1 and r2
        // become "r1,r2".
        if (!roomPermissions.isEmpty()) {
            String roomPermissionsString = String.join(",", roomPermissions);
            params.put("roomPermissions", roomPermissionsString);
        }
        // The loading dialog is dismissed in both callbacks, so it closes on success, server error
        // or network failure.
        YBLoadDialog.ybShow();
        ApiManager.createHomeInvitationCode(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    Map<String, Object> map = response.getData();
                    Object imgurl = map.get("image");
                    if (imgurl != null) {
                        // Removes every backslash, turning escaped slashes such as "\/" into "/".
                        String url = imgurl.toString().replace("\\", "");
                        Intent intent = new Intent(FamilyAddMemberActivity.this, addFamilyMemberActivity.class);
                        intent.putExtra("imgurl", url);
                        intent.putExtra("homeId", homeId);
                        intent.putExtra("role", role);
                        // Passed as List.toString(), e.g. "[r1, r2]", not the comma-joined form
                        // sent to the server.
                        intent.putExtra("roomPermissions", roomPermissions.toString());
                        startActivity(intent);
                    }
                } else {
                    String message = response.getMessage();
                    YBTools.showErrorMsg(message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    private void getHomeMemberInfo() {
        // Also used to resynchronise the screen after a failed role or room update.
        ApiManager.getHomeMemberInfo(FourArgEmptyMapFactoryB.createEmptyMap("homeId", homeId, "memberId", memberId), new NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>>() {
            @Override
            public void onSuccess(ResponseModel<UserInfoModel> response) {
                if (response.getStatus() == 200) {
                    UserInfoModel userInfo = response.getData();
                    // The role comes from the server, so the radios are set by
                    // rolePermissionChange only after this assignment.
                    role = userInfo.getRole().getName();
                    roomList = userInfo.getRoom();
                    roomPermissionListAdapter.submitList(userInfo.getRoom());
                    username_text.setText(userInfo.getUsername());
                    nickname_text.setText(userInfo.getName());
                    YBTools.setUriImage(drawee_img, userInfo.getProfilePhotoUrl());
                    rolePermissionChange();
                    changeRoomListViewHeight();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    ///更新房间权限
    private void updateHomeMemberRoomPermissions(Boolean isChecked, String roomId) {
        // The switch and roomPermissions already show the new value; a non-200 reply reloads the
        // member to undo it on screen and shows the server message.
        ApiManager.updateHomeMemberRoomPermissions(SixArgEmptyMapFactory.createEmptyMap("roomPermission", isChecked, "roomId", roomId, "memberId", memberId), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() != 200) {
                    getHomeMemberInfo();
                    String message = response.getMessage();
                    YBTools.showErrorMsg(message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    ///更新权限角色
    private void updateHomeMemberRole() {
        // Sends the role already stored by onClick; a non-200 reply reloads the member, restoring
        // role and radios from the server.
        ApiManager.updateHomeMemberRole(SixArgEmptyMapFactoryB.createEmptyMap("homeId", homeId, "memberId", memberId, "role", role), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() != 200) {
                    getHomeMemberInfo();
                    String message = response.getMessage();
                    YBTools.showErrorMsg(message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    ///移除家庭成员
    private void deleteHomeMember() {
        ApiManager.deleteHomeMember(FourArgEmptyMapFactory.createEmptyMap("homeId", homeId, "memberId", memberId), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200) {
                    // Posts the "FamilyInfoChange" event before closing so other screens
                    // subscribed to it can refresh their member lists.
                    EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyInfoChange"));
                    finish();
                } else {
                    String message = response.getMessage();
                    YBTools.showErrorMsg(message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    private void rolePermissionChange() {
        // Any role other than "MEMBER", such as "ADMIN", selects the second radio.
        if (Objects.equals(role, "MEMBER")) {
            permission_radio1.setSelected(true);
            permission_radio2.setSelected(false);
        } else {
            permission_radio1.setSelected(false);
            permission_radio2.setSelected(true);
        }
        // The radio buttons show the role by their checked mark.
        permission_radio1.setChecked(permission_radio1.isSelected());
        permission_radio2.setChecked(permission_radio2.isSelected());
    }

    @Override
    public void onClick(View v) {
        // The same button creates an invitation in invite mode and removes the member in member
        // mode.
        if (v.getId() == R.id.create_code_btn) {
            if (pageType == AppConfig.AppPageType.FamilyMemberInfo) {
                // 移除家庭成员
                new XPopup.Builder(this)
                        .asConfirm(YBTools.localized(R.string.warm_reminder), YBTools.localized(R.string.is_remove_member),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        deleteHomeMember();
                                    }
                                }).show();
            } else {
                // 创建家庭邀请码
                createCode();
            }
        } else if (v.getId() == R.id.member_permission) {
            // The UI changes before any request; in invite mode the role is only kept for
            // createCode.
            role = "MEMBER";
            rolePermissionChange();
            if (pageType == AppConfig.AppPageType.FamilyMemberInfo) {
                updateHomeMemberRole();
            }
        } else if (v.getId() == R.id.admin_permission) {
            role = "ADMIN";
            rolePermissionChange();
            if (pageType == AppConfig.AppPageType.FamilyMemberInfo) {
                updateHomeMemberRole();
            }
        }
    }
}
