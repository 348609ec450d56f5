// Stands in for the camera SDK's bubble seek bar (com.xm.ui.widget.BubbleSeekBar).
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
