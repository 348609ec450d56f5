/*
 * Lists homes, each row showing the home's name and a one-line summary of its member, room and
 * device counts. Each count is converted to a string and formatted through its own localized
 * resource, then the three results are joined.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.util.YBTools;

public class FamilyManageAdatper extends BaseQuickAdapter<HomeModel, FamilyManageAdatper.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView family_name;
        TextView familyInfo;

        public ViewHolder(View v) {
            super(v);
            family_name = (TextView) v.findViewById(R.id.family_name);
            familyInfo = (TextView) v.findViewById(R.id.familyInfo);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @Nullable HomeModel item) {
        holder.family_name.setText(item.getName());
        // With the three formatted parts A, B and C, the line reads "A | B | C". The counts go
        // through String.valueOf, so each resource receives a string argument.
        holder.familyInfo.setText(String.format("%s | %s | %s", YBTools.formatLocalized(R.string.member_count, String.valueOf(item.getMemberCount())),
                YBTools.formatLocalized(R.string.room_count, String.valueOf(item.getRoomCount())),
                YBTools.formatLocalized(R.string.device_count, String.valueOf( item.getDeviceCount())))
        );
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Row layout is inflated unattached, and the ViewHolder caches its two TextViews once at
        // creation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_manage_item_layout, parent, false);
        return new ViewHolder(view);
    }
}
