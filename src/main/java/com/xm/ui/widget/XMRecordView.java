/*
 * Draws a recording timeline strip: coloured blocks for recorded slots on top, then a fixed bottom
 * scale with tick marks and an optional time label. Callers push state through the setters
 * (setData, setTimeUnit, setShowTime, setShow) and nothing is drawn until setShow(true). The
 * setters do not invalidate, so the caller must request a redraw after changing them. Each char in
 * the data packs two consecutive slots, one per 4-bit nibble, and each nibble value picks a colour
 * from RecordInfo.color_type.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.xm.ui.widget.data.RecordInfo;

import demo.xm.com.libxmfunsdk.R;

public class XMRecordView extends View {

    /**
     * Height in pixels reserved under the blocks for the scale; blocks stop at getHeight() - 40
     * and ticks hang down from that line.
     */
    private static final int BOTTOM_LINE_HEIGHT = 40;
    /**
     * Rows of packed slot codes; rows are walked in order and their slots laid end to end across
     * the width, so a null row is skipped without using any slots.
     */
    private char[][] mRecordInfos;
    private String mShowTime;
    private Paint mPaint = new Paint();
    private Paint mLinePaint = new Paint();
    /**
     * Divisor for the block x positions; each slot spans 60 of these units across the full width.
     */
    private int mTimeUnit;
    private int mLineColor;
    private int mTimeTextColor;
    private float mTimeTextSize;
    private float mTimeBottomPadding;
    private float mTimeLineSize;
    private boolean mbShow = false;
    private boolean mbLast = false;
    private int mAlpha;

    public XMRecordView(Context context) {
        super(context);
        initData();
    }

    public XMRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeAxis);
        mLineColor = typedArray.getColor(R.styleable.TimeAxis_TimeLineColor, Color.GRAY);
        mTimeTextColor = typedArray.getColor(R.styleable.TimeAxis_TimeLineColor, Color.GRAY);
        mTimeTextSize = typedArray.getDimension(R.styleable.TimeAxis_TimeTextSize, 25);
        mTimeBottomPadding = typedArray.getDimension(R.styleable.TimeAxis_TimeTextSize, 5);
        mTimeLineSize = typedArray.getDimension(R.styleable.TimeAxis_TimeLineSize, 1.5f);
        mAlpha = typedArray.getInteger(R.styleable.TimeAxis_TimeAxisAlpha, 204);
        typedArray.recycle();
        // Must run after the attributes are read, because it copies the stroke width, alpha,
        // colour and text size fields into the paints.
        initData();
    }

    private void initData() {
        mPaint.setStrokeWidth(mTimeLineSize);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(mAlpha);
        mLinePaint.setStrokeWidth(mTimeLineSize);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setTextSize(mTimeTextSize);
    }

    public int getTimeUnit() {
        return mTimeUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While hidden, neither the blocks nor the scale are drawn.
        if (!mbShow) return;
        if (mRecordInfos != null && mRecordInfos.length > 0) {
            // 录像详细信息
            int mCurrentUnit = 0;
            for (char[] recordInfos : mRecordInfos) {
                if (recordInfos != null) {
                    for (int j = 0; j < recordInfos.length; j++) {
                        // The low nibble is the first slot of the pair. Values of 0, or values not
                        // below the colour table's length, draw nothing but still advance the slot
                        // counter, leaving a gap.
                        int MinRecType = recordInfos[j] & 0xF;
                        if (MinRecType < RecordInfo.color_type.length && MinRecType > 0) {
                            mPaint.setColor(RecordInfo.color_type[MinRecType]);
                            // Integer arithmetic: left edge = slot * 60 * width / mTimeUnit. With
                            // width 600 and mTimeUnit 3600, slot 3 spans x 30 to 40, so each slot
                            // is 10 px wide.
                            canvas.drawRect(mCurrentUnit * 60 * this.getWidth() / mTimeUnit, 0,
                                    (mCurrentUnit + 1) * 60 * this.getWidth() / mTimeUnit, this.getHeight() - BOTTOM_LINE_HEIGHT, mPaint);
                        }
                        mCurrentUnit++;
                        // The high nibble is the second slot; e.g. 0x21 draws colour 1 in slot n
                        // and colour 2 in slot n+1.
                        int MaxRecType = recordInfos[j] >> 4 & 0xF;
                        if (MaxRecType < RecordInfo.color_type.length && MaxRecType > 0) {
                            mPaint.setColor(RecordInfo.color_type[MaxRecType]);
                            canvas.drawRect(mCurrentUnit * 60 * this.getWidth() / mTimeUnit, 0,
                                    (mCurrentUnit + 1) * 60 * this.getWidth() / mTimeUnit, this.getHeight() - BOTTOM_LINE_HEIGHT, mPaint);
                        }
                        mCurrentUnit++;
                    }
                }
            }
        }

        // 绘制底部刻度
        canvas.drawLine(0, 1, getWidth(), 1, mLinePaint);
        canvas.drawLine(0, getHeight() - BOTTOM_LINE_HEIGHT, getWidth(), getHeight() - BOTTOM_LINE_HEIGHT, mLinePaint);
        canvas.drawLine(1, getHeight() - BOTTOM_LINE_HEIGHT, 1, getHeight(), mLinePaint);
        // Five short ticks at 1/6 to 5/6 of the width, each half the scale height (down to
        // getHeight() - 20).
        for (int i = 1; i < 6; i++) {
            canvas.drawLine(getWidth() * i / 6 ,getHeight() - BOTTOM_LINE_HEIGHT,
                    getWidth() * i / 6 , getHeight() - BOTTOM_LINE_HEIGHT / 2, mLinePaint);
        }
        if (mShowTime != null && mShowTime.length() > 0) {
            // Text is drawn at the left edge with its baseline raised by the bottom padding.
            canvas.drawText(mShowTime, 0, getHeight() - mTimeBottomPadding, mLinePaint);
        }
        super.onDraw(canvas);
    }

    public void setData(char[][] recordInfos) {
        this.mRecordInfos = recordInfos;
    }

    public void setLastTime(boolean value) {
        this.mbLast = value;
    }

    public void setShow(boolean value) {
        mbShow = value;
    }

    public void setShowTime(String time) {
        this.mShowTime = time;
    }

    public void setTimeUnit(int timeUnit) {
        this.mTimeUnit = timeUnit;
    }
}
