/*
 * Adds a room to a home, either from a list of nine preset localized names or from a popup that
 * asks for a custom name. addRoom posts the name and homeId as JSON on a background thread. On a
 * 200 status it posts a RoomListChange event carrying homeId, calls backUtil.back and finishes the
 * activity stored in the static field. The token, home id, context, activity and handler are
 * static so the static addRoom and popupConfimr can reach them. Those fields hold whatever the
 * most recently created instance assigned.
 */
package org.evdeno.wei.vlife.user;

import android.app.Activity;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.addRoomAdapter;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.util.backUtil;
import org.evdeno.wei.vlife.view.centerPopupView;

public class addRoomActivity extends BaseActivity implements View.OnClickListener{

    static String token;
    SharedPreferences userinfoSharedPreferences;
    LinearLayout back_btn;
    static String homeId;
    RecyclerView roomlistview;
    addRoomAdapter addRoomAdapter;
    /**
     * Static and rebuilt by every initView. The adapter holds this same list.
     */
    private static List<String> roomlist = new ArrayList<>();
    static Context context;
    LinearLayout add_room_btn;
    static Activity activity;
    static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Sends {"name": roomname, "homeId": homeId} to the room add endpoint. homeId is the static
     * value from the latest onCreate.
     */
    public static void addRoom(String roomname){
        //  创建一个表示JSON数据的MediaType
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", roomname);
            jsonObject.put("homeId",homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built on the calling thread before the worker starts. The worker only sends
        // it and handles the reply.
        RequestBody body = RequestBody.create(JSON,String.valueOf(jsonObject));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject(UtilInstance.post("/business/app/room/add",body));
                    if(response.getInt("status") == 200){
                        // The success work is posted to the main thread because it posts the event
                        // and finishes the activity.
                        handler.post(new Runnable() {
                            public void run() {
                                EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange", PairMapFactory.createMap("homeId", homeId)));
                                backUtil.back();

                                activity.finish();

                            }
                        });
                    }else{
                        // Toast needs a Looper on the thread that shows it, so this worker thread
                        // prepares one for the error message.
                        Looper.prepare();
                        Toast.makeText(context,response.getString("message"),Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void  popupConfimr(String roomname1){
        addRoom(roomname1);
    }

    public void initView(){
        // Clearing first keeps the static list from collecting duplicate presets when the activity
        // is opened again.
        roomlist.clear();
        roomlist.add(YBTools.localized(R.string.living_room));
        roomlist.add(YBTools.localized(R.string.bedroom));
        roomlist.add(YBTools.localized(R.string.entrance));
        roomlist.add(YBTools.localized(R.string.study));
        roomlist.add(YBTools.localized(R.string.kitchen));
        roomlist.add(YBTools.localized(R.string.bathroom));
        roomlist.add(YBTools.localized(R.string.restaurant));
        roomlist.add(YBTools.localized(R.string.balcony));
        roomlist.add(YBTools.localized(R.string.cloakroom));
        roomlistview = findViewById(R.id.roomlist);
        roomlistview.setNestedScrollingEnabled(false);

        float scale = getResources().getDisplayMetrics().density;
        // Sizes the list to 50 dp per preset so all of them show at once with nested scrolling
        // off. For example, 9 rooms at density 3.0 give (int)(1350+0.5) = 1350 px.
        int height = (int) ((roomlist.size() * 50) * scale + 0.5f);
        ViewGroup.LayoutParams params = roomlistview.getLayoutParams();
        params.height = height;
        roomlistview.setLayoutParams(params);
        roomlistview.requestLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        roomlistview.setLayoutManager(layoutManager);
        addRoomAdapter = new addRoomAdapter(roomlist, new addRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a preset adds the room immediately under that name, with no confirmation
                // step.
                addRoom(roomlist.get(position));
            }
        });
        roomlistview.setAdapter(addRoomAdapter);


        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        add_room_btn = findViewById(R.id.add_room_btn);
        add_room_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
        if(v.getId()==R.id.add_room_btn){
            // Opens a centered popup with a title, an empty default text and a hint for the custom
            // room name.
            new XPopup.Builder(this).asCustom(
                    new centerPopupView(
                            this,
                            YBTools.localized(R.string.add_room_name),
                            "",
                           YBTools.localized(R.string.input_room_name)
            )).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        userinfoSharedPreferences = getSharedPreferences("user_info", 0);
        token = userinfoSharedPreferences.getString("token","");
        Intent intent =  getIntent();
        homeId =  intent.getStringExtra("homeId");

        // The static context and activity must be set before the user can trigger addRoom, which
        // uses them for the Toast and for finish.
        context = this;
        activity = this;
        initView();
    }
}
