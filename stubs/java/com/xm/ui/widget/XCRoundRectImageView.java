// Stands in for the camera SDK's rounded image view (com.xm.ui.widget.XCRoundRectImageView).
package com.xm.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class XCRoundRectImageView extends AppCompatImageView {
    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRadius(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
