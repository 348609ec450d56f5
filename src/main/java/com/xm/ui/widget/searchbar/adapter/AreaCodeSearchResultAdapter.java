/*
 * Shows AreaBean search results whose content and area code are rendered through Html.fromHtml, so
 * markup in them appears styled. The row whose rendered content text equals currentContent is
 * marked. In area-code mode both texts take selectColorId; otherwise the area code is hidden and
 * the check image is shown. Tapping a row passes its AreaBean to the listener. setData swaps the
 * list and refreshes, while setCurrentContent applies only when rows are next bound.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.searchbar.bean.AreaBean;
import com.xm.uilibrary.R;

import java.util.List;

public class AreaCodeSearchResultAdapter extends RecyclerView.Adapter<AreaCodeSearchResultAdapter.ViewHolder> {
    private List<AreaBean> resultList;
    private String startColorStr, endColorStr, currentContent;
    private OnSearchResultClickListener listener;

    private boolean isAreaCode;
    /**
     * Passed straight to setTextColor, so it is a color value rather than a resource id. The
     * no-argument constructor leaves it at 0.
     */
    private int selectColorId;

    public AreaCodeSearchResultAdapter(boolean isAreaCode, int selectColorId){
        this.isAreaCode = isAreaCode;
        this.selectColorId = selectColorId;
    }
    public AreaCodeSearchResultAdapter(){
        isAreaCode = false;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvResult.setText(Html.fromHtml(resultList.get(position).getAreaContent()));
        if(isAreaCode){
            holder.tvAreaCode.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.GONE);
            holder.tvAreaCode.setText(Html.fromHtml(resultList.get(position).getAreaCode()));
            // The comparison uses the rendered text, so markup is already gone. For example,
            // content "<b>Chi</b>na" renders as "China" and matches a currentContent of "China".
            if(holder.tvResult.getText().toString().equals(currentContent)){
                holder.tvResult.setTextColor(selectColorId);
                holder.tvAreaCode.setTextColor(selectColorId);
            }else{

                // Unselected rows are reset to black because holders are recycled.
                holder.tvResult.setTextColor(Color.BLACK);
                holder.tvAreaCode.setTextColor(Color.BLACK);
            }
        }else{
            // In this mode only the check marks the selection, and text colors are not touched.
            holder.tvAreaCode.setVisibility(View.GONE);
            if(holder.tvResult.getText().toString().equals(currentContent)){
                holder.ivCheck.setVisibility(View.VISIBLE);
            }else {
                holder.ivCheck.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_ui_area_code_adapter_search_result,null));
    }

    @Override
    public int getItemCount() {
        if(resultList == null){
            return 0 ;
        }
        return resultList.size();
    }

    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

    /**
     * The list is kept by reference. The two marker strings are stored for the click handler.
     */
    public void setData(List<AreaBean> resultList, String startColorStr, String endColorStr) {
        this.resultList = resultList;
        this.startColorStr = startColorStr;
        this.endColorStr = endColorStr;
        notifyDataSetChanged();
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvResult, tvAreaCode;
        ImageView ivCheck ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvResult = itemView.findViewById(R.id.tv_result);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvAreaCode = itemView.findViewById(R.id.tv_area_code);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps on holders with no current position or whose position lies past
                    // the end of the list.
                    if(getAdapterPosition() >= 0 && getAdapterPosition()<resultList.size()){
                        if(listener!=null){
                            String result = resultList.get(getAdapterPosition()).getAreaContent();
                            // The listener is called only when the row's content is non-null, and
                            // it receives the AreaBean itself.
                            if(result!=null){
                                result.replace(startColorStr,"").
                                        replace(endColorStr,"");
                               listener.onResultClick( resultList.get(getAdapterPosition()));
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnSearchResultClickListener{
        void onResultClick(AreaBean result);
    }
}
