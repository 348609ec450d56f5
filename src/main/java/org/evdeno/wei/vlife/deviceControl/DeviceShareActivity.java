/*
 * Lists the users a device is shared with, lets the user cancel one of those shares, and shows a
 * QR code for adding a new one. onCreate stores the token, the intent's deviceId and homeId, and
 * the activity itself in static fields, then initView wires the views and loads the list. Each
 * request runs on its own thread through UtilInstance and expects a JSON reply whose "status" is
 * 200. On success, view changes are posted to the main-looper handler; any other status shows the
 * reply's "message" as a toast. deleteShare reads the userId stored by the last row tap.
 */
package org.evdeno.wei.vlife.deviceControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.deviceShareAdapter;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.qrCodePopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

public class DeviceShareActivity extends BaseActivity implements View.OnClickListener {
    SharedPreferences userinfoSharedPreferences;
    static  RecyclerView sharelistview;
    static deviceShareAdapter deviceShareAdapter;
    /**
     * Backing list handed to the adapter; getShareList replaces its contents only on the main
     * thread, just before notifying the adapter.
     */
    private static List<JSONObject> sharelist = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    static LinearLayout back_btn,add_share_btn,no_data_toast;

    @SuppressLint("StaticFieldLeak")
    static Context context;
    @SuppressLint("StaticFieldLeak")
    private static DeviceShareActivity activity;
    /**
     * Bound to the main looper so worker threads can hand view updates back to the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * deviceId and homeId come from the launching intent; userId is set by a row tap and names the
     * share that deleteShare cancels.
     */
    static String deviceId,token,homeId,userId;
    /**
     * Posts deviceId and userId as a JSON body to the cancel-share endpoint, then reloads the list
     * on success. It uses whichever userId the last onItemClick stored, so it only targets a row
     * after one has been tapped.
     */
    public static void deleteShare(){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("deviceId",deviceId);
            // If a put fails, the error is printed and the request is still sent with the keys
            // already added.
            dataObject.put("userId",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(dataObject));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject is = new JSONObject(UtilInstance.post("/business/app/device/cancel/share", requestBody));
                    if(is.getInt("status")==200){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                 // Reloading is started from the main thread; getShareList then
                                 // starts its own worker thread, so the list refreshes with the
                                 // server's current shares.
                                 getShareList();
                            }
                        });
                    }else {
                        // Looper.prepare gives this worker thread a message queue so a Toast can
                        // be created from it, and Looper.loop runs that queue.
                        Looper.prepare();
                        Toast.makeText(context, is.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    // Network and parse failures are logged and the worker thread ends.
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Fetches the shares for deviceId, passed as the "id" query parameter, and rebuilds the list
     * from the "data" array. An empty array shows no_data_toast and hides the list; otherwise the
     * list is shown and sized to its rows.
     */
    public static void getShareList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("id", deviceId);
                    JSONObject is = new JSONObject(UtilInstance.get("/business/app/device/share/list", paramsMap));
                    if(is.getInt("status")==200){
                        JSONArray data = is.getJSONArray("data");
                        // The rows are collected on the worker thread and copied into the
                        // adapter's list on the main thread, right before the adapter is notified.
                        List<JSONObject> loaded = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            loaded.add(data.getJSONObject(i));
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sharelist.clear();
                                sharelist.addAll(loaded);
                                // With zero rows only the visibility changes; the height and
                                // adapter updates below run only when rows exist.
                                if (sharelist.size() == 0) {
                                    no_data_toast.setVisibility(View.VISIBLE);
                                    sharelistview.setVisibility(View.GONE);
                                } else {
                                    no_data_toast.setVisibility(View.GONE);
                                    sharelistview.setVisibility(View.VISIBLE);
                                    // 65dp per row, converted to pixels
                                    float scale = activity.getResources().getDisplayMetrics().density;
                                    // Rounds to the nearest pixel. For example, 3 rows at density
                                    // 2.0 give 3 * 65 * 2 = 390, plus 0.5 is 390.5, truncated to
                                    // 390 px.
                                    int heightInPx = (int) (sharelist.size() * 65 * scale + 0.5f);
                                    ViewGroup.LayoutParams layoutParams = sharelistview.getLayoutParams();
                                    // The list is given a fixed height that fits every row, which
                                    // goes with the nested scrolling that initView turns off.
                                    layoutParams.height = heightInPx;
                                    sharelistview.setLayoutParams(layoutParams);
                                    sharelistview.requestLayout();
                                    deviceShareAdapter.notifyDataSetChanged();

                                }
                            }
                        });
                    }else {
                        Looper.prepare();
                        Toast.makeText(context, is.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Asks the server for a share code for deviceId, sending homeId as "areaId", and shows the
     * returned "image" URL in a QR popup titled with the share_qr string.
     */
    public void createQRcode(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("deviceId", deviceId);
                    paramsMap.put("areaId", homeId);
                    JSONObject is = new JSONObject(UtilInstance.get("/business/app/device/create-code", paramsMap));
                    if(is.getInt("status")==200){
                        JSONObject data = is.getJSONObject("data");
                        String imgUrl=data.getString("image");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                new XPopup.Builder(context)
                                        .asCustom(new qrCodePopupView(context,YBTools.localized(R.string.share_qr),imgUrl))
                                        .show();
                            }
                        });
                    }else {
                        Looper.prepare();
                        Toast.makeText(context, is.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public void initView() {
        sharelistview = findViewById(R.id.sharelist);
        sharelistview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        sharelistview.setLayoutManager(layoutManager0);
        // A row tap stores that row's "id" as userId and opens the cancel-share confirmation
        // popup; a row without "id" throws a RuntimeException.
        deviceShareAdapter =  new deviceShareAdapter(sharelist, new deviceShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    userId = sharelist.get(position).getString("id");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                new XPopup.Builder(context)
                        .asCustom(new toastPopupView(context,YBTools.localized(R.string.cancel_share),YBTools.localized(R.string.confirm_cancel_share)))
                        .show();
            }
        });
        sharelistview.setAdapter(deviceShareAdapter);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        add_share_btn = findViewById(R.id.add_share_btn);
        add_share_btn.setOnClickListener(this);
        no_data_toast = findViewById(R.id.no_data_toast);
        // The list loads once per creation; later reloads come only from deleteShare.
        getShareList();
    }
    @Override
    public void onClick(View view) {
        // The two checks are independent, but the ids differ, so a click matches at most one of
        // them.
        if (view.getId() == R.id.back_btn) {
            this.finish();
        }
        if (view.getId() == R.id.add_share_btn) {
            createQRcode();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share);
        // A missing token reads as an empty string rather than null.
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        homeId = intent.getStringExtra("homeId");
        // The static methods use these fields for toasts, popups and resources; each new instance
        // overwrites them.
        context = this;
        activity = this;
        // Must follow setContentView, because initView looks up views, and follow the reads of
        // deviceId, because getShareList sends it.
        initView();
    }
}
