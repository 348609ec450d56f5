// Stand-in for the CalendarView library's CalendarView (com.haibin.calendarview, not served by any registry): a month calendar with
// marked (scheme) days, a selected day and listeners. The month view class comes from the layout attribute month_view
// (stubs/res/values/attrs.xml); without it a plain month view is used.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    /**
     * These year limits are fixed in this stub, and the range is checked only by year. The library
     * takes its range from the min_year and max_year attributes or from setRange, and that range
     * can also start or end partway through a year.
     */
    static final int MIN_YEAR = 1971;
    static final int MAX_YEAR = 2055;

    Map<String, Calendar> mSchemes = new HashMap<>();
    Calendar mSelected = Calendar.of(java.util.Calendar.getInstance());
    private final MonthViewPager mMonthViewPager;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarInterceptListener mInterceptListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /** @return true to refuse the day */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MonthView monthView = monthView(context, attrs);
        monthView.mCalendarView = this;
        mMonthViewPager = new MonthViewPager(context, this, monthView);
        addView(mMonthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthViewPager.show(mSelected.getYear(), mSelected.getMonth());
    }

    private static MonthView monthView(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        String name = a.getString(0);
        a.recycle();
        if (name == null) return new PlainMonthView(context);
        try {
            return (MonthView) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + name, e);
        }
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthViewPager;
    }

    /** Marks the days of the map, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        invalidateMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    void onDayClick(Calendar day) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        select(day.getYear(), day.getMonth(), day.getDay(), true, true);
    }

    /** Selects the day and shows its month. */
    void select(int year, int month, int day, boolean invokeListener, boolean isClick) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        mSelected = calendar;
        mMonthViewPager.show(year, month);
        invalidateMonth();
        if (invokeListener && mSelectListener != null) mSelectListener.onCalendarSelect(calendar, isClick);
    }

    void onMonthShown(int year, int month) {
        if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
    }

    private void invalidateMonth() {
        mMonthViewPager.getChildAt(0).invalidate();
    }

    /** Filled circle behind the selected day, a dot under marked days. */
    private static class PlainMonthView extends MonthView {

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
