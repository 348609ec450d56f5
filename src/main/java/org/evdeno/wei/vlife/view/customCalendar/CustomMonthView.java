/*
 * Draws each day cell of a month calendar grid: a filled circle set 9dp above the cell centre for
 * the selected day, a scheme-coloured circle for marked days, the day number, and a localized
 * "today" label under today's number. onPreviewHook sizes the circle from the cell size, and
 * onDrawText decides per cell which paint and background apply, calling onDrawSelected itself when
 * needed. The static mCurrentCalendar is shared by every instance and remembers the last selected
 * day drawn; once it is set, today's cell stops getting the selection circle automatically.
 */
package org.evdeno.wei.vlife.view.customCalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.blankj.utilcode.util.ConvertUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class CustomMonthView extends MonthView {

    private int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    /**
     * Static, so a selection recorded by one month page also changes how today is drawn on every
     * other page; it is never reset to null here.
     */
    private static Calendar mCurrentCalendar;
    private Paint mCurrentDayPaint=new Paint();
    private Paint mSchemeBasicPaint=new Paint();
    private float mSchemeBaseLine;
    private float mCircleRadius;
    private float mPointRadius;
    private int mPadding;
    public CustomMonthView(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 7dp at density 3 gives
     * 21.5, stored as 21.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initPaint(Context context) {
        mCircleRadius=dipToPx(getContext(), 7);
        mPadding=dipToPx(getContext(),10);

        mPointRadius=dipToPx(context, 2);

        mSchemeTextPaint.setTextSize(dipToPx(context, 11));
        Paint.FontMetrics baseMetrics =mSchemeBasicPaint.getFontMetrics();
        // Baseline is derived from mSchemeBasicPaint's font metrics plus the 7dp circle radius and
        // 1dp extra.
        mSchemeBaseLine=mCircleRadius - baseMetrics.descent + (baseMetrics.bottom - baseMetrics.top) / 2 + dipToPx(getContext(), 1);
    }

    /**
     * 绘制标记的日期
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y){
        // Selected cells already get the selection circle, so no scheme circle is drawn over them.
        if(!isSelected(calendar)){
            // Today keeps its scheme circle suppressed only while no selection has been recorded,
            // because onDrawText then draws the selection circle there instead.
            if(!calendar.isCurrentDay()||mCurrentCalendar!=null){
                // Same 0.5dp right and 9dp up offset as onDrawSelected, so both circles sit in the
                // same spot above the number.
                int sxoff= ConvertUtils.dp2px(0.5f);
                int syoff= ConvertUtils.dp2px(-9);
                int cx = x + mItemWidth / 2+sxoff;
                int cy = y + mItemHeight / 2+syoff;
                mSchemePaint.setColor(calendar.getSchemeColor());
                canvas.drawCircle(cx, cy, mRadius * 0.65f, mSchemePaint);
            }
        }

    }

    /**
     * 绘制选中的日期
     *
     * @param canvas   画布
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @return true 则绘制onDrawScheme，因为这里背景色不是是互斥的，所以返回true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {


        int sxoff= ConvertUtils.dp2px(0.5f);
        int syoff= ConvertUtils.dp2px(-9);
        int cx = x + mItemWidth / 2+sxoff;
        int cy = y + mItemHeight / 2+syoff;
        // Radius is 65% of mRadius, e.g. mRadius 50 gives a 32.5px circle.
        canvas.drawCircle(cx, cy, mRadius * 0.65f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        mCurMonthTextPaint.setColor(0xff999999);
        mSchemeTextPaint.setColor(0xFFffffff);
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        boolean isDrawTop=false;
        // Today is treated like the selected day until any day has been selected.
        if(isSelected||(calendar.isCurrentDay()&&mCurrentCalendar==null)){
            isDrawTop=true;
        }
        if(isDrawTop){


            // Draws the circle only while nothing is recorded, so in that state today and the
            // selected cell both get it.
            if(mCurrentCalendar==null){
                onDrawSelected(canvas,calendar,x,y,true);
            }

            if(isSelected){
                // Recording happens after the circle check, so the first selected cell in a pass
                // still gets its circle from here.
                mCurrentCalendar=calendar;
            }
            // top is y minus a sixth of the cell height, lifting the number above the usual text
            // baseline.
            canvas.drawText(String.valueOf(calendar.getDay()),cx,mTextBaseLine + top,mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,  mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        if(calendar.isCurrentDay()){
            // The today label sits a fifth of the cell height plus 2px below the cell's y, using
            // the selected lunar paint when the cell is highlighted.
            canvas.drawText(YBTools.localized(R.string.today), cx,  mTextBaseLine + y + mItemHeight / 5.0f+2, isDrawTop ? mSelectedLunarTextPaint :
                    mCurMonthLunarTextPaint);
        }
    }
    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply: a 110px minimum side gives 110/11=10, then
        // 10*5=50.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }
}
