/*
 * Shows one device's alarm records in a list that loads ten at a time as the user scrolls.
 * onCreate takes the device id from the intent, and initView empties the shared list, wires the
 * adapter and scroll listener, and requests page 1. Each page is fetched on a worker thread and
 * its records are appended on the main thread. Reaching the last row asks for the next page, but
 * only when no request is in flight and pages remain.
 */
package org.evdeno.wei.vlife.deviceControl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.alarmAdatper;
import org.evdeno.wei.vlife.util.UtilInstance;

public class alarmActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout back_btn;
    Context context;
    SharedPreferences userinfoSharedPreferences;
    String token ;
    RecyclerView alarmlistview;
    /**
     * Static, so it outlives the activity and is shared by every instance; the adapter holds this
     * same list.
     */
    private static List<JSONObject> alarmlist = new ArrayList<>();
    alarmAdatper alarmAdatper;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * alarmPageNumber is the last page read, and alarmPages is the server's totalPages, which
     * stays 1 until the first reply.
     */
    int alarmPageNumber = 1;
    int alarmPages = 1;
    boolean alarmLoading; // one page is asked for at a time
    String deviceId;

    /**
     * Fetches one page of ten records for deviceId. The flag is set first so scroll events cannot
     * start a second request; the success, error-status and exception paths each post a runnable
     * that clears it.
     */
    public void getAlarmList(int pageNumber){
        alarmLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String,Object> params = new HashMap<>();
                    params.put("id",deviceId);
                    params.put("pageNumber",pageNumber);
                    params.put("pageSize",10);
                    JSONObject responseData = new JSONObject(UtilInstance.get("/business/app/device/alarm/list",params));
                    if(responseData.getInt("status") == 200){
                        JSONArray newAlarms = responseData.getJSONArray("data");
                        Log.d("TAG", "run: "+newAlarms.toString());
                        // Written here on the worker thread and read by the scroll listener on the
                        // main thread.
                        alarmPages = responseData.getInt("totalPages");
                        List<JSONObject> records = new ArrayList<>(); // the adapter's list changes on the main thread only
                        for(int i = 0; i < newAlarms.length(); i++){
                            JSONObject record = newAlarms.getJSONObject(i);
                            records.add(record);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                alarmPageNumber = pageNumber; // the page counts as read once its records are in
                                alarmLoading = false;
                                alarmlist.addAll(records);
                                alarmAdatper.notifyDataSetChanged();
                            }
                        });
                    }else{
                        String message = responseData.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> { alarmLoading = false; Toast.makeText(context, message,Toast.LENGTH_SHORT).show(); });
                    }
                } catch (IOException | JSONException e) {
                    // Because alarmPageNumber advances only on success, a failed page is asked for
                    // again on the next scroll to the bottom.
                    handler.post(() -> { alarmLoading = false; Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show(); });
                }
            }
        }).start();
    }
    public void initView(){
        // Cleared before the adapter is built and the first page is asked for, so records left by
        // an earlier screen do not stay in the list.
        alarmlist.clear();
        alarmlistview = findViewById(R.id.alarmdatelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        alarmlistview.setLayoutManager(layoutManager);
        alarmAdatper = new alarmAdatper(alarmlist);
        alarmlistview.setAdapter(alarmAdatper);
        alarmlistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Triggers when the last row is visible and no page is loading. With totalPages 3,
                // after page 1 the test 1 < 3 passes and page 2 is requested; after page 3 nothing
                // is requested and a short toast is shown instead.
                if (lastVisibleItem == totalItemCount - 1 && !alarmLoading) {
                    // 滑动到底部
                    if(alarmPageNumber < alarmPages){
                        // 添加更多数据
                        getAlarmList(alarmPageNumber + 1);
                    }else{
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        getAlarmList(alarmPageNumber);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            alarmActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        context = alarmActivity.this;
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");
        Intent getIntentData = getIntent();
        // Read before initView, whose first request sends it as the id parameter.
        deviceId = getIntentData.getStringExtra("deviceId");

        initView();
    }
}
