/*
 * Lists the rooms of a home, each with a switch for one member's permission to use it, and reports
 * each flip with the row position and the switch's new state. The list is the caller's own, and
 * the caller keeps it in step with the flips it receives.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;

/**
 * Rooms with a switch telling whether the member may use each one ("roomPermission", off when
 * absent).
 */
public class memberRoomAdapter extends RecyclerView.Adapter<memberRoomAdapter.ViewHolder> {

    /**
     * Items need "name" and "roomPermission"; any other keys are ignored here.
     */
    private List<JSONObject> list;
    private OnSwitchClickListener listener;

    public interface OnSwitchClickListener {
        void onSwitchClick(int position, boolean isChecked);
    }

    public memberRoomAdapter(List<JSONObject> data, OnSwitchClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView room_name;
        Switch room_role_switch;
        public ViewHolder(View view) {
            super(view);
            room_name = (TextView) view.findViewById(R.id.room_name);
            room_role_switch = (Switch) view.findViewById(R.id.room_role_switch);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_room_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind reads the item again, so the caller updates "roomPermission" in this list to
        // keep the switch right after the row is recycled.
        JSONObject item = list.get(position);
        holder.room_name.setText(item.optString("name"));
        // Besides a real boolean, org.json's optBoolean also accepts the strings "true" and
        // "false" in any letter case; any other value reads as false.
        holder.room_role_switch.setChecked(item.optBoolean("roomPermission"));
        // A click, unlike a checked-change listener, is not fired by the setChecked above.
        holder.room_role_switch.setOnClickListener(v -> listener.onSwitchClick(holder.getAdapterPosition(), holder.room_role_switch.isChecked()));
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder indexes, so both agree without
        // extra bookkeeping.
        return list.size();
    }
}
