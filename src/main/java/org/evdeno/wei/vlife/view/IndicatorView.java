/*
 * A plain View that adds no drawing or state; its two constructors only pass their arguments to
 * the parent.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the guide page layout.
 */
public class IndicatorView extends View {

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
