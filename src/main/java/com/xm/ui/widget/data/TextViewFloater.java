/*
 * A Floater whose marker is a wrap-content TextView with centred white text on the cover_gray
 * colour. It shows either free text or a percentage.
 */
package com.xm.ui.widget.data;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

public class TextViewFloater extends Floater<TextView> {
    public TextViewFloater(Context context, AttributeSet attrs, int defStyleAttr, String tag) {
        super(context, attrs, defStyleAttr, tag);
    }

    @Override
    protected void createMarker(Context context) {
        mMarker = new TextView(context);
        mMarker.setTextColor(Color.WHITE);
        mMarker.setGravity(Gravity.CENTER);
        mMarker.setBackgroundColor(getResources().getColor(R.color.cover_gray));
        addView(mMarker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
    }

    public void setOtherContent(String string) {
        mMarker.setText(string);
    }

    public void setProgressText(int progress) {
        // Appends a percent sign, so 42 shows as "42%". There is no range check, so 150 or -5
        // appear as given.
        mMarker.setText(progress+"%");
    }
}
