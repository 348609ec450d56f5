/*
 * Shows the signed-in user's name, photo and gender, loaded once from the server when the screen
 * is created, and sends each edit back on its own. Every edit goes through update, which posts the
 * user id with the one changed field and does nothing until the first load has filled userModel. A
 * new photo takes two steps: it is uploaded first, and the id the server returns is then saved as
 * profilePhotoId. The name on screen changes only after the server accepts it, while a picked
 * photo is shown at once.
 */
package org.evdeno.wei.vlife.user;

import android.os.Bundle;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.ActivityUserDetailBinding;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.GlideEngine;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.centerPopupView;

/**
 * Edit my profile: photo, name and gender. Each change is saved at once and announced as
 * "UserInfoUpdate".
 */
public class userDetailActivity extends BaseActivity {
    private ActivityUserDetailBinding binding;
    /**
     * Null until getUserInfo succeeds; update depends on it for the user id, so an edit made
     * before then is dropped.
     */
    private UserInfoModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        // The dialog opens with the name currently shown; an empty entry is ignored and nothing is
        // sent.
        binding.nameView.setOnClickListener(v -> new XPopup.Builder(this).asCustom(new centerPopupView(this,
                YBTools.localized(R.string.nick_name), binding.name.getText().toString(), YBTools.localized(R.string.input_name),
                content -> {
                    if (!content.isEmpty()) {
                        // The label changes only in update's success callback, so a rejected name
                        // leaves the old one showing.
                        update("name", content, () -> binding.name.setText(content));
                    }
                })).show());
        // Single selection with the camera tile hidden, so onResult gets exactly one picture.
        binding.draweeImg.setOnClickListener(v -> PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(false).setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The picture is shown before the upload starts, and it stays on screen
                        // even if the upload or the save fails.
                        YBTools.setLocaImage(binding.draweeImg, result.get(0));
                        imagesUpload(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        getUserInfo();
    }

    private void getUserInfo() {
        ApiManager.getUserInfo(new NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>>() {
            @Override
            public void onSuccess(ResponseModel<UserInfoModel> response) {
                // On a failed call userModel stays null, so every later edit on this screen is
                // ignored.
                if (!isCallSuccess(response)) {
                    YBTools.showErrorMsg(response.getMessage());
                    return;
                }
                userModel = response.getData();
                binding.name.setText(userModel.getName());
                YBTools.setUriImage(binding.draweeImg, userModel.getProfilePhotoUrl(), R.drawable.ic_member_defult);
                // A missing gender, or any name other than "FEMALE", checks the man button.
                boolean female = userModel.getGender() != null && "FEMALE".equals(userModel.getGender().getName());
                binding.radiogroup.check(female ? R.id.womanradio : R.id.manradio);
                // The listener is attached only after check() sets the loaded gender, so that
                // setting it does not send an update.
                binding.radiogroup.setOnCheckedChangeListener((group, checkedId) ->
                        update("gender", checkedId == R.id.womanradio ? "FEMALE" : "MALE", null));
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void imagesUpload(ArrayList<LocalMedia> result) {
        // Uses the compressed copy's path when the picker made one.
        List<String> paths = YBTools.getMediaPath(result);
        ApiManager.imagesUpload(paths, new NetworkApi.NetworkCallback<ResponseModel<List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String, Object>>> response) {
                if (isCallSuccess(response) && !response.getData().isEmpty()) {
                    // Saves the "id" of the first uploaded item as text; any other returned items
                    // are ignored.
                    update("profilePhotoId", String.valueOf(response.getData().get(0).get("id")), null);
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Sends {"id": user id, key: value}. onSuccess may be null and runs before the
     * "UserInfoUpdate" event, so the screen is current when others reload.
     */
    private void update(String key, String value, Runnable onSuccess) {
        if (userModel == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", userModel.getUserId());
        params.put(key, value);
        ApiManager.updateUserInfo(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (isCallSuccess(response)) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }
}
