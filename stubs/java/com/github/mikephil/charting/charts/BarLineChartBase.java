// Stand-in for MPAndroidChart 3.1's BarLineChartBase (com.github.mikephil.charting, not served by any registry): charts on x/y axes.
// The x range is widened by the viewport's zoom and dragged sideways; there is no pinch or double-tap zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private float mMaxHighlightDistance = 500f;
    private float mTransX;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public void setData(T data) {
        mTransX = 0;
        super.setData(data);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setMaxHighlightDistance(float distanceDp) {
        mMaxHighlightDistance = distanceDp;
    }

    // No pinch or double-tap zoom, no fling and no selection by dragging here.
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** Room in x units added on each side of the data (half a bar for bar charts). */
    protected float xSpace() {
        return 0;
    }

    protected abstract void drawData(Canvas canvas);

    /** Values are written only while fewer than 100 entries share the visible width. */
    protected boolean valuesAllowed() {
        return mData.getEntryCount() < 100 * mViewPortHandler.getScaleX();
    }

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width() * mViewPortHandler.getScaleX() - mTransX;
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Only custom minimums are read for either axis range, whereas MPAndroidChart also honours
        // a custom axis maximum.
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xSpace();
        mXMax = Math.max(mData.getXMax() + xSpace(), mXMin + 1);
        float spread = Math.max(mData.getYMax() - mData.getYMin(), 1f) * 0.1f;
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin() - spread;
        mYMax = Math.max(mData.getYMax() + spread, mYMin + 1);
        float yStep = step((mYMax - mYMin) / 5, mAxisLeft.getGranularity());

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(mAxisLeft.getTextSize()));
        float leftWidth = labelsWidth(mAxisLeft, yStep, text);
        text.setTextSize(dp(mAxisRight.getTextSize()));
        // The right axis is labelled from the left axis's range and step, whereas MPAndroidChart
        // scales each axis from the data sets bound to it.
        float rightWidth = labelsWidth(mAxisRight, yStep, text);
        mContent.left += leftWidth;
        mContent.right -= rightWidth;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        text.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mXAxis.isDrawLabelsEnabled() ? text.getFontSpacing() + dp(4) : 0;
        if (xBottom) mContent.bottom -= xLabelHeight;
        else mContent.top += xLabelHeight;
        mTransX = Math.min(mTransX, mContent.width() * (mViewPortHandler.getScaleX() - 1));

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, yStep, mContent.left - dp(4), Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, yStep, mContent.right + dp(4), Paint.Align.LEFT);

        int saved = canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        float xStep = step((mXMax - mXMin) / mViewPortHandler.getScaleX() / Math.max(2, (int) (mContent.width() / dp(45))), mXAxis.getGranularity());
        text.setTextSize(dp(mXAxis.getTextSize()));
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.BLACK);
        float labelY = xBottom ? mContent.bottom + dp(4) - text.ascent() : mContent.top - dp(4) - text.descent();
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? xStep / 2 : 0;
        for (float x = (float) Math.ceil(mXMin / xStep) * xStep + 0f; x <= mXMax; x += xStep) {
            if (mXAxis.isDrawGridLinesEnabled()) gridLine(canvas, mXAxis, px(x), mContent.top, px(x), mContent.bottom);
            if (mXAxis.isDrawLabelsEnabled()) canvas.drawText(mXAxis.getFormattedLabel(x), px(x + shift), labelY, text);
        }
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(saved);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(Color.GRAY);
        // Borders are gray here, whereas MPAndroidChart draws them black by default.
        if (mDrawBorders) canvas.drawRect(mContent, mPaint);
        // No y axis line is drawn here, whereas MPAndroidChart draws the line of an enabled y axis
        // by default.
        if (mXAxis.isEnabled()) {
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            float y = xBottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) {
            mPaint.setStrokeWidth(dp(1));
            canvas.drawLine(mContent.left, py(0), mContent.right, py(0), mPaint);
        }
    }

    private float labelsWidth(YAxis axis, float step, Paint text) {
        if (!axis.isDrawLabelsEnabled()) return 0;
        float width = 0;
        for (float y = (float) Math.ceil(mYMin / step) * step; y <= mYMax; y += step) {
            width = Math.max(width, text.measureText(axis.getFormattedLabel(y)));
        }
        return width + dp(8);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(axis.getTextSize()));
        text.setTextAlign(align);
        for (float y = (float) Math.ceil(mYMin / step) * step; y <= mYMax; y += step) {
            if (axis.isDrawGridLinesEnabled()) gridLine(canvas, axis, mContent.left, py(y), mContent.right, py(y));
            if (axis.isDrawLabelsEnabled()) canvas.drawText(axis.getFormattedLabel(y), x, py(y) - (text.ascent() + text.descent()) / 2, text);
        }
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        // Every grid line is light gray and 1dp wide here, whereas MPAndroidChart takes the colour
        // and width from the axis.
        mPaint.setColor(0xFFE0E0E0);
        mPaint.setPathEffect(axis.getGridDashedLine());
        canvas.drawLine(x0, y0, x1, y1, mPaint);
        mPaint.setPathEffect(null);
    }

    /** A step of 1, 2 or 5 times a power of ten near raw, and not under the granularity. */
    private static float step(float raw, float granularity) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * magnitude;
        return (float) Math.max(step, granularity);
    }

    @Override
    protected boolean onDrag(float dx) {
        if (!mDragEnabled || mViewPortHandler.getScaleX() <= 1f) return false;
        mTransX = Math.max(0, Math.min(mTransX + dx, mContent.width() * (mViewPortHandler.getScaleX() - 1)));
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    /** The entry nearest in x to the touch, within the highlight distance. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = dp(mMaxHighlightDistance);
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float distance = Math.abs(px(e.getX()) - x);
                if (distance <= bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[] {px(highlight.getX()), py(highlight.getY() * mPhaseY)};
    }
}
