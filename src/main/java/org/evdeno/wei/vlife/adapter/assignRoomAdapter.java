/*
 * Binds each room JSONObject to a row that shows its "name", and reports taps by position to the
 * listener, which looks the room up in the same list. Subclasses can swap the row layout through
 * itemLayout while keeping the binding and clicks.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;

/**
 * Rooms of the home by name; tapping one picks it for the new device.
 */
public class assignRoomAdapter extends RecyclerView.Adapter<assignRoomAdapter.ViewHolder> {

    /**
     * Held by reference to the caller's list, so rows change only after the caller notifies the
     * adapter.
     */
    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public assignRoomAdapter(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView room_name;
        public ViewHolder(View view) {
            super(view);
            room_name = (TextView) view.findViewById(R.id.room_name);
        }
    }

    /** The row layout; the room-management list shows the same rows in its own layout. */
    protected int itemLayout() {
        return R.layout.assign_room_item_layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any layout returned by itemLayout must contain a TextView with id room_name, since the
        // holder looks it up by that id.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString gives an empty string when a room has no "name", so such a row is blank rather
        // than failing.
        holder.room_name.setText(list.get(position).optString("name"));
        // The position is read at tap time, so it stays right after rows move.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
