/*
 * Shows one member of a home and lets the user change that member's role, per-room permissions and
 * membership. onCreate stores homeId, the memberInfo JSON, the context and the activity itself in
 * static fields, then initView binds the views and calls getMemberDetail. Each request builds its
 * parameters on the calling thread, sends them through UtilInstance on a new thread, and returns
 * view changes to the main thread through the static handler. Room switches in memberRoomAdapter
 * post the room permission and the two radio buttons post the role. deleteMember reads only static
 * state, removes the member and closes the activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import org.evdeno.wei.vlife.adapter.memberRoomAdapter;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.toastPopupView;

public class memberDetailActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back_btn;
    RecyclerView roomlistview;
    LinearLayout no_room_toast;
    TextView username_text,nickname_text;
    ImageView drawee_img;
    RadioButton permission_radio1,permission_radio2;
    Button delete_btn;
    memberRoomAdapter memberRoomAdapter;
    /**
     * Most recently created instance, set in onCreate. The static deleteMember finishes it after a
     * successful removal.
     */
    static private memberDetailActivity activity;

    /**
     * homeId, memberInfo and context are static and overwritten by each onCreate, so every request
     * uses the values of the most recently created screen.
     */
    static String homeId;
    static JSONObject memberInfo;
    static String token;
    static Context context;

    /**
     * Static backing list passed to memberRoomAdapter. getMemberDetail clears and refills it in
     * place, and switch callbacks read room ids from it by position.
     */
    private static List<JSONObject> roomlist = new ArrayList<>();
    static Handler handler = new Handler(Looper.getMainLooper());
    SharedPreferences userinfoSharedPreferences;
    /**
     * Sends homeId and the member's id as JSON to the delete endpoint on a new thread. On status
     * 200 it posts the FamilyInfoChange event and finishes activity on the main thread. A network
     * error goes through showNetworkError, and an unparsable response is rethrown unchecked on the
     * worker thread.
     */
    public static void deleteMember(){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("homeId",homeId);
            // If memberInfo has no id, the error is only printed and the body is sent without
            // memberId.
            jsonParams.put("memberId",memberInfo.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonParams));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String strResult = UtilInstance.post("/business/app/home/delete/member", requestBody);
                    JSONObject jsonObject = new JSONObject(strResult);
                    if (jsonObject.getInt("status") == 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyInfoChange"));
                                activity.finish();
                            }
                        });
                    }
                    // This toast sits outside the status check, so the server message is shown
                    // after a successful delete as well as a failed one. prepare and loop give the
                    // worker thread the Looper that Toast needs.
                    Looper.prepare();
                    Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } catch (IOException e) {
                    showNetworkError(e);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Shows a request's network error on the main thread; the requests run on worker threads.
     */
    private static void showNetworkError(IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null message into the text "null" rather than throwing.
                Toast.makeText(context,String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the selected state of both role radios. Callers select one right after, so at most
     * one stays selected.
     */
    private void setSelected(){
        permission_radio1.setSelected(false);
        permission_radio2.setSelected(false);
    }

    /**
     * Posts the member's new role for this home; onClick passes "MEMBER" or "ADMIN". Success is
     * silent, and a non-200 status toasts the server message. The radio selection already made is
     * left as is either way.
     */
    public void editMemberRole(String role){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("homeId",homeId);
            jsonParams.put("role",role);
            jsonParams.put("memberId",memberInfo.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonParams));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String strResult = UtilInstance.post("/business/app/home/member/update", requestBody);
                    JSONObject jsonObject = new JSONObject(strResult);
                    if(jsonObject.getInt("status")!=200){
                        Looper.prepare();
                        Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException e) {
                    showNetworkError(e);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Posts whether the member has permission for the room with roomId, using the switch state
     * from the adapter callback. Like editMemberRole, it reports only failures.
     */
    public void editMemberRoomRole(Boolean permission,String roomId){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("roomId",roomId);
            jsonParams.put("roomPermission",permission);
            jsonParams.put("memberId",memberInfo.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonParams));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String strResult = UtilInstance.post("/business/app/home/member/update/room", requestBody);
                    JSONObject jsonObject = new JSONObject(strResult);
                    if(jsonObject.getInt("status")!=200){
                        Looper.prepare();
                        Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException e) {
                    showNetworkError(e);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Loads the member's profile, role and rooms for this home on a new thread and fills the views
     * on the main thread.
     */
    public void getMemberDetail(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String,Object> params = new HashMap<String,Object>();
                    params.put("homeId",homeId);
                    // memberInfo is read on the worker thread, so onCreate must set it before
                    // initView starts this request.
                    params.put("memberId",memberInfo.getString("id"));
                    String strResult = UtilInstance.get("/business/app/home/member/info", params);
                    JSONObject jsonObject = new JSONObject(strResult);
                    if(jsonObject.getInt("status")==200){
                        JSONObject finalJson = jsonObject.getJSONObject("data");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    username_text.setText(finalJson.getString("username"));
                                    nickname_text.setText(finalJson.getString("name"));
                                    YBTools.setUriImage(drawee_img,finalJson.getString("profilePhotoUrl"));

                                    JSONObject role = finalJson.getJSONObject("role");
                                    setSelected();
                                    // Role keys 0 and 1 select the second radio, the one onClick
                                    // ties to ADMIN. Every other key selects the first, tied to
                                    // MEMBER.
                                    if(role.getInt("key")==0||role.getInt("key")==1) {
                                        permission_radio2.setSelected(true);
                                    }else{
                                        permission_radio1.setSelected(true);
                                    }

                                    // roomlist is cleared before the null check. A response with a
                                    // null room therefore leaves the adapter with no rows, and the
                                    // height below becomes 0.
                                    roomlist.clear();
                                    if(finalJson.isNull("room")){
                                        no_room_toast.setVisibility(View.VISIBLE);
                                        roomlistview.setVisibility(View.GONE);
                                    }else{
                                        no_room_toast.setVisibility(View.GONE);
                                        roomlistview.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray = finalJson.getJSONArray("room");
                                        for(int i =0;i<jsonArray.length();i++){
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            roomlist.add(jsonObject1);
                                        }
                                    }

                                    // This already runs on the main thread; posting again defers
                                    // the resize and notify to a later message, after the current
                                    // one finishes.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each room gets 50 dp, converted with the density and
                                            // rounded by adding 0.5 before truncation. For
                                            // example, four rooms at density 2.75 give 50*4*2.75 =
                                            // 550, plus 0.5 truncates to 550 pixels.
                                            float scale = getResources().getDisplayMetrics().density;
                                            int height_temp = new Double(roomlistview.getLayoutParams().height = (int) (50*roomlist.size() * scale + 0.5f)).intValue();
                                            ViewGroup.LayoutParams lp = roomlistview.getLayoutParams();
                                            lp.height = height_temp;
                                            roomlistview.setLayoutParams(lp);
                                            roomlistview.requestLayout();

                                            memberRoomAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } catch (JSONException e) {
                                    // A JSON error while filling the views is rethrown unchecked
                                    // on the main thread rather than printed.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }else{
                        // A non-200 status toasts the server message from this worker thread,
                        // which needs its own Looper for Toast.
                        Looper.prepare();
                        Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException e) {
                    showNetworkError(e);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    public void initView(){
        delete_btn = findViewById(R.id.delete_btn);
        delete_btn.setOnClickListener(this);

        permission_radio1 = findViewById(R.id.permission_radio1);
        permission_radio2 = findViewById(R.id.permission_radio2);
        permission_radio1.setOnClickListener(this);
        permission_radio2.setOnClickListener(this);

        no_room_toast = findViewById(R.id.no_room_toast);
        username_text = findViewById(R.id.username_text);
        nickname_text = findViewById(R.id.nickname_text);
        drawee_img = findViewById(R.id.drawee_img);
        roomlistview = findViewById(R.id.roomlist);
        roomlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        roomlistview.setLayoutManager(manager);
        // The switch callback looks up the room id at the reported position in roomlist, so
        // positions must match the list the adapter was built on.
        memberRoomAdapter = new memberRoomAdapter(roomlist, new memberRoomAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position, boolean isChecked) {
                try {
                    editMemberRoomRole(isChecked,roomlist.get(position).getString("id"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        roomlistview.setAdapter(memberRoomAdapter);


        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        // The fetch starts after the adapter is attached, since its callback notifies
        // memberRoomAdapter.
        getMemberDetail();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
        // The radio is selected locally before the request is sent, and the request result does
        // not change it.
        if(v.getId()==R.id.permission_radio1){
            setSelected();
            permission_radio1.setSelected(true);
            editMemberRole("MEMBER");
        }
        if(v.getId()==R.id.permission_radio2){
            setSelected();
            permission_radio2.setSelected(true);
            editMemberRole("ADMIN");
        }
        if(v.getId()==R.id.delete_btn){
            // The delete button only opens a confirmation popup with localized title and message
            // strings. The removal request is not sent here.
            new XPopup.Builder(context)
                    .asCustom(new toastPopupView(context, YBTools.localized(R.string.remove_member),YBTools.localized(R.string.confirm_remove_member)))
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_detail);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");

        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        try {
            // memberInfo arrives as JSON text. Text that doesn't parse stops creation with an
            // unchecked exception.
            memberInfo = new JSONObject(intent.getStringExtra("memberInfo"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        context =this;
        // context and activity must be set before initView, so the requests and deleteMember can
        // reach this screen.
        activity = this;
        initView();
    }


}
