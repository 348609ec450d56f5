// Stand-in for MPAndroidChart 3.1's BarChart (com.github.mikephil.charting, not served by any registry): bars with their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    // Only stacked bars are highlighted as a whole, and there are none here.
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /**
     * Bars are always padded by half a bar width here, whereas MPAndroidChart adds that padding
     * only after setFitBars(true).
     */
    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(mData.getValueTextSize()));
        text.setColor(mData.getValueTextColor());
        text.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
        List<BarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getEntries();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = entries.get(i);
                float left = px(e.getX() - half), right = px(e.getX() + half);
                float top = py(Math.max(e.getY(), 0) * mPhaseY), bottom = py(Math.min(e.getY(), 0) * mPhaseY);
                if (mDrawBarShadow) {
                    mPaint.setColor(0xFFD7D7D7);
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(0x78000000);
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
                if (set.isDrawValuesEnabled() && valuesAllowed()) {
                    // A negative bar's value is also placed at its top, which is its zero end,
                    // whereas MPAndroidChart places it past the bar's lower end.
                    float y = mDrawValueAboveBar ? top - dp(4) : top + dp(4) - text.ascent();
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), (left + right) / 2, y, text);
                }
            }
        }
    }
}
