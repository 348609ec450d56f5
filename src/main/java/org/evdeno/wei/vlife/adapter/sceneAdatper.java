/*
 * Lists scenes by name and sends row taps to two listeners. A tap on the row runs the scene
 * through itemListener. A tap on the row's "more" area goes to editListener, together with that
 * area's view, which serves as the anchor for its menu. Both read the position from the holder at
 * click time, so the index matches the caller's list as it stands then.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;

/**
 * Scenes by name; tapping a row runs the scene, tapping its "more" area opens the edit menu there.
 */
public class sceneAdatper extends RecyclerView.Adapter<sceneAdatper.ViewHolder> {

    private List<JSONObject> list;
    /**
     * Receives a tap anywhere on the row outside the "more" area.
     */
    private OnItemClickListener itemListener;
    /**
     * Receives the tap on the "more" area together with that view.
     */
    private OnEditClickListener editListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int position, LinearLayout linearLayout);
    }

    public sceneAdatper(List<JSONObject> data, OnItemClickListener itemListener, OnEditClickListener editListener) {
        list = data;
        this.itemListener = itemListener;
        this.editListener = editListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView scene_name;
        LinearLayout more_container;
        public ViewHolder(View view) {
            super(view);
            scene_name = (TextView) view.findViewById(R.id.scene_name);
            more_container = (LinearLayout) view.findViewById(R.id.more_container);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString gives an empty string when "name" is missing.
        holder.scene_name.setText(list.get(position).optString("name"));
        // more_container handles its own clicks, so a tap on it opens the menu without also
        // running the scene.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getAdapterPosition()));
        // Unlike a whole-row anchor, only the small "more" view is passed, so a menu placed from
        // it opens beside that area.
        holder.more_container.setOnClickListener(v -> editListener.onEditClick(holder.getAdapterPosition(), holder.more_container));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
