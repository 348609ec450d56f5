// Stands in for the camera SDK's two-state button (com.xm.ui.widget.ButtonCheck): value 1 is checked; a click
// flips it unless the listener consumes it.
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ButtonCheck extends AppCompatTextView {
    private int btnValue;
    private OnButtonClickListener onButtonClick;

    public ButtonCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onButtonClick == null || !onButtonClick.onButtonClick(this, !IsChecked())) setBtnValue(IsChecked() ? 0 : 1);
        });
    }

    public int getBtnValue() {
        return btnValue;
    }

    public void setBtnValue(int value) {
        btnValue = value;
        setSelected(value == 1);
    }

    public boolean IsChecked() {
        return btnValue == 1;
    }

    public void setOnButtonClick(OnButtonClickListener listener) {
        onButtonClick = listener;
    }

    public void setRightText(String text) {
        setText(text);
    }

    public interface OnButtonClickListener {
        boolean onButtonClick(ButtonCheck v, boolean isChecked);
    }
}
