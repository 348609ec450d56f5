// Stand-in for PickerView's OptionPicker (org.jaaksi.pickerview, not served by any registry): a dialog of linked wheels, each
// column listing the sub-options of the option chosen in the column before; OK hands the choice to the listener.
package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Shows the linked option columns as Android NumberPicker wheels in a plain AlertDialog with
 * Cancel and OK. PickerView instead draws its own wheel views inside its own dialog, so the look,
 * scrolling and styling here differ from the library's.
 */
public class OptionPicker {

    private final OnOptionSelectListener mListener;
    private final NumberPicker[] mWheels;
    private final AlertDialog mDialog;
    private List<? extends OptionDataSet> mData = Collections.emptyList();

    public interface OnOptionSelectListener {
        /** Columns without options give position -1 and null data. */
        void onOptionSelect(OptionPicker picker, int[] selectedPositions, OptionDataSet[] selectedDatas);
    }

    public static class Builder {
        private final Context mContext;
        private final int mHierarchy;
        private final OnOptionSelectListener mListener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            mContext = context;
            mHierarchy = hierarchy;
            mListener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }

    private OptionPicker(Builder builder) {
        mListener = builder.mListener;
        mWheels = new NumberPicker[builder.mHierarchy];
        LinearLayout row = new LinearLayout(builder.mContext);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < mWheels.length; i++) {
            int column = i;
            mWheels[i] = new NumberPicker(builder.mContext);
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> fill(column + 1));
            row.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        mDialog = new AlertDialog.Builder(builder.mContext)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm())
                .create();
    }

    public void setData(List<? extends OptionDataSet> data) {
        mData = data;
        fill(0);
    }

    public void show() {
        mDialog.show();
    }

    /** Refills the wheels from column `from` on, each with the subs of the option chosen before it. */
    private void fill(int from) {
        List<? extends OptionDataSet> options = mData;
        for (int i = 0; i < mWheels.length; i++) {
            int count = options == null ? 0 : options.size();
            if (i >= from) {
                String[] names = new String[count];
                for (int j = 0; j < count; j++) {
                    CharSequence text = options.get(j).getCharSequence();
                    names[j] = text == null ? "" : text.toString();
                }
                mWheels[i].setDisplayedValues(null);
                mWheels[i].setMinValue(0);
                mWheels[i].setMaxValue(Math.max(0, count - 1));
                mWheels[i].setDisplayedValues(count == 0 ? null : names);
                mWheels[i].setValue(0);
                mWheels[i].setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            }
            options = count == 0 ? null : options.get(mWheels[i].getValue()).getSubs();
        }
    }

    private void confirm() {
        int[] positions = new int[mWheels.length];
        OptionDataSet[] chosen = new OptionDataSet[mWheels.length];
        List<? extends OptionDataSet> options = mData;
        for (int i = 0; i < mWheels.length; i++) {
            boolean empty = options == null || options.isEmpty();
            positions[i] = empty ? -1 : mWheels[i].getValue();
            chosen[i] = empty ? null : options.get(positions[i]);
            options = empty ? null : chosen[i].getSubs();
        }
        mListener.onOptionSelect(this, positions, chosen);
    }
}
