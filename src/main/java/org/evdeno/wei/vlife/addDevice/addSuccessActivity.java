/*
 * Shows a newly added device and lets the user rename it or assign it to a room before returning
 * to the main screen. onCreate reads the home id, a category JSON string and a device JSON string
 * from the launching intent into fields, and then initView fills the screen from them. Renaming
 * goes from a popup to editDeviceName. Assigning a room starts assignRoomActivity with request
 * code 1, and its reply arrives in onActivityResult, which calls bindArea. Each server call that
 * reports status 200 sets isUpdata, and the success button then broadcasts change events before
 * going back to MainActivity.
 */
package org.evdeno.wei.vlife.addDevice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.centerPopupView;

public class addSuccessActivity extends BaseActivity implements View.OnClickListener {
    static Handler handler = new Handler(Looper.getMainLooper());


    LinearLayout back_btn;

    static String token;

    private RelativeLayout edit_device_name_click;
    LinearLayout assign_room_click;
    Button success_btn;

    ImageView product_img;
    TextView product_name;
    static TextView device_name;
    TextView room_name;
    private DeviceCategoryModel categoryModel;
    static String deviceName;

    /**
     * Static, so a new instance of this activity replaces the value for every instance. It must
     * contain "id", "name" and "area" → "type" → "name", because initView and both update methods
     * read these keys.
     */
    static JSONObject deviceInfo;
    static JSONObject deviceProductInfo;


    static Context context;
    static String homeId;

    SharedPreferences userinfoSharedPreferences;

    /**
     * Becomes true only after a rename or room binding returns status 200. The success button
     * reads it to decide whether the device list and user info must be refreshed elsewhere.
     */
    private  boolean isUpdata =false;


    /**
     * Both ids are sent as Integers, so non-numeric strings throw NumberFormatException, which is
     * not caught here. If "id" is missing from deviceInfo, the JSONException is printed and the
     * request goes out without "deviceId".
     */
    public void bindArea(String areaId,String roomName) {
        Map<String, Object> requestBody = new HashMap<>();
        try {
            requestBody.put("deviceId", Integer.valueOf(deviceInfo.getString("id")));
            requestBody.put("areaId", Integer.valueOf(areaId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.bindDeviceArea(requestBody,
                new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(ResponseModel<Map<String, Object>> response) {
                        // The room label takes the roomName that the caller passed in, not a value
                        // from the response.
                        if (response.getStatus() == 200) {
                            isUpdata =true;
                            room_name.setText(roomName);
                        } else {
                            YBTools.showErrorMsg(response.getMessage());
                        }
                    }

                    // A network failure leaves the label and isUpdata unchanged and shows no
                    // message.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    /**
     * Unlike bindArea, this method sends the device id as the raw string from deviceInfo.
     */
    public void editDeviceName(String name) {
        Map<String, Object> requestBody = new HashMap<>();
        try {
            requestBody.put("name", name);
            requestBody.put("id", deviceInfo.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.updateDeviceInfo(requestBody,
                new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(ResponseModel<Map<String, Object>> response) {
                        if (response.getStatus() == 200) {
                            isUpdata =true;
                            // Updating deviceName as well means the next rename popup opens
                            // prefilled with the name the server accepted.
                            device_name.setText(name);
                            deviceName =name;
                        } else {
                            YBTools.showErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    public void initView() {

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);


        device_name = findViewById(R.id.device_name);
        room_name = findViewById(R.id.room_name);

        product_img = findViewById(R.id.product_img);
        product_name = findViewById(R.id.product_name);
        // When there is no show name, the product label keeps its layout text.
        if (categoryModel.getShowName() != null) {
            product_name.setText(categoryModel.getShowName());
        }
        YBTools.setUriImage(product_img, categoryModel.getImgUrl());

        try {
          String name  = deviceInfo.getString("name");
            deviceName = name;
            device_name.setText(name);

            // The area type picks the room label. "HOME" shows the localized no-room text, and
            // "ROOM" shows the area's own name. Any other value leaves the layout text. A missing
            // key becomes a RuntimeException below, which ends the activity's creation.
            String room_name_str = deviceInfo.getJSONObject("area").getJSONObject("type").getString("name");

            if(room_name_str.equals("HOME")){
                room_name.setText(YBTools.localized(R.string.no_allot_room));
            }

            if(room_name_str.equals("ROOM")){

                room_name.setText(""+deviceInfo.getJSONObject("area").getString("name"));
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        edit_device_name_click = findViewById(R.id.edit_device_name_click);
        edit_device_name_click.setOnClickListener(this);


        assign_room_click = findViewById(R.id.assign_room_click);
        assign_room_click.setOnClickListener(this);

        success_btn = findViewById(R.id.success_btn);
        success_btn.setOnClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 pairs this method with the startActivityForResult call in onClick.
        // Cancelled or empty results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 检查请求码是否匹配
        if (requestCode == 1) {
            // 检查结果码是否为RESULT_OK
            if (resultCode == RESULT_OK && data != null) {

                try {
                    // The extra is the room JSON string that assignRoomActivity puts in the
                    // result. Only its "id" and "name" are used, and they are passed straight to
                    // bindArea.
                    JSONObject roomInfo = new JSONObject(data.getStringExtra("roomInfo"));
                    Log.e("111", String.valueOf(roomInfo));
                    bindArea(roomInfo.getString("id"), roomInfo.getString("name"));

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {

        // These are separate ifs rather than else-ifs, but each view id matches at most one of
        // them.
        if (v.getId() == R.id.back_btn) {
            finish();
        }

        if (v.getId() == R.id.edit_device_name_click) {

            new XPopup.Builder(this)
                    .asCustom(new centerPopupView(this, YBTools.localized(R.string.edit_device_name), deviceName, YBTools.localized(R.string.input_device_name), new centerPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick(String text) {
                            editDeviceName(text);
                        }
                    }))
                    .show();

        }

        if (v.getId() == R.id.assign_room_click) {

            // The static context, which onCreate sets to this activity, is used as the intent's
            // source.
            Intent intent = new Intent(context, assignRoomActivity.class);

            intent.putExtra("homeId", homeId);

            startActivityForResult(intent, 1);
        }


        if (v.getId() == R.id.success_btn) {

            // The events are posted only if some change reached the server, so listeners do not
            // reload when nothing changed.
            if (isUpdata){
                EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
            }

            Intent intent = new Intent(context, MainActivity.class);
            // Together these flags reuse a MainActivity instance already in the task. Activities
            // above it are cleared, and it receives the intent instead of a new copy being
            // created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_success);
        // This must be assigned before any click, because onClick builds its intents from this
        // static field.
        context = this;
        userinfoSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");

        homeId = getIntent().getStringExtra("homeId");

        String  str = getIntent().getStringExtra("categoryModel");

        // initView dereferences categoryModel without a null check, so the "categoryModel" extra
        // must parse.
        categoryModel = JsonUtils.fromJson(str, DeviceCategoryModel.class);

        try {
            // Malformed device JSON is turned into a RuntimeException, so the screen does not open
            // half-filled.
            deviceInfo = new JSONObject(getIntent().getStringExtra("deviceInfo"));

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // This runs last because initView reads both categoryModel and deviceInfo.
        initView();
    }


}
