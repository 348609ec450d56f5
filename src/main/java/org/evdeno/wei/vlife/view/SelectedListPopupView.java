/*
 * Shows a bottom popup listing items that the user toggles on and off, and reports the whole list
 * to the listener after each change. Only YBItemModel rows react to taps, and the last selected
 * item cannot be turned off.
 */
package org.evdeno.wei.vlife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.SelectedItemAdapter;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.YBItemModel;

@SuppressLint("ViewConstructor")
public class SelectedListPopupView extends BottomPopupView {

    private RecyclerView selectedListView;
    private SelectedItemAdapter listAdapter;
    private OnItemSelectedListener selectedListener;
    private List<BaseModel> dataList;

    public interface OnItemSelectedListener {
        void selectedListener(List<BaseModel> selectedItems);
    }

    public SelectedListPopupView(@NonNull Context context,List<BaseModel> items,OnItemSelectedListener selectedListener) {
        super(context);
        this.selectedListener=selectedListener;
        this.dataList=items;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.selected_list_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        this.selectedListView=findViewById(R.id.listView);
        this.listAdapter = new SelectedItemAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.selectedListView.setLayoutManager(layoutManager);

        this.selectedListView.setAdapter(this.listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @SuppressLint({"SuspiciousIndentation", "NotifyDataSetChanged"})
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {
                // Reads the row from dataList, which must be the same list the adapter shows so
                // that positions line up.
                BaseModel baseModel=SelectedListPopupView.this.dataList.get(position);
                if (baseModel instanceof  YBItemModel)
                {
                    YBItemModel primary=(YBItemModel)baseModel;
                    int nums=0;
                    // Casts every item to YBItemModel, so this count requires a list made only of
                    // that type.
                    for (BaseModel p:SelectedListPopupView.this.dataList)
                    {
                        YBItemModel item=(YBItemModel)p;
                        if(item.isSelected())
                            nums++;
                    }

                    // 至少保留一个选中项
                    if(nums==1&&primary.isSelected())
                        return;

                    // For example, with two rows selected, tapping one counts 2 and turns it off;
                    // tapping the remaining one then counts 1 and returns above, so it stays on.
                    primary.setSelected(!primary.isSelected());

                    SelectedListPopupView.this.listAdapter.submitList(SelectedListPopupView.this.dataList);

                    // The listener receives all adapter items, selected or not, so it must filter
                    // on isSelected itself.
                    if(SelectedListPopupView.this.selectedListener!=null)
                        SelectedListPopupView.this.selectedListener.selectedListener(adapter.getItems());
                }
            }
        });

        // Fills the list with the constructor's items; the handler above toggles these same
        // objects in place.
        listAdapter.submitList(dataList);
    }
}
