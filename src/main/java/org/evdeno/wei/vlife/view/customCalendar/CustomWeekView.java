/*
 * A week header that only inflates the custom_week_view layout into itself.
 */
package org.evdeno.wei.vlife.view.customCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.evdeno.wei.vlife.R;

public class CustomWeekView extends LinearLayout {

    public CustomWeekView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's contents children of the LinearLayout; all
        // three constructors end here, and attrs is not read.
        LayoutInflater.from(context).inflate(R.layout.custom_week_view, this, true);
    }
}
