// Stand-in for the CalendarView library's MonthViewPager (com.haibin.calendarview, not served by any registry): shows one month;
// a sideways fling turns the month and a tap picks a day.
package com.haibin.calendarview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MonthViewPager extends FrameLayout {

    private final CalendarView mCalendarView;
    private final MonthView mMonthView;
    private final GestureDetector mGestures;

    MonthViewPager(Context context, CalendarView calendarView, MonthView monthView) {
        super(context);
        mCalendarView = calendarView;
        mMonthView = monthView;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mCalendarView.onDayClick(mMonthView.calendarAt(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                int months = mMonthView.mYear * 12 + mMonthView.mMonth - 1 + (vx < 0 ? 1 : -1);
                if (months / 12 >= CalendarView.MIN_YEAR && months / 12 <= CalendarView.MAX_YEAR) show(months / 12, months % 12 + 1);
                return true;
            }
        });
    }

    /**
     * The smoothScroll argument is ignored, so the month changes at once. The library animates the
     * page change when smoothScroll is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        mCalendarView.select(year, month, day, invokeListener, false);
    }

    /** Shows the month, telling the month listener when it changes. */
    void show(int year, int month) {
        boolean changed = year != mMonthView.mYear || month != mMonthView.mMonth;
        mMonthView.mYear = year;
        mMonthView.mMonth = month;
        mMonthView.invalidate();
        if (changed) mCalendarView.onMonthShown(year, month);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event);
    }
}
