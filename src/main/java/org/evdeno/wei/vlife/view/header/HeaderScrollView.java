package org.evdeno.wei.vlife.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the home and device tabs: the header scrolls away above the lists.
 */
public class HeaderScrollView extends NestedScrollView {

    public HeaderScrollView(Context context) {
        super(context);
    }

    /**
     * Layouts inflate this view through the two-argument constructor, so removing it breaks every
     * layout using it.
     */
    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
