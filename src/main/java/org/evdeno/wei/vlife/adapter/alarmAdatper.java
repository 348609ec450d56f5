/*
 * Shows alarm records held as JSON objects, one per row: the alarm name, creation time, severity
 * and the device's product image. The caller's list is kept by reference and read on every bind
 * and count.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class alarmAdatper extends RecyclerView.Adapter<alarmAdatper.ViewHolder> {

    /**
     * Shared with the caller. The row count and contents follow whatever that list holds when
     * RecyclerView asks.
     */
    private List<JSONObject> list;

    public alarmAdatper(List<JSONObject> data) {
        list = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView alarm_content,create_time,type_text;
        ImageView device_img;
        /**
         * Looks up the four row views once per holder, so binding does not search the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            alarm_content = (TextView) view.findViewById(R.id.alarm_content);
            create_time = (TextView) view.findViewById(R.id.create_time);
            type_text = (TextView) view.findViewById(R.id.type_text);
            device_img = (ImageView) view.findViewById(R.id.device_img);


        }
    }

    @NonNull
    @Override
    public alarmAdatper.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item_layout, parent, false);
        return new alarmAdatper.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull alarmAdatper.ViewHolder holder, int position) {
        try {
            // Each field is read as a string by key, with no default.
            holder.alarm_content.setText(list.get(position).getString("alarmName"));
            holder.create_time.setText(list.get(position).getString("createDateTime"));
            holder.type_text.setText(list.get(position).getString("alarmSeverity"));
            // The image URL sits two objects deep, at device.deviceProduct.imgUrl. The loader also
            // receives ic_device_defult.
            YBTools.setUriImage(holder.device_img, list.get(position).getJSONObject("device").getJSONObject("deviceProduct").getString("imgUrl"), R.mipmap.ic_device_defult);

        } catch (JSONException e) {
            // A missing key or nested object is rethrown unchecked, so binding stops with an
            // exception and does not show a partial row.
            throw new RuntimeException(e);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
