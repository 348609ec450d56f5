// Stand-in for MPAndroidChart 3.1's PieChart (com.github.mikephil.charting, not served by any registry): slices around a hole with
// centre text; a tapped slice is pushed out. No rotation by touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Touch rotation is always off in this stub, so the flag is ignored; the library's PieChart
     * turns slices by drag unless this is set false.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    /** One legend entry per slice. */
    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntries().size(); i++) {
            labels.add(set.getEntries().get(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    private float total() {
        float total = 0;
        for (PieEntry e : mData.getDataSets().get(0).getEntries()) total += e.getY();
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        float total = total();
        float cx = mContent.centerX(), cy = mContent.centerY();
        float shift = dp(set.getSelectionShift());
        mRadius = Math.max(0, Math.min(mContent.width(), mContent.height()) / 2 - shift);
        float gap = mRadius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0;
        float holeRadius = mDrawHole ? mRadius * mHoleRadius / 100 : 0;
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setTextAlign(Paint.Align.CENTER);
        RectF oval = new RectF();
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getY() / total * 360f * mPhaseY;
            float r = mRadius + (mHighlight != null && (int) mHighlight.getX() == i ? shift : 0);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2);
            float textRadius = (mRadius + holeRadius) / 2;
            float tx = cx + (float) Math.cos(mid) * textRadius, ty = cy + (float) Math.sin(mid) * textRadius;
            if (mDrawEntryLabels && e.getLabel() != null) {
                label.setColor(mEntryLabelColor);
                label.setTextSize(dp(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), tx, ty, label);
                ty -= label.ascent();
            }
            if (set.isDrawValuesEnabled()) {
                label.setColor(mData.getValueTextColor());
                label.setTextSize(dp(mData.getValueTextSize()));
                float value = mUsePercentValues ? e.getY() / total * 100 : e.getY();
                canvas.drawText(mData.getValueFormatter().getFormattedValue(value), tx, ty, label);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, mRadius * mTransparentCircleRadius / 100, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            label.setColor(Color.BLACK);
            label.setTextSize(dp(12));
            // The centre text is drawn as one line of plain text here, so line breaks and spans
            // are lost; the library lays it out over several lines inside the hole and keeps its
            // spans.
            canvas.drawText(mCenterText.toString(), cx, cy - (label.ascent() + label.descent()) / 2, label);
        }
    }

    /** The slice under the touch; its highlight x is the slice index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - mContent.centerX(), dy = y - mContent.centerY();
        if (Math.hypot(dx, dy) > mRadius) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angle = (angle % 360 + 360) % 360;
        float total = total();
        List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        for (int i = 0; i < entries.size(); i++) {
            angle -= entries.get(i).getY() / total * 360f;
            if (angle < 0) return new Highlight(i, entries.get(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        return mData.getDataSets().get(0).getEntries().get((int) h.getX());
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        float before = 0;
        for (int i = 0; i < (int) highlight.getX(); i++) before += entries.get(i).getY();
        double mid = Math.toRadians(mRotationAngle + (before + highlight.getY() / 2) / total() * 360f * mPhaseY);
        return new float[] {mContent.centerX() + (float) Math.cos(mid) * mRadius * 0.75f,
                mContent.centerY() + (float) Math.sin(mid) * mRadius * 0.75f};
    }
}
