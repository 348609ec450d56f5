// Stands in for the camera SDK's single play window view (com.xm.ui.media.MultiWinView).
package com.xm.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultiWinView extends FrameLayout {
    public MultiWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
