/*
 * Android screen for adding or editing a person on an access-control device: it collects a name, a
 * phone number sent as the custom id, an optional RFID card number and a face photo. onCreate
 * reads the device (JSON) and an optional customId from the intent; a non-empty customId sends the
 * SearchPerson command, then reads the SearchPerson property to prefill the form. Picking a photo
 * shows it at once and uploads it, storing the returned URL in profilePhotoUrl. Saving sends
 * EditPerson, then after a delay SearchPersonList, whose success closes the screen with RESULT_OK.
 * A loading dialog opened by executionFunction stays up through each chain until its last step
 * dismisses it.
 */
package org.evdeno.wei.vlife.activity.device.AccessControl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceAccessControlPersonModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.GlideEngine;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBCompressEngine;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;
import org.evdeno.wei.vlife.view.toastPopupView;

/**
 * Owns the form views and the state shared by the asynchronous callbacks below, and is the click
 * listener for the face image, the save button and the get-card button.
 */
public class AddMemberActivity extends BaseActivity implements View.OnClickListener {
    private YBTitleInputView nameView;
    private YBTitleInputView identityView;
    private YBTitleInputView cardView;
    private ImageView faceImg;
    /**
     * Remote photo URL sent as picURI on save; set by a successful upload or by a loaded record,
     * and save is refused while it is null or empty.
     */
    private String profilePhotoUrl;
    /**
     * Device parsed from the intent; its sn identifies the device for commands, and its id is used
     * for property queries.
     */
    private DeviceDetailModel detailModel;
    /**
     * When non-empty, the screen edits an existing person and loads that person's record on
     * creation.
     */
    private String customId;

    /**
     * Shows a rounded bottom sheet tied to this activity's lifecycle; item 0 opens the camera
     * after camera permission is granted, and any other item opens a single-image gallery after
     * storage permission is granted. Both paths compress the image and hand the result to the same
     * preview-then-upload steps.
     */
    private void capturePhoto() {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .customHostLifecycle(getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(this, 15))
                .isDestroyOnDismiss(true)
                .asBottomList(null, new String[]{YBTools.localized(R.string.camera),
                                YBTools.localized(R.string.select_album)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    PermissionHelper.requestCameraPermission(YBTools.localized(R.string.common_permission_camera_tip1), new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onPermissionsGranted() {
                                            PictureSelector.create(AddMemberActivity.this)
                                                    .openCamera(SelectMimeType.ofImage())
                                                    .setCompressEngine(new YBCompressEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Only the first picked item is used; the local
                                                            // preview appears before the upload finishes, and
                                                            // imagesUpload puts back the placeholder if the
                                                            // upload fails.
                                                            YBTools.setLocaImage(faceImg, result.get(0));
                                                            imagesUpload(result);
                                                        }
                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    PermissionHelper.requestStorePermission(YBTools.localized(R.string.common_permission_camera_tip1), new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onPermissionsGranted() {
                                            PictureSelector.create(AddMemberActivity.this)
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                                    .isDisplayCamera(false)
                                                    .setCompressEngine(new YBCompressEngine())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            YBTools.setLocaImage(faceImg, result.get(0));
                                                            imagesUpload(result);
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                        }
                                    });
                                }
                            }
                        }).show();
    }

     /**
      * Sends a device command as {deviceSn, commandCode, data} and chains follow-up steps by
      * command: EditPerson waits 800 ms then sends SearchPersonList; SearchPerson waits 500 ms
      * then calls getDeviceRecord; any other command ends the screen. With no device model it
      * returns before showing the dialog.
      */
     final void executionFunction(String commandCode, Map<String, Object> data) {
        if (detailModel == null) {
            return;
        }
        Map<String, Object> parama = new HashMap<>();
        parama.put("deviceSn", detailModel.getSn());
        parama.put("commandCode", commandCode);
        parama.put("data", data);

        // The dialog stays open across the delayed follow-ups; it is dismissed on a non-200
        // status, on failure, in the final branch, or by getDeviceRecord.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(parama, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // A non-200 status stops the chain, so a failed EditPerson never triggers the list
                // refresh or closes the screen.
                if (response.getStatus() != 200) {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(response.getMessage());
                    return;
                }
                if ("EditPerson".equals(commandCode)) {
                    YBTools.timeDelayCall(800, () -> {
                        // 添加成功后刷新
                        executionFunction("SearchPersonList", Collections.<String,Object>emptyMap());
                    });
                } else if ("SearchPerson".equals(commandCode)) {
                    YBTools.timeDelayCall(500, AddMemberActivity.this::getDeviceRecord);
                } else {
                    // Reached for SearchPersonList (and any other command code), so after a save
                    // the caller gets RESULT_OK only once the refresh command has also succeeded.
                    YBLoadDialog.ybDismiss();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            // Transport failures dismiss the loading dialog and show the error.
            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Reads the device's SearchPerson property, whose value is a JSON string of one person, and
     * fills the name, custom id, card and photo from it. It also dismisses the dialog left open by
     * the SearchPerson step, on success or failure.
     */
    final void getDeviceRecord() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", detailModel.getId());
        param.put("propertyCode", "SearchPerson");

        ApiManager.getDevicePropertyQuery(param, new NetworkApi.NetworkCallback<ResponseModel<DevicePropertyModel>>() {
            @Override
            public void onSuccess(ResponseModel<DevicePropertyModel> response) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(response)) {
                    // A null property value leaves the form as it is, so the screen acts as an add
                    // form.
                    if (response.getData().getPropertyValue() != null) {
                        DeviceAccessControlPersonModel personModel = JsonUtils.fromJson(response.getData().getPropertyValue(), DeviceAccessControlPersonModel.class);
                        nameView.setText(personModel.getName());
                        identityView.setText(personModel.getCustomId());
                        cardView.setText(personModel.getRFIDCard());
                        YBTools.setUriImage(faceImg, personModel.getPic(), R.drawable.ic_member_defult);
                        // Keeping the loaded picture URL lets the user save edits without picking
                        // a new photo.
                        profilePhotoUrl = personModel.getPic();
                    }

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
     * Reads the device's RFIDCard property and, when it has a value, writes it into the card field
     * as-is. A failed request shows nothing and leaves the field unchanged.
     */
    private void getIDCardPropertyQuery() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", detailModel.getId());
        param.put("propertyCode", "RFIDCard");

        ApiManager.getDevicePropertyQuery(param, new NetworkApi.NetworkCallback<ResponseModel<DevicePropertyModel>>() {
            @Override
            public void onSuccess(ResponseModel<DevicePropertyModel> response) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(response)) {
                    if (response.getData().getPropertyValue() != null) {
                        cardView.setText(response.getData().getPropertyValue());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Takes the local path of the first picked item; a null or empty path puts the placeholder
     * back and makes no network call.
     */
    private void imagesUpload(ArrayList<LocalMedia> result) {
        List<String> imageUrls = YBTools.getMediaPath(result);
        if (imageUrls.get(0) == null || imageUrls.get(0).isEmpty()) {
            faceImg.setImageResource(R.drawable.ic_access_control_input_face);
            return;
        }

        ApiManager.imagesUpload(imageUrls, new NetworkApi.NetworkCallback<ResponseModel<List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String, Object>>> response) {
                Log.d(AppConfig.TAG, "onSuccess: 上传成功");
                if (response.getStatus() == 200) {
                    // Uses the "url" entry of the first returned map; backslashes are removed so a
                    // value such as "\/up\/a.jpg" becomes "/up/a.jpg" before the base URL from
                    // UtilInstance is prepended.
                    Object obj = response.getData().get(0).get("url");
                    String url = String.valueOf(obj);
                    profilePhotoUrl = UtilInstance.url() + url.replace("\\", "");
                } else {
                    // On an error status or failure only the preview is reset; profilePhotoUrl
                    // keeps any earlier value, such as the photo from a loaded record.
                    faceImg.setImageResource(R.drawable.ic_access_control_input_face);
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d(AppConfig.TAG, "onFailure: 上传失败");
                faceImg.setImageResource(R.drawable.ic_access_control_input_face);
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_access_control_add_member);
        // Edge-to-edge drawing is enabled above, so the root view is padded by the system bar
        // insets to keep content from going under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        customId = intent.getStringExtra("customId");
        // Parsed before any click can happen, because the command and property queries read
        // detailModel.
        detailModel = JsonUtils.fromJson(intent.getStringExtra("deviceModel"), DeviceDetailModel.class);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        nameView = findViewById(R.id.name_view);
        identityView = findViewById(R.id.identity_view);
        cardView = findViewById(R.id.card_view);

        // A red asterisk marks name and phone number as required, matching the checks made on
        // save.
        StringSpanBuilder titleBuilder = new StringSpanBuilder("*" + YBTools.localized(R.string.name)).setColor("*", ColorUtils.getColor(R.color.appRed));
        nameView.setTitle(titleBuilder.build());
        titleBuilder = new StringSpanBuilder("*" + YBTools.localized(R.string.phone_number)).setColor("*", ColorUtils.getColor(R.color.appRed));
        identityView.setTitle(titleBuilder.build());

        faceImg = findViewById(R.id.faceImg);
        faceImg.setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.getCardBtn).setOnClickListener(this);

        // Only a non-empty customId starts the SearchPerson chain; otherwise the form starts blank
        // for a new person.
        if (customId != null && !customId.isEmpty()) {
            executionFunction("SearchPerson", MapPairFactory.newMap("customId", customId));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.faceImg) {
            capturePhoto();
        } else if (view.getId() == R.id.getCardBtn) {
            // Asks the user to confirm before reading the card number from the device; the query
            // runs only when the popup's confirm action fires.
            new XPopup.Builder(this)
                    .asCustom(new toastPopupView(this, YBTools.localized(R.string.warm_reminder), YBTools.localized(R.string.get_card_tip), new toastPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick() {
                            getIDCardPropertyQuery();
                        }
                    }))
                    .show();
        } else if (view.getId() == R.id.saveBtn) {
            // Checks run in order name, phone, photo, and the first failure shows its toast and
            // stops, so at most one message appears per tap.
            if (nameView.getText().isEmpty()) {
                ToastUtils.showShort(YBTools.localized(R.string.input_name));
                return;
            }
            if (identityView.getText().isEmpty()) {
                ToastUtils.showShort(YBTools.localized(R.string.input_phone));
                return;
            }
            if (profilePhotoUrl == null || profilePhotoUrl.isEmpty()) {
                ToastUtils.showShort(YBTools.localized(R.string.please_input_face_info));
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("picURI", profilePhotoUrl);
            param.put("name", nameView.getText());
            // The text of the phone-number field is sent as custom_id, the same value the loaded
            // record's customId fills in.
            param.put("custom_id", identityView.getText());
            // The card number is optional; a null text is sent as an empty string instead.
            param.put("RFIDCard", (cardView.getText() == null)? "" : cardView.getText());
            executionFunction("EditPerson", param);
        }
    }
}
