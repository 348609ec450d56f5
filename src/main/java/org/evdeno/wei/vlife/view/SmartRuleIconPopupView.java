/*
 * Shows a bottom popup with icons in a five-column grid; tapping an icon passes it to the callback
 * given at construction and closes the popup.
 */
package org.evdeno.wei.vlife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.SmartRuleIconAdapter;
import org.evdeno.wei.vlife.models.IconModel;

@SuppressLint("ViewConstructor")
public class SmartRuleIconPopupView extends BottomPopupView {

    private RecyclerView iconListView;
    private SmartRuleIconAdapter listAdapter;
    private List<IconModel> iconList;
    /**
     * Called on every tap without a null check, so the constructor must receive a listener.
     */
    private final SmartRuleIconInterface iconInterface;

    public SmartRuleIconPopupView(@NonNull Context context, List<IconModel> iconList, SmartRuleIconInterface listener) {
        super(context);

        this.iconInterface = listener;
        this.iconList = iconList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_rule_icon_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        this.iconListView = findViewById(R.id.iconListView);
        this.listAdapter = new SmartRuleIconAdapter();
        // Five columns per row, so for example 12 icons fill rows of 5, 5 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        this.iconListView.setLayoutManager(layoutManager);
        this.iconListView.setAdapter(this.listAdapter);
        this.listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<IconModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<IconModel, ?> adapter, @NonNull View view, int position) {
                // The icon is read from the adapter at the tapped position, and then the popup
                // closes.
                SmartRuleIconPopupView.this.iconInterface.selectedIconCallback(adapter.getItem(position));
                dismiss();
            }
        });
        // Shows the icon list passed to the constructor.
        this.listAdapter.submitList(this.iconList);
    }

    /**
     * Receives the chosen icon; it is called once per tap, just before the popup closes.
     */
    public interface SmartRuleIconInterface {
        void selectedIconCallback(IconModel item);
    }
}
