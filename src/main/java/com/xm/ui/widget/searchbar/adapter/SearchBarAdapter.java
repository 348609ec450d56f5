/*
 * Lists rows built from Bundles that carry "title" and "content" keys. The row whose content
 * equals currentContent is drawn in the highlight color with the check image shown, and every
 * other row with non-null content is drawn in black without the check. Taps on the content text
 * report that row's content string to the listener. setDataList refreshes the list, while
 * setColorId and setCurrentContent take effect only when rows are next bound.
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
import androidx.recyclerview.widget.RecyclerView;

import com.xm.uilibrary.R;

import java.util.List;

public class SearchBarAdapter extends RecyclerView.Adapter<SearchBarAdapter.ViewHolder> {
    private List<Bundle> dataList;
    private String currentContent ;
    private OnSearchBarClickListener listener;
    /**
     * Holds either the default resource id or a color value from setColorId. Binding tells the two
     * apart only by comparing against R.color.theme_color.
     */
    private int colorId = R.color.theme_color ;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding assumes dataList is set; getItemCount returns 0 while it is null.
        Bundle bundle = dataList.get(position);
        if(bundle != null){
            String title = bundle.getString("title");
            String content = bundle.getString("content");
            // A null or empty title hides the title view and clears its text, so a recycled holder
            // does not keep an earlier title.
            if(TextUtils.isEmpty(title)){
                holder.tvTitle.setText("");
                holder.tvTitle.setVisibility(View.GONE);
            }else{
                holder.tvTitle.setText(title);
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            // With null content, the text, color and check of a recycled holder are left as they
            // were last bound.
            if(content!=null){
                if(content.equals(currentContent)){
                    // The default colorId is a color resource id, resolved to a color value; a
                    // color given through setColorId is already a color value.
                    holder.tvContent.setTextColor(colorId == R.color.theme_color ? holder.itemView.getContext().getResources().getColor(colorId) : colorId);
                    holder.ivCheck.setVisibility(View.VISIBLE);
                }else{
                    // Unselected rows are reset to black and lose the check.
                    holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
                    holder.ivCheck.setVisibility(View.GONE);
                }
                holder.tvContent.setText(content);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_ui_adapter_search_bar,null));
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
        TextView tvTitle , tvContent ;
        ImageView ivCheck ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only taps on the content view are handled, and they report the row's
                    // "content" string; rows with a null Bundle are ignored.
                    if(getAdapterPosition()>=0 && getAdapterPosition()<dataList.size()){
                        Bundle bundle = dataList.get(getAdapterPosition());
                        if(listener!=null && bundle!=null){
                            listener.onClick(bundle.getString("content"));
                        }
                    }
                }
            });
        }
    }

    public interface OnSearchBarClickListener{
        void onClick(String content);
    }
}
