/*
 * Lists the rooms of one home in two RecyclerViews backed by the same roomlist. The first list is
 * shown by default and opens a rename popup on tap. The second is shown in edit mode and opens a
 * delete confirmation. A tap stores the room's id in the static roomId, which the static
 * editRoomName and deleteRoom read when they build their requests. Every request runs on a new
 * thread through UtilInstance. On success, each one ends in getRoomList, which swaps roomlist on
 * the main thread and sizes both lists to fit their rows.
 */
package org.evdeno.wei.vlife.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import org.evdeno.wei.vlife.adapter.roomManageAdatper1;
import org.evdeno.wei.vlife.adapter.roomManageAdatper2;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.util.backUtil;
import org.evdeno.wei.vlife.view.centerPopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

public class roomManageActivity extends BaseActivity implements backUtil.OnResultListener, View.OnClickListener {

    /**
     * The last created instance. getRoomList uses it to read the display density.
     */
    private static roomManageActivity activity;
    SharedPreferences userinfoSharedPreferences;
    LinearLayout back_btn;
    static String token;
    static Context context;
    static String homeId;
    static RecyclerView roommanagelistview1;
    static RecyclerView roommanagelistview2;
    /**
     * Shared by both adapters. getRoomList changes it only on the main thread.
     */
    private static List<JSONObject> roomlist = new ArrayList<>();
    static Handler handler = new Handler(Looper.getMainLooper());
    static roomManageAdatper1 roomManageAdatper1;
    static roomManageAdatper2 roomManageAdatper2;
    LinearLayout edit_room_click;
    TextView edit_room_text;
    LinearLayout add_room_btn;
    /**
     * False means normal mode, with the first list and the add button visible. True means edit
     * mode, with the second list visible.
     */
    boolean editboolean = false;
    /**
     * Id of the room tapped last in either list, read by editRoomName and deleteRoom.
     */
    static String roomId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manage);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        Intent intent = getIntent();
        // The value is sent as "id" when listing rooms, and passed on to the add-room screen.
        homeId = intent.getStringExtra("homeId");
        context = this;
        activity = this;
        initView();
    }

    public void initView() {
        // Registers this instance so that onResult below is called through backUtil.
        backUtil.setOnResultListener(this);
        roommanagelistview1 = findViewById(R.id.roommanagelist1);
        // Nested scrolling is off, and getRoomList sets each list's height to fit all of its rows.
        roommanagelistview1.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        roommanagelistview1.setLayoutManager(linearLayoutManager);
        roomManageAdatper1 = new roomManageAdatper1(roomlist, new roomManageAdatper1.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // A JSON error while reading the row is rethrown unchecked.
                    roomId = roomlist.get(position).getString("id");
                    // The rename popup is prefilled with the room's current name.
                    new XPopup.Builder(context)
                            .asCustom(new centerPopupView(context, YBTools.localized(R.string.edit_room_name), roomlist.get(position).getString("name"), YBTools.localized(R.string.input_room_name)))
                            .show();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        roommanagelistview1.setAdapter(roomManageAdatper1);
        roommanagelistview2 = findViewById(R.id.roommanagelist2);
        roommanagelistview2.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        roommanagelistview2.setLayoutManager(linearLayoutManager2);
        roomManageAdatper2 = new roomManageAdatper2(roomlist, new roomManageAdatper2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    roomId = roomlist.get(position).getString("id");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Shows the delete confirmation for the room whose id was just stored.
                new XPopup.Builder(context)
                        .asCustom(new toastPopupView(context, YBTools.localized(R.string.delete_room), YBTools.localized(R.string.confirm_delete_room)))
                        .show();
            }
        });
        roommanagelistview2.setAdapter(roomManageAdatper2);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        edit_room_click = findViewById(R.id.edit_room_click);
        edit_room_click.setOnClickListener(this);
        edit_room_text = findViewById(R.id.edit_room_text);
        add_room_btn = findViewById(R.id.add_room_btn);
        add_room_btn.setOnClickListener(this);
        getRoomList();
    }

    /**
     * An empty name is rejected with a toast and sends no request. Otherwise the request carries
     * roomId and the new name.
     */
    public static void editRoomName(String roomname) {
        if (roomname.isEmpty()) {
            Toast.makeText(roomManageActivity.context, YBTools.localized(R.string.room_name_no_null), Toast.LENGTH_SHORT).show();
        } else {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            JSONObject param = new JSONObject();
            try {
                param.put("id", roomId);
                param.put("name", roomname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(param));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(UtilInstance.post("/business/app/room/update", requestBody));
                        if (jsonObject.getInt("status") == 200) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On status 200 the room list is reloaded on the main thread.
                                    getRoomList();
                                }
                            });
                        }
                        // A Toast needs a Looper on the calling thread, so prepare creates one for
                        // this worker. loop then runs it, and it does not return unless that
                        // looper is quit. The server message is shown for success and failure
                        // alike.
                        Looper.prepare();
                        Toast.makeText(roomManageActivity.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Deletes the room in roomId. On success it notifies listeners and reloads the list.
     */
    public static void deleteRoom() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject param = new JSONObject();
        try {
            param.put("id", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(param));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(UtilInstance.post("/business/app/room/delete", requestBody));
                    if (jsonObject.getInt("status") == 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The RoomListChange event carries homeId so other subscribers can
                                // refresh before this list reloads.
                                EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange", EventParams.of("homeId", homeId)));
                                getRoomList();
                            }
                        });
                    }
                    Looper.prepare();
                    Toast.makeText(roomManageActivity.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Fetches all rooms of homeId on a worker thread and keeps only type "ROOM". The list is
     * replaced on the main thread.
     */
    public static void getRoomList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", homeId);
                    // UtilInstance.get blocks, so it runs on this worker thread.
                    JSONObject jsonObject = new JSONObject(UtilInstance.get("/business/app/room/list", params));
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<JSONObject> rooms = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            // Each element needs a "type" object with a "name". If either is
                            // missing, a JSONException ends the whole reload and leaves the list
                            // unchanged.
                            if ("ROOM".equals(data.getJSONObject(i).getJSONObject("type").getString("name"))) {
                                rooms.add(data.getJSONObject(i));
                            }
                        }
                        // The filtered list is built off the main thread and swapped in one post,
                        // so neither adapter ever sees a half-filled list.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                roomlist.clear();
                                roomlist.addAll(rooms);
                                // 将列表高度从 dp 转换为像素
                                float scale = activity.getResources().getDisplayMetrics().density;
                                // Example: 3 rooms at density 2.75 give 3 * 50 * 2.75 = 412.5,
                                // plus 0.5 makes 413 px. No rooms give a height of 0.
                                int listHeightInPixels = (int) (roomlist.size() * 50 * scale + 0.5f); // 四舍五入

                                // 设置 RecyclerView 的高度
                                ViewGroup.LayoutParams layoutParams = roommanagelistview1.getLayoutParams();
                                layoutParams.height = listHeightInPixels; // 设置 RecyclerView 的高度
                                roommanagelistview1.setLayoutParams(layoutParams);
                                roommanagelistview1.requestLayout();

                                // The same LayoutParams object is given to the second list, so
                                // both lists share one height.
                                roommanagelistview2.setLayoutParams(layoutParams);
                                roommanagelistview2.requestLayout();

                                // A full refresh is used because the whole list was replaced.
                                roomManageAdatper1.notifyDataSetChanged();
                                roomManageAdatper2.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // On a non-200 status the message is toasted through this worker's own
                        // Looper, as in editRoomName, and the list keeps its old rows.
                        Looper.prepare();
                        Toast.makeText(roomManageActivity.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
        if (v.getId() == R.id.edit_room_click) {
            // Each tap flips the mode. Entering edit mode shows the delete list and hides the add
            // button, and leaving it restores both.
            if (editboolean) {
                editboolean = false;
                edit_room_text.setText(YBTools.localized(R.string.edit));
                edit_room_text.setTextColor(Color.parseColor("#8a8a8e"));
                roommanagelistview1.setVisibility(View.VISIBLE);
                roommanagelistview2.setVisibility(View.GONE);
                add_room_btn.setVisibility(View.VISIBLE);
            } else {
                editboolean = true;
                edit_room_text.setText(YBTools.localized(R.string.complete));
                edit_room_text.setTextColor(Color.parseColor("#ff9100"));
                roommanagelistview1.setVisibility(View.GONE);
                roommanagelistview2.setVisibility(View.VISIBLE);
                add_room_btn.setVisibility(View.GONE);
            }
        }
        if (v.getId() == R.id.add_room_btn) {
            // The add-room screen receives the same homeId.
            Intent intent = new Intent(context, addRoomActivity.class);
            intent.putExtra("homeId", homeId);
            startActivity(intent);
        }
    }

    @Override
    public void onResult() {
        Toast.makeText(context, YBTools.localized(R.string.add_successfully), Toast.LENGTH_SHORT).show();
        getRoomList();
    }
}
