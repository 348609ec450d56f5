package org.evdeno.wei.vlife.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Column inside HeaderScrollView holding the tab bar and the lists.
 */
public class StickyLinearLayout extends LinearLayout {

    public StickyLinearLayout(Context context) {
        super(context);
    }

    /**
     * Layouts inflate this view through the two-argument constructor, so removing it breaks every
     * layout using it.
     */
    public StickyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
