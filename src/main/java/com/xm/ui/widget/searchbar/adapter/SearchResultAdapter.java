/*
 * Shows plain string search results rendered through Html.fromHtml, with the check image on the
 * row whose rendered text equals currentContent. On a tap, every occurrence of the startColorStr
 * and endColorStr markers given to setData is removed from the raw string, and the remainder goes
 * to the listener. For example, with markers "<b>" and "</b>", the string "Chi<b>na</b>" is
 * reported as "China". setCurrentContent applies only when rows are next bound.
 */
package com.xm.ui.widget.searchbar.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.uilibrary.R;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private List<String> resultList;
    private String startColorStr, endColorStr, currentContent;
    private OnSearchResultClickListener listener;
    private int selectColorId;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvResult.setText(Html.fromHtml(resultList.get(position)));
        // Compares the rendered text, so markup in the stored string does not prevent a match.
        if(holder.tvResult.getText().toString().equals(currentContent)){
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            holder.ivCheck.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xm_ui_adapter_search_result,null));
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
     * The list is kept by reference. Both markers must be non-null before any row is tapped,
     * because String.replace throws on a null target.
     */
    public void setData(List<String> resultList, String startColorStr, String endColorStr) {
        this.resultList = resultList;
        this.startColorStr = startColorStr;
        this.endColorStr = endColorStr;
        notifyDataSetChanged();
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvResult ;
        ImageView ivCheck ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvResult = itemView.findViewById(R.id.tv_result);
            ivCheck = itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps on holders with no current position or whose position lies past
                    // the end of the list.
                    if(getAdapterPosition()>=0 && getAdapterPosition()<resultList.size()){
                        if(listener!=null){
                            String result = resultList.get(getAdapterPosition());
                            if(result!=null){
                                // Removes every occurrence of each marker, not just the first one.
                                String realResult = result.replace(startColorStr,"").
                                        replace(endColorStr,"");
                               listener.onResultClick(realResult);
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnSearchResultClickListener{
        void onResultClick(String result);
    }
}
