// Stand-in for PickerView's TimePicker (org.jaaksi.pickerview, not served by any registry): a dialog of number wheels for the fields
// of its type (1 year, 2 month, 4 day, 8 hour, 16 minute, added together), held within a date range; OK hands the time to the listener.
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the time fields picked by the type bits as Android NumberPicker wheels in a plain
 * AlertDialog with Cancel and OK. PickerView instead draws its own wheel views inside its own
 * dialog, so the look, scrolling and styling here differ from the library's.
 */
public class TimePicker {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final OnTimeSelectListener mListener;
    private final long mStart;
    private final long mEnd;
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final AlertDialog mDialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStart;
        private long mEnd = new java.util.GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59).getTimeInMillis();
        private long mSelected = System.currentTimeMillis();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            mStart = startMillis;
            mEnd = endMillis;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            mSelected = millis;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }

    private TimePicker(Builder builder) {
        mListener = builder.mListener;
        mStart = builder.mStart;
        mEnd = builder.mEnd;
        LinearLayout row = new LinearLayout(builder.mContext);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if ((builder.mType & 1 << i) == 0) continue;
            mWheels[i] = new NumberPicker(builder.mContext);
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (i >= 3) mWheels[i].setFormatter(v -> String.format(Locale.ROOT, "%02d", v));
            mWheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> readWheels());
            row.addView(mWheels[i]);
        }
        mDialog = new AlertDialog.Builder(builder.mContext)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mListener.onTimeSelect(this, mSelected.getTime()))
                .create();
        setSelectedDate(builder.mSelected);
    }

    /** Whole minutes, held within the range. */
    public void setSelectedDate(long millis) {
        mSelected.setTimeInMillis(Math.max(mStart, Math.min(millis - millis % 60000, mEnd)));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mStart);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(mEnd);
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12},
                {1, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) continue;
            mWheels[i].setMinValue(ranges[i][0]);
            mWheels[i].setMaxValue(ranges[i][1]);
            mWheels[i].setValue(mSelected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        mDialog.show();
    }

    private int value(int field) {
        return mWheels[field] != null ? mWheels[field].getValue() : mSelected.get(FIELDS[field]) + (field == 1 ? 1 : 0);
    }

    private void readWheels() {
        Calendar c = (Calendar) mSelected.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, value(0));
        c.set(Calendar.MONTH, value(1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, value(3));
        c.set(Calendar.MINUTE, value(4));
        setSelectedDate(c.getTimeInMillis());
    }
}
