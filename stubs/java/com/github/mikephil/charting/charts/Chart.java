// Stand-in for MPAndroidChart 3.1's Chart (com.github.mikephil.charting, not served by any registry): the chart View with its data,
// no-data text, legend, animation, selection by tap and marker. No fling deceleration.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mExtraOffsets = new float[4];
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarker;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private final GestureDetector mGestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mHighlightPerTap) select(getHighlightByTouchPoint(e.getX(), e.getY()));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            return onDrag(dx);
        }
    });

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoDataPaint.setColor(0xFFF7BD33);
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(dp(12));
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    // Everything is worked out from the data on each draw.
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept here, whereas MPAndroidChart highlights every one it is
        // given.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        mNoDataPaint.setTypeface(typeface);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /**
     * The coefficient is ignored here, whereas MPAndroidChart uses it to slow a drag that carries
     * on after the finger lifts.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && mData != null && mGestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data with no entries also shows the no-data text here, whereas MPAndroidChart shows it
        // only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            return;
        }
        mContent.set(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]), getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        mLegend.draw(canvas, mContent, labels, colors, getResources().getDisplayMetrics().density);
        // The description is never drawn here, whereas MPAndroidChart draws an enabled description
        // in a corner of the chart.
        drawChart(canvas);
        if (mHighlight != null && mMarker != null) {
            float[] p = getMarkerPosition(mHighlight);
            mMarker.refreshContent(entryFor(mHighlight), mHighlight);
            mMarker.draw(canvas, p[0], p[1]);
        }
    }

    /** One legend entry per data set by default. */
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    /** Draws the data into mContent (the area left after offsets and legend). */
    protected abstract void drawChart(Canvas canvas);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract float[] getMarkerPosition(Highlight highlight);

    protected Entry entryFor(Highlight h) {
        for (Entry e : mData.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    protected boolean onDrag(float dx) {
        return false;
    }

    /** Tapping the selected value again, or nothing, clears the selection. */
    private void select(Highlight h) {
        if (h == null || mHighlight != null && h.getX() == mHighlight.getX() && h.getDataSetIndex() == mHighlight.getDataSetIndex()) {
            mHighlight = null;
            if (mListener != null) mListener.onNothingSelected();
        } else {
            mHighlight = h;
            if (mListener != null) mListener.onValueSelected(entryFor(h), h);
        }
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
