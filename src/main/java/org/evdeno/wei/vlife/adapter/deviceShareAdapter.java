/*
 * Lists the users a device is shared with, each as a name and a profile picture, and reports which
 * row's cancel button was pressed. The stored list is the caller's own instance. Only the button
 * carries a listener; onBindViewHolder attaches it on every bind so that a recycled holder always
 * reports its current row.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Users a device is shared with; the cancel button of a row asks to stop sharing with that user.
 */
public class deviceShareAdapter extends RecyclerView.Adapter<deviceShareAdapter.ViewHolder> {

    /**
     * This is the caller's list, used as is; the caller uses the position from the listener to
     * find the user to remove in this list.
     */
    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public deviceShareAdapter(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView share_name;
        ImageView share_img;
        Button cancel_btn;
        public ViewHolder(View view) {
            super(view);
            share_name = (TextView) view.findViewById(R.id.share_name);
            share_img = (ImageView) view.findViewById(R.id.share_img);
            cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.get(position);
        // The keys "username" and "profilePhotoUrl" are read with optString, so a missing key
        // yields an empty string.
        holder.share_name.setText(item.optString("username"));
        YBTools.setUriImage(holder.share_img, item.optString("profilePhotoUrl"), R.drawable.ic_member_defult);
        // Tapping the rest of the row does nothing; getAdapterPosition is read at click time so
        // the reported index follows later list changes.
        holder.cancel_btn.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
