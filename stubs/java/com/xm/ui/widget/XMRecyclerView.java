// Stands in for the camera SDK's recycler view (com.xm.ui.widget.XMRecyclerView).
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class XMRecyclerView extends RecyclerView {
    public XMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
