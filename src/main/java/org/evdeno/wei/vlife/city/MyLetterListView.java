/*
 * Draws the index column of "#" and A to Z as grey, centred 12sp text. onMeasure asks for a size
 * based on the font's line spacing. onDraw then spreads the 27 characters evenly over whatever
 * height the view was actually given.
 */
package org.evdeno.wei.vlife.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The letter index column beside the city list: "#" and A to Z, spread over its height.
 */
public class MyLetterListView extends View {

    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is one and a half lines and the preferred height one line per
        // character; resolveSize still lets the parent's limits win.
        float line = paint.getFontSpacing();
        setMeasuredDimension(resolveSize((int) (line * 1.5f), widthMeasureSpec),
                resolveSize((int) (line * LETTERS.length()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each character gets an equal band of the real height, so with a height of 540 px each of
        // the 27 bands is 20 px.
        float line = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline sits at the bottom of the band, raised by the descent, so the glyph
            // stays inside its band. In a 20 px band, "A" at index 1 has its baseline at 40 minus
            // the descent.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, line * (i + 1) - paint.descent(), paint);
        }
    }
}
