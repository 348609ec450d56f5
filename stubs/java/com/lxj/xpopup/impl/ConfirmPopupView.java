package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/** Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup, 2.x): title, text, cancel and confirm buttons, built in code. */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private final TextView contentView;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText != null ? cancelText : context.getText(android.R.string.cancel);
        this.confirmText = confirmText != null ? confirmText : context.getText(android.R.string.ok);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
        contentView = new TextView(context);
    }

    public TextView getContentTextView() {
        return contentView;
    }

    @Override
    protected int getPopupWidth() {
        return getMaxWidth();
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        int pad = XPopupUtils.dp2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(popupInfo.borderRadius);
        box.setBackground(bg);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
        }
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        box.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) buttons.addView(button(cancelText, () -> {
            if (cancelListener != null) cancelListener.onCancel();
        }));
        buttons.addView(button(confirmText, () -> {
            if (confirmListener != null) confirmListener.onConfirm();
        }));
        box.addView(buttons);
        ((ViewGroup) getPopupImplView()).addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(CharSequence text, Runnable action) {
        TextView button = new TextView(getContext());
        int pad = XPopupUtils.dp2px(getContext(), 12);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextSize(15);
        // The popup is dismissed before the listener runs, while XPopup calls the confirm or
        // cancel listener first and then dismisses.
        button.setOnClickListener(v -> dismissWith(action));
        return button;
    }
}
