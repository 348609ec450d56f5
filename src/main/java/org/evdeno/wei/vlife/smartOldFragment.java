/*
 * Shows the smart rules of one home as two lists, linkages and scenes, switched by two tabs, and
 * lets the user run, toggle, edit or delete a rule. getSceneList fetches the home's rules on a
 * worker thread and splits them by rule type. Through the main-thread handler it then refills the
 * two static lists behind the adapters. Most state is static so that static entry points such as
 * HomeNameChange, editClick and deleteRule can reach the current context, home id, selected rule
 * id and adapters, which means they depend on onCreateView having run. An edit click stores the
 * row's rule id and opens a popup, and editClick and deleteRule then act on that stored id.
 */
package org.evdeno.wei.vlife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import org.evdeno.wei.vlife.adapter.linkageAdapter;
import org.evdeno.wei.vlife.adapter.sceneAdatper;
import org.evdeno.wei.vlife.smartScene.AddSmartSceneActivity;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.sceneMorePopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

public class smartOldFragment extends Fragment {

    /**
     * Handler on the main looper; worker threads post list updates and toasts through it because
     * views and adapters may only be touched on the main thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    TextView linkage_text,scene_text;
    static TextView family_name;
    /**
     * Set in onCreateView and used by the static methods for popups, toasts and intents, so those
     * methods need a created view first.
     */
    static Context context;
    static String token;
    /**
     * Id of the home whose rules are shown; HomeNameChange stores it, and it is passed to
     * getSceneList and to the add and edit screens.
     */
    static String homeId;

    /**
     * Rule id of the row whose edit button was tapped last; editClick and deleteRule read it, so
     * an edit click has to come before them.
     */
    static String ruleId;
    LinearLayout linkage_click,scene_click,add_scene_click,family_click;
    View subscript_icon1,subscript_icon2;


    private static List<JSONObject> familylist = new ArrayList<>();
    /**
     * Rules whose type name is PASSIVE, backing linkageAdapter; the same list object is cleared
     * and refilled in place so the adapter keeps seeing it.
     */
    private static List<JSONObject> linkagelist = new ArrayList<>();
    /**
     * Every other rule, backing sceneAdatper and refilled in place the same way.
     */
    private static List<JSONObject> scenelist = new ArrayList<>();


    RecyclerView linkagelistview,scenelistview ;
    static linkageAdapter linkageAdapter;


    SharedPreferences userinfoSharedPreferences;
    View view;

    static sceneAdatper sceneAdatper;



    /**
     * Binds the views, attaches both adapters and the tab and add handlers, then calls
     * getFamilyList; it needs view and context set, which onCreateView does just before calling
     * it.
     */
    public void initView(){

        family_name= view.findViewById(R.id.family_name);
        linkage_click= view.findViewById(R.id.linkage_click);
        scene_click= view.findViewById(R.id.scene_click);
        linkage_text= view.findViewById(R.id.linkage_text);

        scene_text= view.findViewById(R.id.scene_text);
        subscript_icon1=view.findViewById(R.id.subscript_icon1);
        subscript_icon2=view.findViewById(R.id.subscript_icon2);
        linkagelistview=view.findViewById(R.id.linkagelist);
        scenelistview=view.findViewById(R.id.scenelist);
        add_scene_click=view.findViewById(R.id.add_scene_click);



        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(context,   LinearLayoutManager.VERTICAL,false);
        linkagelistview.setLayoutManager(linearLayoutManager);
        // A switch toggle sends the row's new checked state with its rule id to updateState; a
        // failed JSON read is rethrown as an unchecked exception.
        linkageAdapter=new linkageAdapter(linkagelist, new linkageAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position, boolean isChecked) {
                try {
                    updateState(isChecked, linkagelist.get(position).getInt(""));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        },new linkageAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position,LinearLayout linearLayout) {
                try {
                    // Remembers this row's rule before the popup opens, so editClick or
                    // deleteRule, if called next, act on this row.
                    ruleId=linkagelist.get(position).getString("");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                sceneMorePopupView sceneMorePopupView=new sceneMorePopupView(getContext());

                new XPopup.Builder(getContext()).
                        offsetY(-20).
                        //显示在指定的View的下面
                                atView(linearLayout).
                        asCustom(sceneMorePopupView).show();

            }
        });
        linkagelistview.setAdapter(linkageAdapter);



        // A fresh layout manager is needed because a RecyclerView cannot share its LayoutManager
        // with another list.
        linearLayoutManager = new LinearLayoutManager(context,   LinearLayoutManager.VERTICAL,false);
        scenelistview.setLayoutManager(linearLayoutManager);

        scenelistview.setAdapter(sceneAdatper=new sceneAdatper(scenelist, new sceneAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Tapping a scene row runs that rule once through runChain.
                    runChain(scenelist.get(position).getInt(""));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        },new sceneAdatper.OnEditClickListener() {
            @Override
            public void onEditClick(int position,LinearLayout linearLayout) {
                try {
                    ruleId=scenelist.get(position).getString("");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                sceneMorePopupView sceneMorePopupView=new sceneMorePopupView(getContext());

                new XPopup.Builder(getContext()).
                        offsetY(-20).
                        //显示在指定的View的下面
                        atView(linearLayout).
                        asCustom(sceneMorePopupView).show();

            }
        }));

        // Opens the rule editor in add mode for the current homeId; no rule id is passed.
        add_scene_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AddSmartSceneActivity.class);
                intent.putExtra("homeId",homeId);
                intent.putExtra("isAdd",true);

                startActivity(intent);
            }
        });

        scene_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the scene tab by showing the second indicator, hiding the linkage list
                // and showing the scene list, so only one list is visible at a time.
                subscript_icon1.setAlpha(0);
                subscript_icon2.setAlpha(1);
                linkage_text.setTextColor(Color.parseColor(""));
                scene_text.setTextColor(Color.parseColor(""));
                linkagelistview.setVisibility(View.GONE);
                scenelistview.setVisibility(View.VISIBLE);
            }
        });

        linkage_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the linkage tab, the mirror image of the scene tab handler.
                subscript_icon1.setAlpha(1);
                subscript_icon2.setAlpha(0);
                linkage_text.setTextColor(Color.parseColor(""));
                scene_text.setTextColor(Color.parseColor(""));
                linkagelistview.setVisibility(View.VISIBLE);
                scenelistview.setVisibility(View.GONE);
            }
        });

        getFamilyList();


    }



    public void getFamilyList(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and reads the saved token, which is empty when none is stored. It
        // also stores the context before initView, because initView's layout managers and handlers
        // use it.
        view = inflater.inflate(R.layout.fragment_smart_old, container, false);
        userinfoSharedPreferences = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        context=getContext();

        initView();
        return view;


    }




    /**
     * Called with a newly chosen home: it shows the name, stores the id and reloads that home's
     * rules. It needs onCreateView to have run first, since family_name is bound there.
     */
    public static void HomeNameChange(String name,String homeId){
        family_name.setText(name);
        smartOldFragment.homeId =homeId;
        getSceneList(YBTools.toInt(smartOldFragment.homeId));
    }


    /**
     * Only asks the user to confirm deleting the selected scene or linkage; this method itself
     * sends nothing to the server.
     */
    public static void deleteClick(){


        new XPopup.Builder(context)
                .asCustom(new toastPopupView(context,"","是否确认要删除该场景或联动？"))
                .show();
    }

    /**
     * Deletes the rule in ruleId on a worker thread. The request map is built before the thread
     * starts, so it holds the ruleId current at call time. On status 200 the current home's list
     * is reloaded, and the server's message is toasted whatever the status.
     */
    public static void deleteRule() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("",ruleId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body=UtilInstance.delete("/iot-rule/rule/delete",jsonMap);
                    JSONObject jsonObject=new JSONObject(body);
                    Log.e("",jsonObject.toString());

                    if(jsonObject.getInt("status")==200){

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getSceneList(YBTools.toInt(homeId));
                            }
                        });
                    }

                    String message = jsonObject.getString("message"); // shown on the main thread, so this thread ends
                    handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                } catch (IOException | JSONException e) {
                    handler.post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        }).start();


    }

    /**
     * Opens the rule editor in edit mode for the remembered ruleId, starting it from the static
     * context because the method has no fragment instance.
     */
    public static void editClick(){
        Intent intent=new Intent(context,AddSmartSceneActivity.class);
        intent.putExtra("homeId",homeId);
        intent.putExtra("isAdd",false);
        intent.putExtra("ruleId", ruleId);

        context.startActivity(intent);
    }

    /**
     * Fetches the home's rules from the rule page endpoint with ruleSoure set to APP and splits
     * them into the two lists; a status other than 200 toasts the server message and leaves the
     * lists unchanged.
     */
    public static void getSceneList(int homeId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("homeId",homeId);
                    jsonMap.put("ruleSoure", "APP");


                    JSONObject jsonObject=new JSONObject(UtilInstance.get("/iot-rule/rule/page",jsonMap));

                    if(jsonObject.getInt("status")==200){


                        JSONArray jsonArray=jsonObject.getJSONArray("data");

                        // Filled off the main thread and only copied into the shared lists inside
                        // the posted runnable, so the adapters never see a half-built list.
                        List<JSONObject> list1=new ArrayList<>();
                        List<JSONObject> list2=new ArrayList<>();


                        for (int i = 0; i < jsonArray.length(); i++) {
                            // For example, items typed PASSIVE, any other name, PASSIVE give two
                            // linkages and one scene. An item without a ruleType name throws
                            // JSONException, which aborts the whole refresh and toasts the error.
                            if(jsonArray.getJSONObject(i).getJSONObject("ruleType").getString("name").equals("PASSIVE")){
                                list1.add(jsonArray.getJSONObject(i));

                            }else {
                                list2.add(jsonArray.getJSONObject(i));

                            }

                        }





                        handler.post(new Runnable() { // the adapters' lists change on the main thread only
                            @Override
                            public void run() {
                                // Clearing before addAll replaces the rows rather than appending,
                                // so loading the same home twice does not duplicate them.
                                linkagelist.clear();
                                scenelist.clear();
                                linkagelist.addAll(list1);
                                scenelist.addAll(list2);
                                linkageAdapter.notifyDataSetChanged();
                                sceneAdatper.notifyDataSetChanged();
                            }
                        });
                    }else {
                        String message = jsonObject.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException | JSONException e) {
                    handler.post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        }).start();



    }


    /**
     * Asks the server to run the rule with this id once. The JSON body is built on the calling
     * thread, and the response message is always toasted.
     */
    public void runChain(int ruleId){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject params=new JSONObject();

        try {

            params.put("ruleId", ruleId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(params));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject=new JSONObject(UtilInstance.post("/iot-rule/run/run-chain",requestBody));
                    String message = jsonObject.getString("message"); // shown on the main thread, so this thread ends
                    handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                } catch (IOException | JSONException e) {
                    handler.post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        }).start();

    }


    /**
     * Sends the new on or off state for a linkage rule; a 200 reply stays silent, while any other
     * status or a request or parse error is toasted.
     */
    public void updateState(Boolean state,int ruleId){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject params=new JSONObject();

        try {

            params.put("", ruleId);
            params.put("state", state);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(params));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject=new JSONObject(UtilInstance.post("/iot-rule/rule/update-state",requestBody));
                    if(jsonObject.getInt("status")!=200){
                        String message = jsonObject.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }

                } catch (IOException | JSONException e) {
                    handler.post(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        }).start();

    }

}
