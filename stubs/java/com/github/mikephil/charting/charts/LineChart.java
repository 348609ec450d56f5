// Stand-in for MPAndroidChart 3.1's LineChart (com.github.mikephil.charting, not served by any registry): lines through the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(dp(mData.getValueTextSize()));
        text.setColor(mData.getValueTextColor());
        text.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY() * mPhaseY));
                else path.lineTo(px(e.getX()), py(e.getY() * mPhaseY));
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                // Dots take the line's colour and have no hole here, whereas MPAndroidChart uses
                // the set's circle colours and a white hole.
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY() * mPhaseY), dp(4), mPaint);
                if (set.isDrawValuesEnabled() && valuesAllowed()) {
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()), py(e.getY() * mPhaseY) - dp(6), text);
                }
            }
        }
        // Only the vertical highlight line is drawn here, whereas MPAndroidChart also adds a
        // horizontal one by default.
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(0xFFFFBB73);
            canvas.drawLine(px(mHighlight.getX()), mContent.top, px(mHighlight.getX()), mContent.bottom, mPaint);
        }
    }
}
