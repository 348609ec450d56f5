/*
 * Backs a RecyclerView single-choice list where each row shows an item's key as its title and a
 * right-hand image marks the row at selectedPos. The caller sets the data, layout, dark mode and
 * listener. A row click stores that row's position, redraws every row so the mark moves, then
 * passes the position, key and value to the listener. The getters read the same selectedPos and
 * return "" or null when it points at no valid item.
 */
package com.xm.ui.widget.listselectitem.extra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.ListSelectItem;
import com.xm.ui.widget.listselectitem.extra.data.ItemData;
import com.xm.uilibrary.R;

import java.util.List;

public class ExtraSpinnerAdapter<T> extends RecyclerView.Adapter<ExtraSpinnerAdapter<T>.ViewHolder> {
    private int adapterLayoutId = R.layout.xm_ui_item_extraspinner;
    private List<ItemData<T>> dataList;
    /**
     * Starts at 0, so the first row is marked until a click or setSelectedPos changes it.
     */
    private int selectedPos;
    private OnExtraSpinnerItemListener listener;
    private boolean mIsDarkMode;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(adapterLayoutId, parent, false));
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        ListSelectItem lsiItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lsiItem = itemView.findViewById(R.id.lsi_extra_spinner);
            lsiItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives -1 for a row no longer bound to a position; the
                    // bounds check below then skips the listener, and the redraw leaves no row
                    // marked.
                    selectedPos = getAdapterPosition();
                    notifyDataSetChanged();
                    if (selectedPos >= 0 && dataList.size() > selectedPos) {
                        ItemData<T> itemData = dataList.get(selectedPos);
                        if (itemData != null && listener != null) {
                            listener.onItemClick(selectedPos, itemData.getKey(), itemData.getValue());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemData<T> itemData = dataList.get(position);
        if (itemData != null) {
            holder.lsiItem.setTitle(itemData.getKey());
        }
        // mark the selected row
        if (selectedPos == position) {
            holder.lsiItem.setRightImage(1);
        } else {
            holder.lsiItem.setRightImage(0);
        }
        // Both branches set background and title colour because recycled rows keep whatever the
        // previous bind applied.
        if(mIsDarkMode) {
            holder.lsiItem.setBackground(null);
            holder.lsiItem.setTitleColor(holder.lsiItem.getContext().getResources().getColor(R.color.white));
        }else{
            holder.lsiItem.setBackgroundColor(holder.lsiItem.getContext().getResources().getColor(R.color.white));
            holder.lsiItem.setTitleColor(holder.lsiItem.getContext().getResources().getColor(R.color.default_normal_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public String getSelectedName() {
        if (dataList != null && selectedPos >= 0 && selectedPos < dataList.size()) {
            ItemData<T> data = dataList.get(selectedPos);
            return data == null ? "" : data.getKey();
        }
        return "";
    }

    public T getSelectedValue() {
        if (dataList != null && selectedPos >= 0 && selectedPos < dataList.size()) {
            ItemData<T> data = dataList.get(selectedPos);
            return data == null ? null : data.getValue();
        }
        return null;
    }

    public void setAdapterLayoutId(int id) {
        // An id of 0 is ignored and the default layout stays; the id is read only when rows are
        // created, so set it before the list is shown.
        if (id != 0) {
            this.adapterLayoutId = id;
        }
    }

    /**
     * selectedPos is not reset, so with selectedPos 3 and a new two-item list no row is marked and
     * the getters return "" and null.
     */
    public void setData(List<ItemData<T>> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIsDarkMode(boolean dark){
        mIsDarkMode = dark;
        notifyDataSetChanged();
    }

    public void setOnExtraSpinnerItemListener(OnExtraSpinnerItemListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the first item whose value equals the argument; if none matches or value is null, the
     * old selection stays. Nothing is redrawn here, so visible rows change only when next bound.
     */
    public void setSelectedPos(T value) {
        if (dataList != null && value != null) {
            for (int i = 0; i < dataList.size(); i++) {
                ItemData<T> itemData = dataList.get(i);
                if (itemData != null && value.equals(itemData.getValue())) {
                    selectedPos = i;
                    break;
                }
            }
        }
    }

    public interface OnExtraSpinnerItemListener<T> {
        void onItemClick(int pos, String name, T value);
    }
}
