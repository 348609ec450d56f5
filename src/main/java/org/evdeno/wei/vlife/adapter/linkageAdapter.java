/*
 * Lists linkage rules, each with a name and an on/off switch, and reports two kinds of events to
 * separate listeners. The first is a switch flip, with the row position and the new state. The
 * second is a tap on the row, with the row view itself, which the listener uses as the place to
 * open its menu. Both listeners are fixed at construction and share the caller's list.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;

/**
 * Linkage rules with an on/off switch ("state"); tapping a row opens its edit menu below the row.
 */
public class linkageAdapter extends RecyclerView.Adapter<linkageAdapter.ViewHolder> {

    private List<JSONObject> list;
    /**
     * The switch listener receives the state after the flip, so it can send the new value on
     * without reading the item again.
     */
    private OnSwitchClickListener switchListener;
    private OnEditClickListener editListener;

    public interface OnSwitchClickListener {
        void onSwitchClick(int position, boolean isChecked);
    }

    public interface OnEditClickListener {
        void onEditClick(int position, LinearLayout linearLayout);
    }

    public linkageAdapter(List<JSONObject> data, OnSwitchClickListener switchListener, OnEditClickListener editListener) {
        list = data;
        this.switchListener = switchListener;
        this.editListener = editListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView linkage_name;
        Switch linkage_switch;
        public ViewHolder(View view) {
            super(view);
            linkage_name = (TextView) view.findViewById(R.id.linkage_name);
            linkage_switch = (Switch) view.findViewById(R.id.linkage_switch);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linkage_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.get(position);
        holder.linkage_name.setText(item.optString("name"));
        // optBoolean is false when "state" is absent, so rules without the key start switched off.
        holder.linkage_switch.setChecked(item.optBoolean("state"));
        // A click listener rather than a checked-change listener, so the setChecked above during
        // binding never reports a flip. CompoundButton toggles before it calls onClick, so
        // isChecked is already the new value.
        holder.linkage_switch.setOnClickListener(v -> switchListener.onSwitchClick(holder.getAdapterPosition(), holder.linkage_switch.isChecked()));
        // The cast needs the root of linkage_item_layout to be a LinearLayout; the whole row is
        // the anchor handed to the edit listener.
        holder.itemView.setOnClickListener(v -> editListener.onEditClick(holder.getAdapterPosition(), (LinearLayout) holder.itemView));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
