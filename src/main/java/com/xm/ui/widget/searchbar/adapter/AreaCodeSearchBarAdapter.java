/*
 * Lists rows built from Bundles that carry "title", "content" and "areaCode" keys, and marks the
 * row whose content equals currentContent. With isAreaCode true, the area code is shown and the
 * selected row colors both its content and its area code. Otherwise the area code is hidden and
 * the selected row shows the check image. Tapping the content text hands that row's whole Bundle
 * to the listener. setDataList refreshes the list, while setColorId and setCurrentContent take
 * effect only when rows are next bound.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.uilibrary.R;

import java.util.List;

public class AreaCodeSearchBarAdapter extends RecyclerView.Adapter<AreaCodeSearchBarAdapter.ViewHolder> {
    private List<Bundle> dataList;
    private String currentContent ;
    private OnSearchBarClickListener listener;
    /**
     * Holds either the default resource id or a color value from setColorId. onBindViewHolder
     * tells the two apart only by comparing against R.color.theme_color.
     */
    private int colorId = R.color.theme_color ;
    private boolean isAreaCode;
    public AreaCodeSearchBarAdapter(boolean isAreaCode){
        this.isAreaCode = isAreaCode;
    }
    public AreaCodeSearchBarAdapter(){
        isAreaCode = false;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding assumes dataList is set; getItemCount returns 0 while it is null, so no row is
        // bound then.
        Bundle bundle = dataList.get(position);
        if(bundle != null){
            String title = bundle.getString("title");
            String content = bundle.getString("content");
            String areaCode = bundle.getString("areaCode");
            // A null or empty title hides the title view, and its text is cleared so a recycled
            // holder does not keep an earlier title.
            if(TextUtils.isEmpty(title)){
                holder.tvTitle.setText("");
                holder.tvTitle.setVisibility(View.GONE);
            }else{
                holder.tvTitle.setText(title);
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

           // The area code is shown only when the adapter is in area-code mode and the Bundle
           // actually holds one.
           if(isAreaCode&&areaCode!=null){
               holder.tvAreaCode.setVisibility(View.VISIBLE);
               holder.tvAreaCode.setText(areaCode);
           }else{
               holder.tvAreaCode.setVisibility(View.GONE);
           }

            // With null content, the content text, colors and check of a recycled holder are left
            // as they were last bound.
            if(content!=null){
                if(content.equals(currentContent)){
                    // The default colorId is a color resource id and is resolved to a color value;
                    // a color given through setColorId is already a color value.
                    int color = colorId == R.color.theme_color ? ContextCompat.getColor(holder.itemView.getContext(), colorId) : colorId;
                    holder.tvContent.setTextColor(color);
                    // The area code's visibility was just set above, so in area-code mode the code
                    // is recolored instead of the check being shown.
                    if(holder.tvAreaCode.getVisibility()==View.VISIBLE){
                        holder.tvAreaCode.setTextColor(color);
                    }else{
                        holder.ivCheck.setVisibility(View.VISIBLE);
                    }

                }else {
                    // Rows that are not selected are reset to black and lose the check, because
                    // holders are recycled.
                    holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
                    holder.tvAreaCode.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
                    holder.ivCheck.setVisibility(View.GONE);
                }
                holder.tvContent.setText(content);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_ui_area_code_adapter_search_bar,null));
    }

    @Override
    public int getItemCount() {
        if(dataList==null){
            return 0 ;
        }
        return dataList.size();
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old color.
     */
    public void setColorId(int colorId){
        this.colorId = colorId ;
    }

    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

    /**
     * The list is kept by reference, and the whole list is redrawn.
     */
    public void setDataList(List<Bundle> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnSearchBarClickListener(OnSearchBarClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle , tvContent ,tvAreaCode;
        ImageView ivCheck ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvAreaCode = itemView.findViewById(R.id.tv_area_code);
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is negative while the holder is not bound to a position,
                    // and the upper bound guards against a list that has shrunk since binding.
                    if(getAdapterPosition()>=0 && getAdapterPosition()<dataList.size()){
                        Bundle bundle = dataList.get(getAdapterPosition());
                        if(listener!=null){
                            listener.onClick(bundle);
                        }
                    }
                }
            });
        }
    }

    public interface OnSearchBarClickListener{
        void onClick(Bundle bundle);
    }
}
