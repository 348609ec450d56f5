/*
 * Lists a device's functions and, for single-mapping switch functions, fetches the live property
 * value to show in the row. onCreateViewHolder keeps the context and the constructor keeps the
 * device id that the query uses. Binding tags each row with its item and starts a background
 * query. The answer is posted back to the main thread and applied only if the row still carries
 * the same tag. A non-200 status posts a toast with the server's message instead.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.util.UtilInstance;

public class deviceFunctionAdapter extends BaseQuickAdapter<DeviceFunctionModel, deviceFunctionAdapter.ViewHolder> {

    private List<DeviceFunctionModel> list;
    /**
     * Bound to the main looper, so posted runnables can touch views and show toasts.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Context context;
    /**
     * Device whose properties are queried. It is set once through the constructor.
     */
    String deviceId;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView function_name,function_data;
        Switch function_switch;
        LinearLayout arrow_view;
        public ViewHolder(View view) {
            super(view);
            function_name = (TextView) view.findViewById(R.id.function_name);
            function_data = (TextView) view.findViewById(R.id.function_data);
            function_switch = (Switch) view.findViewById(R.id.function_switch);
            arrow_view = (LinearLayout) view.findViewById(R.id.arrow_view);


        }
    }

    @NonNull
    @Override
    protected deviceFunctionAdapter.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        this.context = context; // the property query's error toast needs it
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_function_item_layout, parent, false);
        return new deviceFunctionAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull deviceFunctionAdapter.ViewHolder holder, int i, @Nullable DeviceFunctionModel item) {
        holder.function_name.setText(item.getFunctionName());
        holder.itemView.setTag(item); // a property answer is shown only while its row still holds this function
        if(item.getModelMapping() == null )
            return;
        List<DeviceFunctionModel.DeviceFunctionMappingModel> modelMapping = item.getModelMapping();
        // Only a function with exactly one mapping can show a switch. Several mappings always show
        // the arrow.
        if( modelMapping.size() == 1 ){
            DeviceFunctionModel.DeviceFunctionMappingModel deviceFunctionMappingModel = modelMapping.get(0);
            holder.arrow_view.setVisibility(View.GONE);
            // Only the option value "SWITCH" shows the switch and starts a query. Any other option
            // shows the arrow.
            if(deviceFunctionMappingModel.getOption().equals("SWITCH")){
                holder.arrow_view.setVisibility(View.GONE);
                holder.function_switch.setVisibility(View.VISIBLE);
                // Runs on every bind, so scrolling a switch row back into view starts a fresh
                // query.
                propertyQuery(holder,deviceId,deviceFunctionMappingModel.getKey());
            }
            else {
                holder.arrow_view.setVisibility(View.VISIBLE);
                holder.function_switch.setVisibility(View.GONE);
            }

        }else{
            holder.arrow_view.setVisibility(View.VISIBLE);
            holder.function_switch.setVisibility(View.GONE);
        }
    }

    public deviceFunctionAdapter(String deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * Reads the row's tag before leaving the main thread, so the answer can later be matched to
     * the item it was asked for.
     */
    public void propertyQuery(deviceFunctionAdapter.ViewHolder holder,String deviceId, String cjId){
        Object item = holder.itemView.getTag();

        // The network call runs on a new thread per query, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> data = new HashMap<>();
                    data.put("", deviceId);

                    data.put("propertyCode",cjId);
                    // Sends the property code to the query endpoint and parses the reply as JSON.
                    JSONObject json = new JSONObject(UtilInstance.get("/business/app/device/property/query",data));
                    // Only status 200 updates the row. Any other status takes the toast branch.
                    if(json.getInt("status")==200){

                        JSONObject data_content = json.getJSONObject("data");

                        //子线程切换到主线程刷新控件
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Gives up if the row has been rebound to another item or if
                                    // the property field is the text "null".
                                    if( holder.itemView.getTag() != item || data_content.getString("property").equals("null"))
                                        return ;
                                    holder.function_data.setText(data_content.getString("propertyValue"));
                                    // Only the exact string "true" checks the switch. Any other
                                    // value unchecks it.
                                    if(data_content.getString("propertyValue").equals("true"))
                                    {
                                        holder.function_switch.setChecked(true);
                                    }

                                    else
                                        holder.function_switch.setChecked(false);

                                } catch (JSONException e) {
                                    // A missing key in the answer is rethrown on the main thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        });


                    }else{
                        String message = json.getString("message"); // shown on the main thread, so this thread ends
                        handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException e) {

                } catch (JSONException e) {

                }

            }
        }).start();

    }
}
