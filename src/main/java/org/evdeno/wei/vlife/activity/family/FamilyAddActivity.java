/*
 * Screen for creating a new family home. The user sets a name through a text popup and may pick a
 * picture from the camera or the album, and the add button sends both to the server. A picked
 * image is shown locally at once and uploaded in the background, and the returned image id is kept
 * in a list that the create request later sends. The name and image ids live in fields shared by
 * the click handlers and the network callbacks. After a successful create, a "FamilyListChange"
 * event is posted and the screen closes; otherwise the server message is shown.
 */
package org.evdeno.wei.vlife.activity.family;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.GlideEngine;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.centerPopupView;

public class FamilyAddActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back_btn;
    private Button add_family_btn;
    private LinearLayout edit_homename_click;
    private TextView home_name;
    /**
     * Set by the name popup. It starts empty, and addFamily refuses to send while it is empty.
     */
    private String homrName = "";
    private ImageView familyImg;


    /**
     * Sent as imageIds. It holds at most one entry, because each successful upload clears it
     * before adding, and it stays empty until an upload succeeds.
     */
    private final List<String> homeImageIds = new ArrayList<>();

    /**
     * Uploads the picked media paths. On a 200 status it replaces the stored id with the first
     * returned entry's "id" value, converted with String.valueOf.
     */
    private void imagesUpload(ArrayList<LocalMedia> result) {
        List<String> paths = YBTools.getMediaPath(result);
        // Only the first path is checked. If it is null or empty, nothing is uploaded and any
        // earlier id stays in place.
        if (paths.get(0) == null || paths.get(0).isEmpty()) return;
        ApiManager.imagesUpload(paths, new NetworkApi.NetworkCallback<ResponseModel<List<Map<String,Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String, Object>>> response) {
                Log.d(AppConfig.TAG, "onSuccess: 上传成功");
                if (response.getStatus() == 200) {
                    homeImageIds.clear();
                    String id = String.valueOf(response.getData().get(0).get("id"));
                    homeImageIds.add(id);
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed upload is only logged: the earlier id, if any, is kept and no message
                // is shown.
                Log.d(AppConfig.TAG, "onFailure: 上传失败");
            }
        });
    }

    /**
     * The loading dialog is shown only after the name check passes, and both callbacks dismiss it.
     */
    public void addFamily(){
        if (homrName.isEmpty()) {
            Toast.makeText(FamilyAddActivity.this, YBTools.localized(R.string.family_name_no_null), Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> maps = new HashMap<>();
            maps.put("name", homrName);
            // Images are optional; if no upload has succeeded yet, an empty list is sent.
            maps.put("imageIds", homeImageIds);
            YBLoadDialog.ybShow();
            ApiManager.createNewHome(maps, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                @Override
                public void onSuccess(ResponseModel<Object> response) {
                    YBLoadDialog.ybDismiss();
                    if (response.getStatus() == 200) {
                        // Posts this tag on the event bus for any subscribers before the screen
                        // finishes.
                        EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                        FamilyAddActivity.this.finish();
                    } else {
                        YBTools.showErrorMsg(response.getMessage());
                    }
                }
                @Override
                public void onFailure(Throwable t) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(t.getMessage());
                }
            });
        }
    }

    /**
     * Looks up the views and registers this activity as the click listener for the back, add,
     * name-edit and image-picker views. It must run after setContentView.
     */
    public void initView(){
        // 家庭名称展示
        home_name = findViewById(R.id.home_name);
        // 返回按钮
        back_btn = findViewById(R.id.back_btn);
        // 家庭图片
        familyImg = findViewById(R.id.familyImg);
        back_btn.setOnClickListener(this);

        add_family_btn = findViewById(R.id.add_family_btn);
        add_family_btn.setOnClickListener(this);

        // 家庭名称编辑框
        edit_homename_click = findViewById(R.id.edit_homename_click);
        edit_homename_click.setOnClickListener(this);
        // 家庭图片选择按钮
        findViewById(R.id.family_img_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has a single id, so only one branch matches per
        // click.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
        if (v.getId() == R.id.add_family_btn) {
            // 添加到网络
            addFamily();
        }
        if (v.getId() == R.id.edit_homename_click) {
            XPopup.Builder builder = new XPopup.Builder(this);
            // Opens a centered input popup with empty initial text. Confirming stores the text
            // both in the label and in homrName, which addFamily validates.
            builder.asCustom(new centerPopupView(this,  YBTools.localized(R.string.family_name), "", YBTools.localized(R.string.input_family_name), new centerPopupView.ConfirmClickListener() {
                @Override
                public void onClick(String text) {
                    home_name.setText(text);
                    homrName = text;
                }
            })).show();
        }

        if (v.getId() == R.id.family_img_view) {
            XPopup.Builder builder = new XPopup.Builder(FamilyAddActivity.this)
                    .hasShadowBg(false)
                    .customHostLifecycle(getLifecycle())
                    .isDestroyOnDismiss(false)
                    .borderRadius(XPopupUtils.dp2px(FamilyAddActivity.this, 15));
            // This overrides the isDestroyOnDismiss(false) set just above, so the sheet is
            // destroyed when dismissed; customHostLifecycle ties the popup to this activity's
            // lifecycle.
            builder.isDestroyOnDismiss(true);
            builder.asBottomList(null, new String[]{ YBTools.localized(R.string.camera), YBTools.localized(R.string.select_album)}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Position 0 is the camera entry and any other position the album, matching
                    // the order of the option array.
                    if (position == 0) {
                        PictureSelector.create(FamilyAddActivity.this)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Shows the first picked file locally right away, before
                                        // and regardless of whether the following upload succeeds.
                                        YBTools.setLocaImage(familyImg, result.get(0));
                                        imagesUpload(result);
                                    }
                                    // Cancelling leaves the current image and the stored id
                                    // unchanged.
                                    @Override
                                    public void onCancel() { }
                                });
                    } else {
                        // The album picker allows a single image, loads thumbnails through the
                        // Glide engine and hides the camera tile in its grid.
                        PictureSelector.create(FamilyAddActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(false)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        YBTools.setLocaImage(familyImg, result.get(0));
                                        imagesUpload(result);
                                    }
                                    @Override
                                    public void onCancel() {}
                                });
                    }
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        // The content view must be set first, because initView finds its views by id.
        initView();
    }
}
