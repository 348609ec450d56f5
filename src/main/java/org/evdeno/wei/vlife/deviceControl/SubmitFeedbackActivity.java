/*
 * Lets the user write feedback about one device, attach up to three photos and send it to the
 * server. Tapping one of three image slots records the slot in imgTag and opens a camera-or-album
 * list. The chosen picture is shown in that slot and uploaded, and the returned URL is stored at
 * that slot's index in photos. The system camera and gallery intents, handled in onActivityResult,
 * feed uploadImg the same way. Submitting posts the device id, the text and the filled photo URLs,
 * and closes the screen when the server answers with status 200.
 */
package org.evdeno.wei.vlife.deviceControl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.GlideEngine;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class SubmitFeedbackActivity  extends BaseActivity implements View.OnClickListener{

    LinearLayout back_btn ;
    Button confirm_btn;
    SharedPreferences userinfoSharedPreferences;
    /**
     * Set to this activity in onCreate; used for toasts raised from worker threads and for the
     * Glide load in onActivityResult.
     */
    Context context;
    /**
     * Parsed in onCreate from the deviceInfo intent extra; initView reads name and
     * deviceProduct.imgUrl from it, and submitFeedback reads id.
     */
    JSONObject deviceInfo;
    String token;
    TextView device_name;
    ImageView device_img,img1,img2,img3;
    EditText textfile;
    /**
     * Bound to the main looper, so runnables posted from worker threads can update views.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    BottomSheetDialog bottomSheetDialog;
    JSONArray photos = new JSONArray(); // photo slot n's url at index n - 1, so a photo chosen again replaces the old one
    /**
     * These request codes tie the camera intent, the camera permission prompt and the gallery
     * intent to their branches in onActivityResult and onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 101;
    private static final int GALLERY_REQUEST_CODE = 200;
    /**
     * The photo slot (1 to 3) the user last tapped; onClick sets it before any picker opens, and
     * the result handlers read it to choose the ImageView and the photos index.
     */
    int imgTag = 1;

    /**
     * Without the camera permission this only asks for it, and onRequestPermissionsResult starts
     * takePhoto if it is granted; with the permission already held the camera starts at once.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            takePhoto();
        }
    }

    private void chooseFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        // The picked image comes back to onActivityResult under GALLERY_REQUEST_CODE.
        startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
    }

    /**
     * Uploads the picked files through ApiManager and stores the first URL the server returns in
     * the tapped slot. It returns without uploading when the first path is null or empty.
     */
    private void imagesUpload(ArrayList<LocalMedia> files){
        List<String> imgs = YBTools.getMediaPath(files);
        if(imgs.get(0)  == null|| imgs.get(0).isEmpty()){
            return;
        }
        // The slot is fixed now because the callback can run after the user has tapped another
        // slot; picking for slot 2 and then tapping slot 3 still fills index 1.
        int slot = imgTag;
        ApiManager.imagesUpload(imgs, new NetworkApi.NetworkCallback<ResponseModel<List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(ResponseModel<List<Map<String, Object>>> data) {
                Log.d(AppConfig.TAG, "");
                if(data.getStatus() == 200){
                    try {
                        // JSONArray.put with an index past the end pads with nulls, so filling
                        // slot 3 first gives [null, null, url]; submitFeedback drops those nulls.
                        photos.put(slot - 1, String.valueOf(data.getData().get(0).get("url")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // A non-200 status leaves any earlier URL for this slot in place.
                    YBTools.showErrorMsg(data.getMessage());
                }

            }
            @Override
            public void onFailure(Throwable error) {
                Log.d(AppConfig.TAG, "");
                YBTools.showErrorMsg(error.getMessage());

            }
        });
    }

    /**
     * Shows the first picked item in the ImageView of the current slot, then uploads the result;
     * an empty result changes nothing.
     */
    private void setSelectedPhoto(ArrayList<LocalMedia> result) {
        if (result.isEmpty()) {
            return;
        }
        LocalMedia media = result.get(0);
        if (imgTag == 1) {
            YBTools.setLocaImage(img1, media);
        } else if (imgTag == 2) {
            YBTools.setLocaImage(img2, media);
        } else if (imgTag == 3) {
            YBTools.setLocaImage(img3, media);
        }
        // The preview appears at once, while the slot's URL is set only when the upload succeeds.
        imagesUpload(result);
    }

    /**
     * Opens a two-item bottom list. Item 0 opens the camera once the camera permission is granted;
     * the other item opens a single-choice album picker once storage permission is granted. Both
     * routes end in setSelectedPhoto, which reads the slot from imgTag.
     */
    private void sheetPhoto(){
        new XPopup.Builder(this).hasShadowBg(false).customHostLifecycle(getLifecycle()).isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(this, 15)).isDestroyOnDismiss(true).asBottomList(null, new String[]{
                        YBTools.localized(R.string.camera),
                        YBTools.localized(R.string.select_album)

                }, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            PermissionHelper.requestCameraPermission(YBTools.localized(R.string.common_permission_camera_tip5), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onPermissionsGranted() {
                                    PictureSelector.create(SubmitFeedbackActivity.this)
                                            .openCamera(SelectMimeType.ofImage())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    setSelectedPhoto(result);

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            });
                        }else{
                            PermissionHelper.requestStorePermission(YBTools.localized(R.string.common_permission_camera_tip5), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onPermissionsGranted() {
                                    PictureSelector.create(SubmitFeedbackActivity.this)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayCamera(false)
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    setSelectedPhoto(result);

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
     * resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, and then a
     * toast is shown instead of starting the intent; otherwise the thumbnail returns to
     * onActivityResult under CAMERA_REQUEST_CODE.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(SubmitFeedbackActivity.this, YBTools.localized(R.string.no_camera), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views and sends clicks on back, confirm and the three image slots to onClick. It
     * needs deviceInfo to be set first; a missing name or deviceProduct.imgUrl throws a
     * RuntimeException and the screen fails to open. It also builds a bottom sheet whose album and
     * camera buttons start the intent-based flows.
     */
    public void initView(){
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        confirm_btn = findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
        img1 = findViewById(R.id.img1);
        img1.setOnClickListener(this);
        img2 = findViewById(R.id.img2);
        img2.setOnClickListener(this);
        img3 = findViewById(R.id.img3);
        img3.setOnClickListener(this);
        textfile = findViewById(R.id.textfile);
        device_img = findViewById(R.id.device_img);
        device_name = findViewById(R.id.device_name);
        try {
            device_name.setText(deviceInfo.getString("name"));
            YBTools.setUriImage(device_img,deviceInfo.getJSONObject("deviceProduct").getString("imgUrl"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.select_image_popview, null);
        bottomSheetDialog.setContentView(view);
        TextView choose_btn = view.findViewById(R.id.choose_btn);
        TextView take_btn = view.findViewById(R.id.take_btn);
        TextView cancel = view.findViewById(R.id.cancel);
        // Each sheet button starts its action and then cancels the sheet, so the sheet is closed
        // by the time the picker or camera returns.
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseFromGallery();
                bottomSheetDialog.cancel();
            }
        });
        take_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCameraPermission();
                bottomSheetDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });
    }

    /**
     * Handles results of the system camera and gallery intents, and ignores any result other than
     * RESULT_OK. The camera branch takes the thumbnail bitmap from the data extra and uploads it
     * at once; the gallery branch decodes the picked URI on a worker thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // 获取缩略图
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    // 设置图片到ImageView
                    if(this.imgTag ==1){
                        img1.setImageBitmap(imageBitmap);
                    }
                    if(this.imgTag ==2){
                        img2.setImageBitmap(imageBitmap);
                    }
                    if(this.imgTag ==3){
                        img3.setImageBitmap(imageBitmap);
                    }
                    // uploadImg reads imgTag at this point, so the upload goes to the same slot
                    // the preview went to.
                    uploadImg(imageBitmap);
                }
            } else if (requestCode == GALLERY_REQUEST_CODE) {
                Uri selectImageUri = data.getData();
                try {
                    // Glide's submit().get() blocks until the image is decoded, so it runs on a
                    // new thread, not the main one.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            try {
                                bitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(selectImageUri)
                                        .submit()
                                        .get();
                            } catch (ExecutionException e) {
                                // A failed or interrupted load is rethrown as a RuntimeException
                                // on the worker thread, so the display and upload steps below
                                // never run.
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            Bitmap finalBitmap = bitmap;
                            // ImageViews may only be changed on the main thread, so the display
                            // step is posted to handler while the upload goes on from this thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Display Bitmap
                                    if(imgTag ==1){
                                        img1.setImageBitmap(finalBitmap);
                                    }
                                    if(imgTag ==2){
                                        img2.setImageBitmap(finalBitmap);
                                    }
                                    if(imgTag ==3){
                                        img3.setImageBitmap(finalBitmap);
                                    }
                                }
                            });
                            // uploadImg starts yet another thread for the network call.
                            uploadImg(finalBitmap);
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Each id is tested with a separate if, but a view has one id, so at most one branch runs.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            SubmitFeedbackActivity.this.finish();
        }
        if(v.getId()== R.id.confirm_btn){
            submitFeedback();
        }
        if(v.getId() == R.id.img1){
            // imgTag is set before sheetPhoto because each later result handler reads it to pick
            // the slot.
            this.imgTag =1;
            sheetPhoto();
        }
        if(v.getId() == R.id.img2){
            this.imgTag =2;
            sheetPhoto();
        }
        if(v.getId() == R.id.img3){
            this.imgTag =3;
            sheetPhoto();
        }

    }

    /**
     * Reads the saved token and parses the deviceInfo extra before initView, which needs
     * deviceInfo; an extra that does not parse as a JSON object makes onCreate throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_feedback);
        context = SubmitFeedbackActivity.this;
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");
        Intent getIntentData = getIntent();

        try {
            deviceInfo = new JSONObject(getIntentData.getStringExtra("deviceInfo"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        initView();
    }

    /**
     * Of the request codes, only CAMERA_PERMISSION_REQUEST_CODE is handled here. An empty
     * grantResults, which Android delivers when the prompt is interrupted, counts as a denial and
     * shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(SubmitFeedbackActivity.this, YBTools.localized(R.string.camera_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Checks the text, builds the JSON body, then posts it on a worker thread while the loading
     * dialog shows. Only an empty string is rejected, so text made only of spaces gets through. A
     * JSONException while building is only printed, and the request is still sent with the fields
     * put so far.
     */
    public void submitFeedback(){
        if(textfile.getText().toString().isEmpty()){
            Toast.makeText(context, YBTools.localized(R.string.feedback_content_no_null), Toast.LENGTH_SHORT).show();
            return;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonData= new JSONObject();
        try {
            jsonData.put("deviceId",deviceInfo.getString("id"));
            jsonData.put("content",textfile.getText().toString());
            JSONArray chosen = new JSONArray(); // slots left empty are not sent
            // With slots 1 and 3 filled, photos is [url1, null, url3] and chosen becomes [url1,
            // url3].
            for (int i = 0; i < photos.length(); i++) if (!photos.isNull(i)) chosen.put(photos.get(i));
            jsonData.put("photos",chosen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YBLoadDialog.ybShow();
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonData));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The post runs off the main thread and its reply text is parsed as JSON. The
                    // dialog is dismissed before the status is checked, so it closes whether the
                    // server accepts or rejects the feedback.
                    JSONObject responseData = new JSONObject(UtilInstance.post("/business/app/after/sales/add",requestBody));
                    YBLoadDialog.ybDismiss();
                    // On status 200 the screen finishes, and the server's message is still shown
                    // as a toast.
                    if(responseData.getInt("status") == 200){
                        SubmitFeedbackActivity.this.finish();
                    }
                    String message = responseData.getString("message"); // shown on the main thread, so this thread ends
                    runOnUiThread(() -> Toast.makeText(context, message,Toast.LENGTH_SHORT).show());
                } catch (IOException | JSONException e) {
                    // Network and parse errors also close the dialog, then show the exception
                    // message.
                    YBLoadDialog.ybDismiss();
                    runOnUiThread(() -> Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }
    /**
     * Encodes the bitmap as PNG bytes, sends them as a multipart form field named image, and
     * stores the first returned URL at the slot's index in photos. PNG is lossless, so the quality
     * argument of 100 has no effect.
     */
    public void uploadImg(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Read before the thread starts, so the URL lands in the slot that was current when the
        // upload began.
        int slot = imgTag;
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), byteArray))
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject responseData = new JSONObject(UtilInstance.post("/common/file/upload",requestBody));
                    if(responseData.getInt("status") ==200){
                        JSONArray array = responseData.getJSONArray("data");
                        JSONObject data = (JSONObject)array.get(0);
                        // Runs on the worker thread and pads the array like imagesUpload does;
                        // slot 2 on an empty array gives [null, url].
                        photos.put(slot - 1, data.getString("url"));
                    }else{
                        String message = responseData.getString("message"); // shown on the main thread, so this thread ends
                        runOnUiThread(() -> Toast.makeText(context, message,Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException | JSONException e) {
                    runOnUiThread(() -> Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }
}
