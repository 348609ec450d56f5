/*
 * Displays one after-sales feedback record, identified by the feedbackId intent extra. onCreate
 * reads that id and a token from the user_info preferences. initView then binds the views, gives
 * the handle-record RecyclerView a vertical layout and an adapter over handlelist, and starts
 * getfeedbackDetail. The request runs on a new thread. On status 200 the parsed data is posted to
 * the main-thread handler, which fills the text views, colors the status and shows the photos. It
 * then refills handlelist, resizes the list to fit its rows and notifies the adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import org.evdeno.wei.vlife.adapter.feedbackHandleAdatper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;

public class feedbackDetailActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back_btn;
    TextView product_name_text,status_text,device_name_text,device_sn_text,create_time_text,content_text;
    LinearLayout images_view,no_handles_toast,no_data_toast;
    ImageView img1,img2,img3;
    Context context;

    String feedbackId;
    String token;
    SharedPreferences userinfoSharedPreferences;

    /**
     * Backing list for the handle RecyclerView. It is only cleared and refilled in place, never
     * replaced, because the adapter was built with this same object.
     */
    private List<JSONObject> handlelist = new ArrayList<>();
    RecyclerView handlelistview;
    feedbackHandleAdatper feedbackHandleAdatper;



    /**
     * Fetches the feedback on a worker thread and applies the result on the main thread through
     * handler. An IO or JSON error, on the worker thread or while applying the result, is only
     * logged.
     */
    public void getfeedbackDetail(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String,Object> params = new HashMap<String,Object>();
                    params.put("id",feedbackId);
                    String strResult = UtilInstance.get("/business/app/after/sales/detail", params);
                    JSONObject jsonObject = new JSONObject(strResult);
                    // Only status 200 reaches the UI update; any other status toasts the server's
                    // message instead. A missing data or afterSalesPageVo object throws
                    // JSONException, which is only printed.
                    if(jsonObject.getInt("status")==200){
                        JSONObject json = jsonObject.getJSONObject("data");
                        JSONObject feedbackdata = json.getJSONObject("afterSalesPageVo");
                        // View updates must run on the main thread, so the parsed objects are
                        // handed to handler, which is bound to the main looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                        try {
                            product_name_text.setText(feedbackdata.getString("deviceProductName"));
                            device_name_text.setText(feedbackdata.getString("deviceName"));
                            device_sn_text.setText(feedbackdata.getString("deviceSn"));

                            content_text.setText(feedbackdata.getString("content"));

                            // Status keys 0, 1 and 2 each select their own text color, and any
                            // other key leaves the color as it was. The text always comes from
                            // desc.
                            JSONObject state = feedbackdata.getJSONObject("state");
                            if(state.getInt("key")==0)status_text.setTextColor(Color.parseColor("#ec1515"));
                            if(state.getInt("key")==1)status_text.setTextColor(Color.parseColor("#ecce0b"));
                            if(state.getInt("key")==2)status_text.setTextColor(Color.parseColor("#4dbb88"));
                            status_text.setText(state.getString("desc"));

                            // An empty photo array hides the image row and shows the no-data
                            // placeholder. Otherwise the row is shown and the first one, two or
                            // three image views are filled in order, one URL each. Arrays of any
                            // other length set no image.
                            JSONArray photos = feedbackdata.getJSONArray("photos");
                            if(photos.length()==0){
                                images_view.setVisibility(View.GONE);
                                no_data_toast.setVisibility(View.VISIBLE);
                            }else{
                                images_view.setVisibility(View.VISIBLE);
                                no_data_toast.setVisibility(View.GONE);
                                if(photos.length()==1){
                                    String strResult = (String) photos.get(0);
                                    setImage(img1,strResult);
                                }

                                if(photos.length()==2){
                                    String strResult1 = (String) photos.get(0);
                                    setImage(img1,strResult1);
                                    String strResult2 = (String) photos.get(1);
                                    setImage(img2,strResult2);
                                }
                                if(photos.length()==3){
                                    String strResult1 = (String) photos.get(0);
                                    setImage(img1,strResult1);
                                    String strResult2 = (String) photos.get(1);
                                    setImage(img2,strResult2);
                                    String strResult3 = (String) photos.get(2);
                                    setImage(img3,strResult3);
                                }
                            }

                            // The handle records sit under data, beside afterSalesPageVo rather
                            // than inside it. An empty array swaps the list for the no-handles
                            // placeholder and leaves handlelist and the list height unchanged.
                            JSONArray jsonArray = json.getJSONArray("handleVo");
                            if(jsonArray.length()==0){
                                handlelistview.setVisibility(View.GONE);
                                no_handles_toast.setVisibility(View.VISIBLE);
                            }else{
                                handlelistview.setVisibility(View.VISIBLE);
                                no_handles_toast.setVisibility(View.GONE);
                                // Clearing first keeps a repeated fetch from appending the same
                                // records twice.
                                handlelist.clear();
                                for(int i =0;i<jsonArray.length();i++) {
                                    JSONObject res = jsonArray.getJSONObject(i);
                                    handlelist.add(res);
                                }
                                // The list is sized to 125 dp per record, converted to pixels with
                                // the screen density and rounded by adding 0.5 before truncation.
                                // For example, three records at density 1.5 give 125*3*1.5 =
                                // 562.5, plus 0.5 truncates to 563 pixels. The expression also
                                // writes that value into the current layout params before lp is
                                // read back.
                                float scale = getResources().getDisplayMetrics().density;
                                int height_temp = new Double(handlelistview.getLayoutParams().height = (int) (125*handlelist.size() * scale + 0.5f)).intValue();
                                ViewGroup.LayoutParams lp = handlelistview.getLayoutParams();
                                lp.height = height_temp;
                                handlelistview.setLayoutParams(lp);
                                handlelistview.requestLayout();

                                feedbackHandleAdatper.notifyDataSetChanged();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                            }
                        });
                    }else{
                        // Toast needs a Looper on the calling thread, so prepare creates one for
                        // this worker thread and loop runs it so the toast can appear.
                        Looper.prepare();
                        Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initView(){
        // handlelist is empty here, so the height computed below is (int)(0 + 0.5) = 0 pixels, and
        // the list takes no space until data arrives.
        handlelist.clear();
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        images_view = findViewById(R.id.images_view);
        no_data_toast = findViewById(R.id.no_data_toast);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);

        product_name_text = findViewById(R.id.product_name_text);
        status_text = findViewById(R.id.status_text);
        device_name_text = findViewById(R.id.device_name_text);
        device_sn_text = findViewById(R.id.device_sn_text);
        create_time_text = findViewById(R.id.create_time_text);
        content_text = findViewById(R.id.content_text);
        no_handles_toast = findViewById(R.id.no_handles_toast);

        handlelistview = findViewById(R.id.handlelist);
        // Nested scrolling is turned off, and the height is set explicitly to fit every row.
        handlelistview.setNestedScrollingEnabled(false);


        float scale = getResources().getDisplayMetrics().density;
        int height_temp = new Double(handlelistview.getLayoutParams().height = (int) (125*handlelist.size() * scale + 0.5f)).intValue();
        ViewGroup.LayoutParams lp = handlelistview.getLayoutParams();
        lp.height = height_temp;
        handlelistview.setLayoutParams(lp);
        handlelistview.requestLayout();

        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        handlelistview.setLayoutManager(manager);
        // Item clicks are accepted but do nothing.
        feedbackHandleAdatper = new feedbackHandleAdatper(handlelist, new feedbackHandleAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        handlelistview.setAdapter(feedbackHandleAdatper);

        // The fetch starts last, after the adapter is attached, because its callback calls
        // notifyDataSetChanged on feedbackHandleAdatper.
        getfeedbackDetail();
    }

    /**
     * Bound to the main looper so worker threads can post view updates. As a field initializer it
     * exists before onCreate calls initView.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_detail);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");

        Intent intent = getIntent();
        // feedbackId must be set before initView, which immediately starts the fetch that sends
        // it.
        feedbackId = intent.getStringExtra("feedbackId");

        context =this;
        initView();
    }

    public void setImage(ImageView imageView,String Url){
        YBTools.setUriImage(imageView,Url);
    }

}
