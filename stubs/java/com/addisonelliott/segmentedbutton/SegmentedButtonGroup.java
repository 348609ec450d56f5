// Stand-in for SegmentedButtonGroup (com.addisonelliott.segmentedbutton, not served by any registry): a row
// whose children are the segments; tapping one selects it and reports its position. Layout attributes are not read.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener listener;
    private int position;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(indexOfChild(child) == position);
        child.setOnClickListener(this::select);
    }

    private void select(View segment) {
        int index = indexOfChild(segment);
        if (index == position) {
            return;
        }
        getChildAt(position).setSelected(false);
        segment.setSelected(true);
        position = index;
        if (listener != null) {
            listener.onPositionChanged(index);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }
}
