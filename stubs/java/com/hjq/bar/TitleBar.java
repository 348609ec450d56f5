// Stand-in for TitleBar (com.hjq.bar, not served by any registry): a back arrow on the left, a centred
// title and a text item on the right, each reporting its clicks to the OnTitleBarListener; the title and
// the right item show only when they have a text or an icon.
// Built in code; of the layout attributes it reads app:title, app:rightTitle and app:rightIcon.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(padding * 4);
        leftView = new ImageView(context);
        leftView.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setOnClickListener(this);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = addItem(Gravity.CENTER, padding);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        rightView = addItem(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        titleView.setText(attribute(context, attrs, "title").getText(0));
        rightView.setText(attribute(context, attrs, "rightTitle").getText(0));
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, attribute(context, attrs, "rightIcon").getDrawable(0), null);
        showIfFilled(titleView);
        showIfFilled(rightView);
    }

    private static void showIfFilled(TextView view) {
        boolean icon = view.getCompoundDrawablesRelative()[2] != null;
        view.setVisibility(view.length() > 0 || icon ? VISIBLE : GONE);
    }

    private static TypedArray attribute(Context context, AttributeSet attrs, String name) {
        return context.obtainStyledAttributes(attrs, new int[] {context.getResources().getIdentifier(name, "attr", context.getPackageName())});
    }

    private TextView addItem(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setSingleLine();
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(this);
        } else if (view == titleView) {
            listener.onTitleClick(this);
        } else {
            listener.onRightClick(this);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        showIfFilled(titleView);
    }

    public void setTitle(int id) {
        titleView.setText(id);
        showIfFilled(titleView);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
        showIfFilled(rightView);
    }

    public void setRightTitleColor(int color) {
        rightView.setTextColor(color);
    }

    public TextView getRightView() {
        return rightView;
    }
}
