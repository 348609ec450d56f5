/*
 * Lets the user pick one of a home's ACTIVE scene rules and hands it back as a sub-rule action for
 * a smart scene being built. onCreate reads the token from the "user_info" preferences and homeId
 * from the intent, stores the activity in a static context and then calls initView. initView
 * attaches the adapter to the static scenelist and then starts getSceneList. getSceneList fetches
 * and filters on a background thread and posts the adapter refresh to the main looper. A tap
 * builds the action JSON, passes it to AddSmartSceneActivity.passDataBack and closes
 * SelectActionTypeActivity and this screen.
 */
package org.evdeno.wei.vlife.smartScene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
import org.evdeno.wei.vlife.adapter.selectSceneAdapter;
import org.evdeno.wei.vlife.util.UtilInstance;

public class SelectSceneActivity  extends BaseActivity implements View.OnClickListener {
    static String token;
    /**
     * Static, so it must be set in onCreate before initView, because the worker thread in
     * getSceneList reads it; a missing intent extra leaves it null.
     */
    static String homeId;
    selectSceneAdapter selectSceneAdapter;
    RecyclerView scenelistview;
    /**
     * The adapter keeps this same list instance, so refreshes change it in place with clear and
     * addAll rather than assigning a new list.
     */
    private static List<JSONObject> scenelist = new ArrayList<>();
    LinearLayout back_btn;
    SharedPreferences userinfoSharedPreferences;
    static Context context;
    /**
     * Bound to the main looper, so worker threads post toasts and adapter refreshes through it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Requests the home's rule page with ruleSoure "APP" on a new thread, keeps only rules whose
     * ruleType name is "ACTIVE", and refreshes the list on the main thread; non-200 statuses and
     * errors become toasts.
     */
    public void getSceneList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = null;
                try {
                    Map<String,Object>param=new HashMap<>();
                    param.put("homeId",homeId);
                    param.put("ruleSoure","APP");
                    ret = new JSONObject(UtilInstance.get("/iot-rule/rule/page", param));
                    int status = ret.getInt("status");
                    if (status == 200){
                        JSONArray data = ret.getJSONArray("data");

                        scenelist.clear();
                        // Matches are collected in a separate list first; for example, rules typed
                        // ACTIVE, X and ACTIVE leave two entries in scenelist after the addAll.
                        List<JSONObject>ret2=new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject TriggerJSONObject=data.getJSONObject(i);
                            // A rule without a ruleType object or name throws JSONException, which
                            // ends the loop and shows the exception message as a toast.
                            if(TriggerJSONObject.getJSONObject("ruleType").getString("name").equals("ACTIVE")){
                                ret2.add(data.getJSONObject(i));
                            }

                        }
                        scenelist.addAll(ret2);
                        // The adapter belongs to a RecyclerView, so notifyDataSetChanged has to
                        // run on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                selectSceneAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                    else {
                        String message = ret.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException | JSONException e) {
                    handler.post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
                }

            }
        }).start();
    }


    public void initView(){
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        scenelistview = findViewById(R.id.scenelist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        scenelistview.setLayoutManager(linearLayoutManager);
        // A tap reads the scene at that adapter position from the shared scenelist, so positions
        // follow the last filtered result.
        selectSceneAdapter = new selectSceneAdapter(scenelist, new selectSceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JSONObject scene = scenelist.get(position);
                JSONObject data = new JSONObject();
                try {
                    data.put("img","");
                    data.put("name",scene.getString("name"));
                    data.put("content1","");
                    data.put("content2","");
                    data.put("type","scene");
                    // The action points at the chosen rule by type SUB_RULE, using the scene name
                    // as nodeId and the rule id as subRuleId.
                    JSONObject action = new JSONObject();
                    action.put("nodeId",scene.getString("name"));
                    action.put("actionType","SUB_RULE");
                    action.put("subRuleId",scene.getString("id"));
                    data.put("action",action);
                    // Data is handed back first, then the action-type picker and this screen are
                    // closed.
                    AddSmartSceneActivity.passDataBack(data);
                    SelectActionTypeActivity.finish2();
                    finish();
                } catch (JSONException e) {
                    // A scene missing "name" or "id" makes getString throw, and that is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }

            }
        });
        scenelistview.setAdapter(selectSceneAdapter);
        // The fetch starts only after the adapter is attached, so the posted refresh has an
        // adapter to notify.
        getSceneList();

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_scene);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        // Set before initView, which passes context to the layout manager.
        context = this;
        initView();


    }
}
