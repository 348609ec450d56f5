/*
 * Turns a list of JSON objects into rows of an icon and three text lines, and reports a tapped row
 * by its position in that list. The list is stored by reference and not copied. getItemCount and
 * onBindViewHolder read it directly, so the caller owns its contents and must notify the adapter
 * after changing it.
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

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Conditions or actions of a scene being edited. Each item carries the display keys "img", "name",
 * "content1" and "content2".
 */
public class conditionAdapter extends RecyclerView.Adapter<conditionAdapter.ViewHolder> {

    /**
     * Positions handed to the listener index into this same list, so the caller can look the item
     * up again with list.get(position).
     */
    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public conditionAdapter(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, content1, content2;
        ImageView img;
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            content1 = (TextView) view.findViewById(R.id.content1);
            content2 = (TextView) view.findViewById(R.id.content2);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString returns an empty string for a missing key, so an item without "name",
        // "content1", "content2" or "img" shows blank text instead of failing.
        JSONObject item = list.get(position);
        holder.name.setText(item.optString("name"));
        holder.content1.setText(item.optString("content1"));
        holder.content2.setText(item.optString("content2"));
        // The mipmap default is passed alongside the URI for setUriImage to use with an empty or
        // unusable "img" value.
        YBTools.setUriImage(holder.img, item.optString("img"), R.mipmap.ic_device_defult);
        // The position is read when the tap happens, not captured from the bind argument, so it
        // stays correct after rows above it are inserted or removed without a rebind.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
