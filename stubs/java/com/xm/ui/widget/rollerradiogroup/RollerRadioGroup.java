// Stands in for the camera SDK's roller choice (com.xm.ui.widget.rollerradiogroup.RollerRadioGroup): a row of
// choices, one selected.
package com.xm.ui.widget.rollerradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RollerRadioGroup extends RadioGroup {
    private final List<Object> data = new ArrayList<>();
    private OnRollerListener listener;

    public RollerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((g, id) -> {
            int index = indexOfChild(findViewById(id));
            if (listener != null && index >= 0) listener.onItemSelected(this, index, id);
        });
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        removeAllViews();
        for (Object o : items) {
            RadioButton b = new RadioButton(getContext());
            b.setText(String.valueOf(o));
            addView(b);
        }
    }

    public List<Object> getData() {
        return data;
    }

    public void setOnRollerListener(OnRollerListener listener) {
        this.listener = listener;
    }

    public interface OnRollerListener {
        void onItemSelected(RollerRadioGroup rollerRadioGroup, int index, int id);
    }
}
