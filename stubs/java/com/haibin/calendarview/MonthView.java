// Stand-in for the CalendarView library's MonthView (com.haibin.calendarview, not served by any registry): draws a month as a
// 6 x 7 grid of days starting on Sunday, handing each cell to the subclass's draw methods.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = paint(0xFF111111, 16);
    protected Paint mOtherMonthTextPaint = paint(0xFFE1E1E1, 16);
    protected Paint mCurDayTextPaint = paint(0xFFEE4444, 16);
    protected Paint mSelectTextPaint = paint(0xFFFFFFFF, 16);
    protected Paint mSchemeTextPaint = paint(0xFFFFFFFF, 16);
    protected Paint mCurMonthLunarTextPaint = paint(0xFF999999, 10);
    protected Paint mSelectedLunarTextPaint = paint(0xFFFFFFFF, 10);
    protected Paint mSchemePaint = paint(0xFF93ADE6, 0);
    protected Paint mSelectedPaint = paint(0xFF4B8BF5, 0);
    CalendarView mCalendarView;
    int mYear;
    int mMonth;

    public MonthView(Context context) {
        super(context);
    }

    private Paint paint(int color, float textSizeSp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
        return paint;
    }

    /** Called before each drawing, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** @return true to draw the scheme as well */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mCalendarView.mSelected);
    }

    /** The 42 days on show: from the Sunday on or before the 1st. */
    private Calendar[] days() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // The grid always starts on Sunday here. The library can be set to start its weeks on
        // Sunday, Monday or Saturday.
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        Calendar[] days = new Calendar[42];
        for (int i = 0; i < days.length; i++) {
            days[i] = Calendar.of(c);
            days[i].currentMonth = days[i].getMonth() == mMonth;
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    Calendar calendarAt(float x, float y) {
        int column = Math.min(6, (int) (x / Math.max(1, mItemWidth)));
        int row = Math.min(5, (int) (y / Math.max(1, mItemHeight)));
        return days()[row * 7 + column];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (6 * 56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        Calendar[] days = days();
        for (int i = 0; i < days.length; i++) {
            Calendar day = days[i];
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            Calendar scheme = mCalendarView.mSchemes.get(day.toString());
            boolean selected = isSelected(day);
            if (scheme != null) {
                day.schemeColor = scheme.schemeColor;
                day.schemeTextColor = scheme.schemeTextColor;
                if (day.schemeColor != 0) mSchemePaint.setColor(day.schemeColor);
                if (day.schemeTextColor != 0) mSchemeTextPaint.setColor(day.schemeTextColor);
                if (!selected || onDrawSelected(canvas, day, x, y, true)) onDrawScheme(canvas, day, x, y);
            } else if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, scheme != null, selected);
        }
    }
}
