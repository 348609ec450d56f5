/*
 * Shows the handling records of a feedback, one row per JSON object, with its text, its creation
 * time and a strip of up to three photos. onBindViewHolder counts the "photos" array and from that
 * count decides whether the strip or the no-photo hint is shown and how many image slots to fill.
 * A tap anywhere on a row reports its position in the caller's list.
 */
package org.evdeno.wei.vlife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Handling records of a feedback: text, time and up to three photos, or the no-photo hint.
 */
public class feedbackHandleAdatper extends RecyclerView.Adapter<feedbackHandleAdatper.ViewHolder> {

    private List<JSONObject> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public feedbackHandleAdatper(List<JSONObject> data, OnItemClickListener listener) {
        list = data;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_text, create_time;
        LinearLayout images_view, no_data_toast;
        /**
         * There are three fixed slots, img1 to img3 in that order; the bind loop runs over this
         * array's length, so it also caps how many photos can be shown.
         */
        ImageView[] imgs;
        public ViewHolder(View view) {
            super(view);
            content_text = (TextView) view.findViewById(R.id.content_text);
            create_time = (TextView) view.findViewById(R.id.create_time);
            images_view = (LinearLayout) view.findViewById(R.id.images_view);
            no_data_toast = (LinearLayout) view.findViewById(R.id.no_data_toast);
            imgs = new ImageView[]{view.findViewById(R.id.img1), view.findViewById(R.id.img2), view.findViewById(R.id.img3)};
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_handle_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.get(position);
        holder.content_text.setText(item.optString("content"));
        holder.create_time.setText(item.optString("createDateTime"));
        // optJSONArray returns null when "photos" is missing or is not an array, and both cases
        // count as zero photos.
        JSONArray photos = item.optJSONArray("photos");
        int count = photos == null ? 0 : photos.length();
        // Exactly one of the strip and the hint is visible; both are set on every bind because
        // recycled holders keep the previous row's state.
        holder.images_view.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        holder.no_data_toast.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // Unused slots become INVISIBLE, not GONE, so they still take up space. With two photos,
        // img1 and img2 load photos 0 and 1 and img3 is hidden. With five photos only the first
        // three are shown.
        for (int i = 0; i < holder.imgs.length; i++) {
            holder.imgs[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
            if (i < count) YBTools.setUriImage(holder.imgs[i], photos.optString(i));
        }
        // The whole row is the tap target; the index is taken at click time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
