/*
 * Lists the rooms of one home so the user can pick one, and hands the choice back to the caller as
 * a JSON string. initView binds a RecyclerView adapter to the shared roomlist and then calls
 * getRoomList. getRoomList fetches the rooms on a worker thread, refills the list and posts the
 * resize and redraw to the main-thread handler. Tapping a row sets RESULT_OK with a "roomInfo"
 * extra and closes the screen. The add-room button opens addRoomActivity, and when backUtil calls
 * onResult a toast is shown and the list is fetched again.
 */
package org.evdeno.wei.vlife.addDevice;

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
import org.evdeno.wei.vlife.adapter.assignRoomAdapter;
import org.evdeno.wei.vlife.user.addRoomActivity;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.util.backUtil;

public class assignRoomActivity extends BaseActivity implements View.OnClickListener, backUtil.OnResultListener {

    RecyclerView roomlistview;
    /**
     * Static and passed by reference to the adapter. Rows left from an earlier visit therefore
     * appear until the new fetch replaces them, and the list is changed from the worker thread.
     */
    private static List<JSONObject> roomlist = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper());
    LinearLayout back_btn;
    LinearLayout add_room_btn;

    assignRoomAdapter assignRoomAdapter;

    String token;

    SharedPreferences userinfoSharedPreferences;

    String homeId;

    Context context;

    public void getRoomList() {
        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", homeId);
                    // This is a blocking request that passes the home id as "id", which is why it
                    // runs on the new thread rather than the main thread.
                    String result_body = UtilInstance.get("/business/app/room/list", params);
                    JSONObject result_json = new JSONObject(result_body);
                    int status = result_json.getInt("status");
                    if (status == 200) {
                        JSONArray data = result_json.getJSONArray("data");
                        roomlist.clear();
                        for (int i = 0; i < data.length(); i++) {


                            // The first and last entries returned are skipped. With 5 entries,
                            // indexes 1 to 3 are kept, giving 3 rooms. With 2 or fewer entries, no
                            // rooms are kept.
                            if (i > 0 && i < data.length() - 1) {

                                JSONObject room = data.getJSONObject(i);

                                roomlist.add(room);
                            }

                        }

                        // View changes have to run on the main thread, so the resize and notify
                        // are posted to the main-looper handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                final float scale = getResources().getDisplayMetrics().density;

                                // Each row is given 50dp, converted to pixels and rounded. For
                                // example, 3 rooms at density 2.0 give 3·50·2 + 0.5 = 300.5, which
                                // becomes 300 px. With nested scrolling off, this fixed height
                                // makes the list as tall as its rows.
                                int height = (int) (roomlist.size() * 50 * scale + 0.5f);

                                ViewGroup.LayoutParams layoutParams = roomlistview.getLayoutParams();


                                layoutParams.height = height; // 设置为新的高度

                                roomlistview.setLayoutParams(layoutParams); // 应用更改后的布局参数

                                roomlistview.requestLayout();

                                assignRoomAdapter.notifyDataSetChanged();
                            }
                        });


                    } else {
                        // A worker thread needs its own Looper to show a Toast. loop() then keeps
                        // this thread processing messages instead of returning.
                        Looper.prepare();

                        Toast.makeText(context, result_json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }

                } catch (IOException | JSONException e) {
                    // On a network or parse error the exception is only printed, and no message is
                    // shown to the user.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initView() {


        // Registers this activity with backUtil so that onResult is called on it, and that call
        // refreshes the list after a room is added.
        backUtil.setOnResultListener(this);
        roomlistview = findViewById(R.id.roomlist);
        roomlistview.setNestedScrollingEnabled(false);


        final float scale = getResources().getDisplayMetrics().density;

        // This uses the list size from before the fetch, which is 0 on a first visit. getRoomList
        // sets the real height later.
        int height = (int) (roomlist.size() * 50 * scale + 0.5f);

        ViewGroup.LayoutParams layoutParams = roomlistview.getLayoutParams();


        layoutParams.height = height; // 设置为新的高度

        roomlistview.setLayoutParams(layoutParams); // 应用更改后的布局参数

        roomlistview.requestLayout();


        // 创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 将布局管理器设置给RecyclerView
        roomlistview.setLayoutManager(layoutManager);


        // 创建Adapter并设置给RecyclerView
        assignRoomAdapter = new assignRoomAdapter(roomlist, new assignRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                Intent intent = new Intent();

                // The whole room object is sent as a string. addSuccessActivity parses it and
                // reads "id" and "name".
                intent.putExtra("roomInfo", roomlist.get(position).toString());
                // 设置结果并关闭当前活动
                setResult(RESULT_OK, intent);
                // setResult has to come before finish so that the caller's onActivityResult
                // receives RESULT_OK and the extra.
                finish();
            }
        });
        roomlistview.setAdapter(assignRoomAdapter);


        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        add_room_btn = findViewById(R.id.add_room_btn);
        add_room_btn.setOnClickListener(this);

        getRoomList();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_btn) {
            finish();
        }

        if (v.getId() == R.id.add_room_btn) {

            Intent intent = new Intent(context, addRoomActivity.class);

            intent.putExtra("homeId", homeId);

            // This is started without a result. The list refreshes through backUtil's onResult
            // callback.
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_room);

        userinfoSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");

        homeId = getIntent().getStringExtra("homeId");

        // The context is assigned before initView, because the click handler and the error toast
        // use it.
        context = this;

        initView();
    }

    @Override
    public void onResult() {
        // Confirms the addition, then fetches the rooms again so the new room shows up in the
        // list.
        Toast.makeText(context, YBTools.localized(R.string.add_successfully), Toast.LENGTH_SHORT).show();
        getRoomList();
    }
}
