package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/** Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup, 2.x): an optional title and one row per item, built in code. */
public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        int pad = XPopupUtils.dp2px(context, 16);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) list.addView(row(title, pad, null));
        for (int i = 0; i < data.length; i++) {
            int position = i;
            // The popup is removed before onSelect runs, while XPopup calls onSelect first and
            // then dismisses.
            list.addView(row(data[i], pad, () -> selectListener.onSelect(position, data[position])));
        }
        ScrollView scroll = new ScrollView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        float r = popupInfo.borderRadius;
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        scroll.setBackground(bg);
        scroll.addView(list);
        ((ViewGroup) getPopupImplView()).addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView row(CharSequence text, int pad, Runnable action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        if (action == null) row.setTypeface(Typeface.DEFAULT_BOLD);
        else row.setOnClickListener(v -> dismissWith(action));
        return row;
    }
}
