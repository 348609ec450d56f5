/*
 * Shows one home's details (name, image, room, device and member counts, and the member list)
 * fetched from the server using the home id passed in the launching intent. From here the user can
 * rename the home, replace its image from the camera or album (uploaded first, then attached by
 * the returned id), open room management, add or open a member, and delete the home if they are
 * its creator or leave it otherwise. getFamilyDetail fills the views and sets isCreator, which
 * later decides the delete button's label and which request the confirmation sends. Successful
 * changes post EventBus messages so other screens reload, and a FamilyInfoChange message makes
 * this screen fetch its detail again.
 */
package org.evdeno.wei.vlife.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.familyMemberAdatper;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.GlideEngine;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.centerPopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

/**
 * Every clickable view registered in initView goes to the single onClick below, which branches on
 * the view id with separate if blocks; since ids differ, each click runs at most one block.
 */
public class FamilyDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Home id from the launching intent; it keys the detail, delete, exit, rename and photo
     * requests and is forwarded to the room and member screens.
     */
    private String homeId;
    private Button delete_btn;
    private RecyclerView familymemberlistview;
    private familyMemberAdatper familyMemberAdatper;
    private LinearLayout room_manage_click,add_member_click;
    /**
     * Starts empty and is replaced by the member list from the latest detail response; the member
     * click handler indexes it by adapter position, so it has to stay the same list that was
     * submitted to the adapter.
     */
    private List<UserInfoModel> memberlist = new ArrayList();
    private TextView family_name,room_count,device_count,member_count;
    private ImageView familyImg;
    private FamilyDetailActivity activity;
    /**
     * Bound to the main looper so the delayed FamilyListChange post in deleteFamily and exitFamily
     * runs on the UI thread, even though finish() has already been called by then.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from the current role in the detail response; decides the delete button label, the
     * confirmation texts and whether confirming deletes or leaves the home.
     */
    private boolean isCreator = false;
    /**
     * Must run after setContentView and before getFamilyDetail, because the detail callback writes
     * into these views and into the adapter created here.
     */
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                FamilyDetailActivity.this.finish();
            }
        });
        delete_btn = findViewById(R.id.delete_btn);
        delete_btn.setOnClickListener(this);
        familymemberlistview = (RecyclerView) findViewById(R.id.familymemberlist);
        // Nested scrolling is off because getFamilyDetail sets the list height explicitly to fit
        // every row, so the list itself never needs to scroll.
        familymemberlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        familymemberlistview.setLayoutManager(manager);
        familyMemberAdatper = new familyMemberAdatper();
        familyMemberAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<UserInfoModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<UserInfoModel, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(FamilyDetailActivity.this, FamilyAddMemberActivity.class);
                intent.putExtra("homeId" , homeId);
                // Reads the member id from memberlist at the clicked position and opens the member
                // screen in info mode, unlike the add mode used by add_member_click.
                intent.putExtra("memberId" , memberlist.get(position).getUserId());
                intent.putExtra("pageType" , AppConfig.AppPageType.FamilyMemberInfo.name());
                startActivity(intent);
            }
        });
        familymemberlistview.setAdapter(familyMemberAdatper);
        room_manage_click = (LinearLayout) findViewById(R.id.room_manage_click);
        room_manage_click.setOnClickListener(this);
        add_member_click = (LinearLayout) findViewById(R.id.add_member_click);
        add_member_click.setOnClickListener(this);
        family_name = (TextView) findViewById(R.id.family_name);
        room_count = (TextView) findViewById(R.id.room_count);
        device_count = (TextView) findViewById(R.id.device_count);
        member_count = (TextView) findViewById(R.id.member_count);
        familyImg = (ImageView) findViewById(R.id.family_img);
        // Tapping the name opens the rename popup and tapping the image opens the camera/album
        // picker, both handled in onClick.
        family_name.setOnClickListener(this);
        familyImg.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog; both onSuccess and onFailure dismiss it.
     */
    private void getFamilyDetail() {
        YBLoadDialog.ybShow();
        Map<String, Object> map = TwoArgEmptyMapFactoryC.createEmptyMap("homeId", homeId);
        ApiManager.getHomeDetail(map, new NetworkApi.NetworkCallback<ResponseModel<HomeModel>>() {
            @Override
            public void onSuccess(ResponseModel<HomeModel> response) {
                YBLoadDialog.ybDismiss();
                // Views are updated only for status 200 while the activity is not finishing; any
                // other status just closes the dialog with no message.
                if (response.getStatus() == 200 && !isFinishing()) {
                    HomeModel model = response.getData();
                    memberlist = model.getMembers();
                    family_name.setText(model.getName());
                    YBTools.setUriImage(familyImg,model.getImageUrl());
                    member_count.setText(YBTools.formatLocalized(R.string.member_count, String.valueOf(model.getMemberCount())));
                    room_count.setText(YBTools.formatLocalized(R.string.room_count, String.valueOf(model.getRoomCount())));
                    device_count.setText(YBTools.formatLocalized(R.string.device_count, String.valueOf(model.getDeviceCount())));
                    // A role named CREATOR marks the owner, who gets the delete label; anyone else
                    // gets the exit label.
                    if (model.getCurrentRole().getName().equals("CREATOR")){
                        isCreator = true;
                        delete_btn.setText(R.string.delete_family);
                    }else{
                        delete_btn.setText(R.string.exit_family);
                    }
                    ViewGroup.LayoutParams params = familymemberlistview.getLayoutParams();
                    // Height in pixels is 65 dp per member, rounded by adding 0.5 before
                    // truncating: at density 2.75 with 3 members, 2.75 × 3 × 65 = 536.25, plus 0.5
                    // is 536.75, cast to 536 px; no members gives 0.
                    int n = (int) (ScreenUtils.getScreenDensity() * memberlist.size() * 65 + 0.5F);
                    params.height = n;
                    familymemberlistview.setLayoutParams(params);
                    familymemberlistview.requestLayout();
                    // The adapter receives the same list object stored in memberlist, so the click
                    // handler's position lookup matches the rows shown.
                    familyMemberAdatper.submitList(memberlist);
                }
            }
            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
        if (v.getId() == R.id.room_manage_click) {
            Intent intent = new Intent(this, FamilyRoomManagerActivity.class);
            intent.putExtra("homeId" , homeId);
            startActivity(intent);
        }
        if (v.getId() == R.id.add_member_click) {
            Intent intent = new Intent(this, FamilyAddMemberActivity.class);
            intent.putExtra("homeId" , homeId);
            intent.putExtra("pageType" , AppConfig.AppPageType.FamilyAddMember.name());
            startActivity(intent);
        }
        if (v.getId() == R.id.delete_btn) {
            //显示删除确认对话框
            String title = YBTools.localized(isCreator ? R.string.delete_family : R.string.exit_family);
            String text = YBTools.localized(isCreator ? R.string.confirm_delete_family : R.string.confirm_exit_family);
            new XPopup.Builder(this).asCustom(new toastPopupView(this, title, text, new toastPopupView.ConfirmClickListener() {
                @Override
                public void onClick() {
                    // isCreator is read when the user confirms, so the action follows the role
                    // from the latest detail load: owners delete the home, members leave it.
                    if (isCreator) {
                        deleteFamily();
                        return;
                    }
                    exitFamily();
                }
            })).show();
        }
        if (v.getId() == R.id.family_img) {
            // Bottom list with two entries: position 0 opens the camera, any other position opens
            // the album in single-select mode without a camera tile.
            new XPopup.Builder(this)
                    .hasShadowBg(Boolean.FALSE)
                    .customHostLifecycle(getLifecycle())
                    .isDestroyOnDismiss(false)
                    .borderRadius(XPopupUtils.dp2px(this, 15))
                    .isDestroyOnDismiss(true)
                    .asBottomList(null, new String[]{
                                    YBTools.localized(R.string.camera),
                                    YBTools.localized(R.string.select_album)},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // 处理选择事件
                                    if (position == 0) {
                                        PictureSelector.create(FamilyDetailActivity.this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // Only the first result is used; it is shown locally
                                                // at once, before the upload and the photo update
                                                // finish.
                                                YBTools.setLocaImage(familyImg, result.get(0));
                                                imagesUpload(result);
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    } else {
                                        PictureSelector.create(FamilyDetailActivity.this).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(false).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                YBTools.setLocaImage(familyImg, result.get(0));
                                                imagesUpload(result);
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                }
                            })
                    .show();

        }
        if (v.getId() == R.id.family_name) {
            // Rename popup prefilled with the current name; an empty entry only shows the prompt
            // again as a toast, while a non-empty one goes to updateHomeName.
            new XPopup.Builder(this).asCustom(new centerPopupView(this,
                    YBTools.localized(R.string.edit_device_name),
                    String.valueOf(family_name.getText()),
                    YBTools.localized(R.string.input_family_name),
                    new centerPopupView.ConfirmClickListener() {
                @Override
                public void onClick(String msg) {
                    if (!msg.isEmpty()){
                        updateHomeName(msg);
                    }else{
                        ToastUtils.showShort(YBTools.localized(R.string.input_family_name));
                    }
                }
            })).show();
        }
    }

    //删除家庭
    private void deleteFamily() {
        // Sends the home id under the key id; on status 200 it posts UserInfoUpdate at once,
        // FamilyListChange 300 ms later, and finishes, and FamilyManagerActivity reloads its list
        // when FamilyListChange arrives.
        Map<String, Object> map = TwoArgEmptyMapFactoryD.createEmptyMap("id", homeId);
        ApiManager.deleteHome(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200){
                    //删除家庭成功 , 更新用户信息
                    EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
                    // The delay makes FamilyListChange arrive after UserInfoUpdate, and the
                    // main-looper handler still runs it after finish() below.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                        }
                    }, 300);
                    finish();
                }else{
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    //退出家庭
    private void exitFamily() {
        // Same flow as deleteFamily, but calls the leave request; the home id again goes under the
        // key id.
        Map<String, Object> map = TwoArgEmptyMapFactoryF.createEmptyMap("id", homeId);
        ApiManager.exitHome(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200){
                    //退出家庭成功 , 更新用户信息
                    EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                        }
                    }, 300);
                    finish();
                }else{
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    //上传图片
    private void imagesUpload(ArrayList<LocalMedia> result) {
        // Local paths of the picked media; the upload is skipped when the first path is null or
        // empty.
        List<String> urls = YBTools.getMediaPath(result);
        if (urls.get(0) == null || urls.get(0).isEmpty()) {
            return;
        }
        ApiManager.imagesUpload(urls, new NetworkApi.NetworkCallback<ResponseModel<List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String, Object>>> response) {
                Log.d(AppConfig.TAG, "onSuccess: 上传成功");
                if (response.getStatus() == 200) {
                    List<Map<String, Object>> data = response.getData();
                    // The upload response is a list of maps; the id of the first entry, converted
                    // with String.valueOf, is passed to updateHomePhoto to attach it to the home.
                    updateHomePhoto(String.valueOf(data.get(0).get("id")));
                }else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                Log.d(AppConfig.TAG, "onFailure: 上传失败");
            }
        });
    }

    //更新家庭名称
    private void updateHomeName(String name) {
        // The body carries the home id and the new name; on 200 the name is shown locally and
        // FamilyListChange makes the manager list reload, while this screen's detail is not
        // fetched again.
        Map<String, Object> map = new HashMap<>();
        map.put("id" , homeId);
        map.put("name", name);
        ApiManager.updateHomeName(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200){
                    //更新家庭名称成功
                    family_name.setText(name);
                    EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                }else{
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    //更新家庭图片
    private void updateHomePhoto(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("id" , homeId);
        // imageId is sent as a one-element string array holding the uploaded id; on 200 the image
        // already shown locally stays, otherwise the server message is shown.
        map.put("imageId", new String[] {url});
        ApiManager.updateHomePhoto(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200){
                    //更新家庭图片成功
                }else{
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_family_detail);
        //按系统栏尺寸设置内边距
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Read before initView and getFamilyDetail, since the first detail request uses it.
        homeId = getIntent().getStringExtra("homeId");
        initView();
        getFamilyDetail();
        // From here on, a FamilyInfoChange message re-runs getFamilyDetail.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Runs on the main thread; only FamilyInfoChange is handled, and it fetches the whole
        // detail again, loading dialog included.
        if (event.message.equals("FamilyInfoChange")) {
            getFamilyDetail();
        }
    }
}
