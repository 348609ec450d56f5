/*
 * Draws a vertical A to Z index and reports the letter under the finger. onDraw and onTouchEvent
 * both split the measured height into equal rows, one per entry of letters, so the drawn letter
 * and the touched row line up. selectPosition links the two, and the touched letter is tinted with
 * colorId. A touch down, and each move into a new row, vibrates, notifies the listener and
 * redraws.
 */
package com.xm.ui.widget.searchbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LetterView extends View {

    public List<String> letters;
    private Paint mPaint;
    /**
     * -1 means nothing is selected; the selection stays after the finger lifts.
     */
    private int selectPosition = -1;
    private OnLetterSelectListener listener;
    private int colorId = Color.RED;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData();
    }

    private void initData() {
        // Codes 65 to 90 give the 26 uppercase Latin letters A to Z.
        letters = new ArrayList<>();
        for (int i = 65; i < 91; i++) {
            letters.add(String.format(Locale.CHINA, "%c", i));
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        // Text size is in pixels.
        mPaint.setTextSize(32);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 40 ms on each selection.
        vibrator.vibrate(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = letters.size();
        for (int i = 0; i < size; i++) {
            float letterWidth = mPaint.measureText(letters.get(i));
            // Left offset that centers the letter horizontally.
            float cellWidth = (width - letterWidth) / 2;
            // Row height uses integer division, and i + 1 puts each baseline at the bottom of its
            // row; with height 520, letter 0 sits at y 20 and letter 25 at y 520.
            float cellHeight = (height / size) * (i + 1);
            if (selectPosition == i) {
                mPaint.setColor(colorId);
            } else {
                mPaint.setColor(Color.BLACK);
            }
            canvas.drawText(letters.get(i), cellWidth, cellHeight, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is twice the width of M, truncated before doubling; height keeps what the parent
        // measured.
        int width = (int) mPaint.measureText("M") * 2;
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int perHeight = getMeasuredHeight() / letters.size();
        // Uses the same row split as onDraw, so y / perHeight gives the index under the finger.
        int position = (int) (event.getY() / perHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (position < letters.size() && position >= 0) {
                    selectPosition = position;
                    vibrate();
                    if (listener != null) {
                        listener.onSelected(letters.get(position));
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves report only when the finger enters a different row, so holding within one
                // row fires once.
                if (selectPosition != position && position < letters.size() && position >= 0) {
                    selectPosition = position;
                    vibrate();
                    if (listener != null) {
                        listener.onSelected(letters.get(position));
                    }
                    postInvalidate();
                }
                break;
        }
        // Always consumes the event so move events keep arriving.
        return true;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public interface OnLetterSelectListener {
        void onSelected(String text);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

}
