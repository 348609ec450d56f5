/*
 * A Floater whose marker is an ImageTextView with white text, built in createMarker as a fixed 60
 * by 60 box at the top-left. Callers then change its image and text through the setters.
 */
package com.xm.ui.widget.data;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.utils.XUtils;
import com.xm.ui.widget.ImageTextView;

class ImageTextViewFloater extends Floater<ImageTextView> {
    public ImageTextViewFloater(Context context, AttributeSet attrs, int defStyleAttr, String tag) {
        super(context, attrs, defStyleAttr, tag);
    }

    @Override
    protected void createMarker(Context context) {
        mMarker = new ImageTextView(context);
        mMarker.setTextColor(Color.WHITE);
        mMarker.setTextSize(XUtils.dp2px(getContext(), 12));
        // Padding goes only below the text, lifting it off the lower edge of the box.
        mMarker.getTextView().setPadding(0, 0, 0, XUtils.sp2px(getContext(),10));
        addView(mMarker, new LayoutParams(XUtils.sp2px(getContext(), 60), XUtils.sp2px(getContext(), 60), Gravity.LEFT | Gravity.TOP));
    }

    public void setBitmap(int resId) {
        // Zero is skipped, so the current image stays in place.
        if (resId != 0) {
            mMarker.setImageResource(resId);
        }
    }

    public void setOtherContent(CharSequence string) {
        mMarker.setText(string);
    }
}
