/*
 * Lists the rooms of a home by name, with a delete icon per row, and reports which row's icon was
 * tapped. It works on the caller's list without copying it, and the caller removes the room and
 * notifies the adapter.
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

/**
 * Rooms of the home by name, each with a delete icon; tapping the icon deletes the room.
 */
public class roomManageAdatper2 extends RecyclerView.Adapter<roomManageAdatper2.ViewHolder> {

    /**
     * Each item is read only for its "name" key.
     */
    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public roomManageAdatper2(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView room_name;
        ImageView delete_img;
        public ViewHolder(View view) {
            super(view);
            room_name = (TextView) view.findViewById(R.id.room_name);
            delete_img = (ImageView) view.findViewById(R.id.delete_img);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_manage_item_layout2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString shows an empty name when "name" is missing.
        holder.room_name.setText(list.get(position).optString("name"));
        // Only the icon has a listener, so a tap elsewhere in the row does nothing. The position
        // is read at click time, so it matches the list after earlier deletions.
        holder.delete_img.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
