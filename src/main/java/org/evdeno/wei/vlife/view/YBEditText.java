/*
 * An AppCompatEditText that adds nothing of its own; both constructors pass the context, and any
 * inflated attributes, straight up.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input field of YBTitleInputView.
 */
public class YBEditText extends AppCompatEditText {

    public YBEditText(Context context) {
        super(context);
    }

    public YBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
