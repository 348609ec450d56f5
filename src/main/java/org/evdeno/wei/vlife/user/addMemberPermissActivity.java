/*
 * Chooses the role and rooms for a new home member, then asks the server for an invite code. On
 * creation it loads the home's rooms on a background thread and keeps only entries whose type name
 * is ROOM. It sizes the list to fit every row and notifies the adapter on the main thread. Two
 * radio buttons set role to MEMBER or ADMIN, and each room switch adds or removes that room's id
 * in roomPermissions. createCode sends homeId, role and roomPermissions when there are any, then
 * opens addFamilyMemberActivity with the returned image, the role and the permissions as JSON
 * text. Network work runs on new threads, and UI work is posted through a main-looper Handler.
 */
package org.evdeno.wei.vlife.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import org.evdeno.wei.vlife.adapter.memberRoomAdapter;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;

public class addMemberPermissActivity  extends BaseActivity implements View.OnClickListener{
    String token;
    SharedPreferences userinfoSharedPreferences;
    LinearLayout back_btn;
    RadioButton permission_radio1;
    RadioButton permission_radio2;
    RecyclerView roomlistview;
    private memberRoomAdapter memberRoomAdapter;
    /**
     * Static and shared with the adapter, so every instance and the adapter see the same list.
     * Each load clears and refills it in place.
     */
    private static List<JSONObject> roomlist = new ArrayList<>();
    /**
     * Holds integer room ids in the order their switches were turned on.
     */
    private JSONArray roomPermissions = new JSONArray();
    String homeId;
    Context context;
    Handler handler = new Handler(Looper.getMainLooper());
    Button create_code_btn;
    /**
     * The default matches permission_radio1, which initView marks selected.
     */
    String role = "MEMBER";

    public static void finish2() {
    }

    /**
     * Clears both buttons' selected state. Callers then select exactly one, so the pair behaves
     * like a radio group.
     */
    private void setSelected(){
        permission_radio1.setSelected(false);
        permission_radio2.setSelected(false);
    }


    /**
     * Runs the request on a new thread and posts the navigation back to the main thread through
     * handler.
     */
    public void createCode(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("homeId", homeId);
                    params.put("role", role);
                    // The key is left out entirely when no room is chosen, so it is not sent as an
                    // empty array.
                    if(roomPermissions.length() != 0){
                        params.put("roomPermissions", roomPermissions);
                    }


                    JSONObject response = new JSONObject(UtilInstance.get("/business/app/home/create-code", params));

                    if (response.getInt("status") == 200) {
                        JSONObject data = response.getJSONObject("data");
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    Intent intent = new Intent(context, addFamilyMemberActivity.class);
                                    // Backslashes are stripped from the image string before it is
                                    // passed on.
                                    intent.putExtra("", data.getString("image").replace("\\", ""));
                                    intent.putExtra("homeId", homeId);
                                    intent.putExtra("role", role);
                                    // The permissions travel as JSON text, for example "[3,5]",
                                    // which addFamilyMemberActivity parses back into a list.
                                    intent.putExtra("roomPermissions", roomPermissions.toString());
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    } else {
                        String message = response.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException | JSONException e) {
                    // Network or parse errors are only printed, so the user sees no message and no
                    // new screen opens.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the rooms for homeId off the main thread. The list changes here, but the adapter is
     * notified from a posted Runnable.
     */
    public void getRoomList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("", homeId);
                    JSONObject response = new JSONObject(UtilInstance.get("/business/app/room/list", params));
                    if(response.getInt("status") == 200){
                        JSONArray jsonArray = response.getJSONArray("data");
                        // The list is cleared before filtering. If an entry lacks type or name,
                        // the JSONException stops the loop with the list partly filled and no
                        // adapter notification.
                        roomlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only entries whose type object has the name "ROOM" are kept. Entries
                            // of any other type are skipped.
                            if( jsonArray.getJSONObject(i).getJSONObject("type").getString("name").equals("ROOM")){
                                roomlist.add(jsonArray.getJSONObject(i));
                            }
                        }

                        handler.post(new Runnable() {
                            public void run() {
                                // Sets the list height to 50 dp per room, converted to pixels and
                                // rounded. For example, 3 rooms at density 2.0 give
                                // (int)(150*2.0+0.5) = 300 px.
                                float scale = getResources().getDisplayMetrics().density;
                                int height = (int) ((roomlist.size() * 50) * scale + 0.5f);
                                ViewGroup.LayoutParams params = roomlistview.getLayoutParams();
                                params.height = height;
                                roomlistview.setLayoutParams(params);
                                roomlistview.requestLayout();
                                memberRoomAdapter.notifyDataSetChanged();
                            }
                        });
                    }else{
                        String message = response.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initView(){
        permission_radio1 = findViewById(R.id.permission_radio1);
        permission_radio2 = findViewById(R.id.permission_radio2);

        permission_radio1.setOnClickListener(this);
        permission_radio2.setOnClickListener(this);
        permission_radio1.setSelected(true);

        roomlistview = findViewById(R.id.roomlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        roomlistview.setLayoutManager(layoutManager);
        memberRoomAdapter = new memberRoomAdapter(roomlist, new memberRoomAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position, boolean isChecked) {
                try {
                    // The room id is read from the room's JSON entry at the tapped position and
                    // converted to an int.
                    int roomId = YBTools.toInt(roomlist.get(position).getString(""));
                    if(isChecked){
                        // Turning a switch on appends the id without checking whether it is
                        // already present.
                        roomPermissions.put(roomId);
                    }
                    else {
                        // Turning a switch off removes only the first matching id and then stops.
                        // Elements that getInt cannot read are printed and skipped.
                        for (int i = 0; i < roomPermissions.length(); i++) {
                            try {
                                if (roomPermissions.getInt(i) == roomId) {
                                    roomPermissions.remove(i);
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        roomlistview.setAdapter(memberRoomAdapter);


        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        create_code_btn = findViewById(R.id.create_code_btn);
        create_code_btn.setOnClickListener(this);
        // The load starts after the adapter is attached, so the posted notifyDataSetChanged has an
        // adapter to refresh.
        getRoomList();
    }   
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
        // Only the clicked button keeps the selected state, and role follows it.
        if(v.getId()==R.id.permission_radio1){
            setSelected();
            permission_radio1.setSelected(true);
            role = "MEMBER";
        }
        if(v.getId()==R.id.permission_radio2){
            setSelected();
            permission_radio2.setSelected(true);
            role = "ADMIN";
        }
        if(v.getId()==R.id.create_code_btn){
            createCode();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_permiss);
        userinfoSharedPreferences = getSharedPreferences("user_info", 0);
        token = userinfoSharedPreferences.getString("token","");
        Intent intent =  getIntent();
        // homeId is read before initView because initView starts getRoomList, which sends it.
        homeId =  intent.getStringExtra("homeId");
        context = this;
        initView();
    }
}
