/*
 * Lists the scenes of a home by name and reports the tapped row's position, by which the caller
 * picks one as an action. The caller's list is used directly, so getItemCount and binding always
 * reflect its current contents.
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
 * Scenes of the home by name; tapping one picks it as an action.
 */
public class selectSceneAdapter extends RecyclerView.Adapter<selectSceneAdapter.ViewHolder> {

    /**
     * The caller looks up the chosen scene here with the position the listener receives.
     */
    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public selectSceneAdapter(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView scene_name;
        public ViewHolder(View view) {
            super(view);
            scene_name = (TextView) view.findViewById(R.id.scene_name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_scene_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString gives an empty string for a missing "name".
        holder.scene_name.setText(list.get(position).optString("name"));
        // The index is taken when the tap happens, so it follows changes made to the list after
        // the row was bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
