/*
 * Shows a vertical list of name/value choices inside this layout and exposes the adapter's current
 * selection. initData turns two parallel arrays into ItemData rows. On its first call only, it
 * creates the ExtraSpinnerAdapter and attaches it to the RecyclerView; every call then hands the
 * adapter the new rows. Item clicks pass through a bridge listener that reads the listener field
 * at click time, so the listener may be set before or after initData. setIsDarkMode and setValue
 * do nothing until initData has run, so callers must fill the data first.
 */
package com.xm.ui.widget.listselectitem.extra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.listselectitem.extra.adapter.ExtraSpinnerAdapter;
import com.xm.ui.widget.listselectitem.extra.data.ItemData;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于多个同一样式，但是数据不一样的ExtraSpinner 场景下
 *
 * 使用举例：
 * （1）首先需要在布局中引用
 *    <com.xm.ui.widget.listselectitem.extra.view.ExtraSpinner
 *         android:id="@+id/extraspinner"
 *         android:layout_width="match_parent"
 *         android:layout_height="match_parent" />
 *
 * （2）java代码中的使用
 *    // 配置数据
 *    ExtraSpinner mExtraSpinner = (ExtraSpinner)
 *    findViewById(R.id.extraspinner);
 *    String[] keys = {"1", "2", "3"};
 *    String[] values = {"1", "2", "3"};
 * 	  mExtraSpinner.initData(keys, values);
 *
 *    // 监听item选择
 *    mExtraSpinner.setOnExtraSpinnerItemListener(
 *                      new ExtraSpinnerAdapter.OnExtraSpinnerItemListener() {
 *                      @Override
 *                      public void onItemClick(int pos, String name, Object value) {
 *                      }
 *                      });
 *
 */
public class ExtraSpinner<T> extends RelativeLayout {
    private RecyclerView recyclerView;
    private ExtraSpinnerAdapter<T> adapter;
    /**
     * Held here rather than given straight to the adapter, because the adapter may not exist yet
     * when the caller registers.
     */
    private ExtraSpinnerAdapter.OnExtraSpinnerItemListener listener;
    public ExtraSpinner(Context context) {
        this(context, null);
    }

    public ExtraSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the lookup searches the
        // inflated children that now sit under this layout.
        View parent = LayoutInflater.from(context).inflate(R.layout.xm_ui_view_extraspinner,
                this, true);
        recyclerView = parent.findViewById(R.id.rv_extraspinner);
        // A LinearLayoutManager with default settings lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 获取当前选择的名字
     * @return 名字
     */
    public String getSelectedName() {
        // Before the first initData there is no adapter, so an empty string stands in for the
        // name.
        if (adapter != null) {
            return adapter.getSelectedName();
        }
        return "";
    }

    /**
     * 获取当前选择的值
     * @return 值
     */
    public T getSelectedValue() {
        if (adapter != null) {
            return adapter.getSelectedValue();
        }
        return null;
    }

    /**
     * Passes 0 as the layout id, leaving the item layout to the adapter's own handling of that
     * value.
     */
    public void initData(@NonNull String[] keys, @NonNull T[] values) {
        initData(keys, values, 0);
    }


    /**
     * 初始化数据，可自定义item 布局样式
     * @param keys 名字数组
     * @param values 值数组
     * @param layoutId 布局样式
     */
    public void initData(@NonNull String[] keys, @NonNull T[] values, int layoutId) {
        // Rows are paired by index, so unequal lengths are rejected with a RuntimeException before
        // anything changes; empty arrays pass and give an empty list.
        if (keys.length != values.length) {
            throw new RuntimeException("initData error: the length of keys is not same as the length of values");
        }
        List<ItemData<T>> data = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            ItemData<T> temp = new ItemData<>(keys[i], values[i]);
            data.add(temp);
        }
        // layoutId only takes effect here, on the first call; later calls keep the first adapter
        // and its layout and only swap the data.
        if (adapter == null) {
            adapter = new ExtraSpinnerAdapter<>();
            adapter.setAdapterLayoutId(layoutId);
            // The bridge reads listener on each click, so a listener set or replaced after this
            // point still receives clicks.
            adapter.setOnExtraSpinnerItemListener(new ExtraSpinnerAdapter.OnExtraSpinnerItemListener() {
                @Override
                public void onItemClick(int pos, String name, Object value) {
                    if (listener != null) {
                        listener.onItemClick(pos, name, value);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
        adapter.setData(data);
    }

    /**
     * 设置适配模式
     * @param isDarkMode true:夜间模式 false:默认是白天模式
     */
    public void setIsDarkMode(boolean isDarkMode) {
        if (adapter != null) {
            adapter.setIsDarkMode(isDarkMode);
        }
    }

    /**
     * 设置Selector项监听
     * @param listener 监听
     */
    public void setOnExtraSpinnerItemListener(ExtraSpinnerAdapter.OnExtraSpinnerItemListener listener) {
        this.listener = listener;
    }

    /**
     * @param selectedValue 根据值选中相应选项
     */
    public void setValue(T selectedValue) {
        if (adapter != null) {
            adapter.setSelectedPos(selectedValue);
            // Redraws every row so both the previously selected row and the newly selected one
            // show their new state.
            adapter.notifyDataSetChanged();
        }
    }

}
