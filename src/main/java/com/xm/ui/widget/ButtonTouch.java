/*
 * A tab-style button that inflates a layout holding an image, a text and two badge dots. The
 * constructor reads normal and selected images, text colors, backgrounds, padding, text size, line
 * limit and orientation from XML, and onFinishInflate applies them. Index 0 of each pair is the
 * normal state and index 1 the selected state; mBtnValue picks the entry shown at rest. A touch
 * listener shows the selected entries while pressed, restores the mBtnValue entries on release or
 * cancel, and reports a short press to the listener with the stored position.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

public class ButtonTouch extends LinearLayout {

    private static final float TITLE_TEXT_DEFAULT_SIZE = 12F;
    /**
     * Longest gap, in milliseconds, between down and up that still counts as a click.
     */
    private static final long CLICK_TIMES = 1000L;

    private LinearLayout mLayout;
    private ImageView mImage = null;
    private TextView mText = null;
    private ImageView mRedTip = null;   // 红点
    private ImageView mRedSecondTip = null; // 第二个红点

    /**
     * Index 0 is the normal state and index 1 the selected state; mBtnValue indexes these pairs,
     * so it must be 0 or 1.
     */
    private int[] mImageId = new int[2];
    /**
     * Holds color values read with getColor, not resource ids.
     */
    private int[] mTextId = new int[2];
    private int[] mBgId = new int[2];
    /**
     * Stored as start, end, top, bottom; the setPadding call in onFinishInflate reorders them to
     * left, top, right, bottom.
     */
    private int[] mPadding = new int[4];
    private int mBtnValue = 0;

    // UI
    private float mTextSize;
    private int maxLines;
    private float bottomTextTopPadding;  // TEXT TOP 间隙

    private String mTextStr;
    private int orientation;  // 垂直、水平


    private ViewGroup mContentLayout;


    private OnTabClickListener mOnTabClickListener;
    private int mPosition;  // mOnTabClickListener 回调返回 位置


    private long mCurClickDownTime;  // 点击 down 事件时间点（毫秒）


    public ButtonTouch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated views as children of this view, so the findViewById calls in
        // onFinishInflate can find them.
        LayoutInflater.from(context).inflate(R.layout.xm_ui_bottom_touch_btn, this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonTouch);

        mBtnValue = array.getInteger(R.styleable.ButtonTouch_BtValue, 0);
        mImageId[0] = array.getResourceId(R.styleable.ButtonTouch_BtImageNormalBg, 0);
        mImageId[1] = array.getResourceId(R.styleable.ButtonTouch_BtImageSelectedBg, 0);
        mTextId[0] = array.getColor(R.styleable.ButtonTouch_BtTextNormalColor, 0);
        mTextId[1] = array.getColor(R.styleable.ButtonTouch_BtTextSelectedColor, 0);
        mBgId[0] = array.getResourceId(R.styleable.ButtonTouch_BtBackgroundNor, 0);
        mBgId[1] = array.getResourceId(R.styleable.ButtonTouch_BtBackgroundSel, 0);

        mPadding[0] = (int) array.getDimension(R.styleable.ButtonTouch_BtPaddingStart, 0);
        mPadding[1] = (int) array.getDimension(R.styleable.ButtonTouch_BtPaddingEnd, 0);
        mPadding[2] = (int) array.getDimension(R.styleable.ButtonTouch_BtPaddingTop, 0);
        mPadding[3] = (int) array.getDimension(R.styleable.ButtonTouch_BtPaddingBottom, 0);
        mTextSize = array.getDimension(R.styleable.ButtonTouch_BtTextSize,
                UIUtils.sp2px(context, TITLE_TEXT_DEFAULT_SIZE));
        mTextStr = array.getString(R.styleable.ButtonTouch_BtText);

        // The default of Integer.MAX_VALUE leaves the line count unlimited unless BtMaxLines is
        // given.
        maxLines = array.getInt(R.styleable.ButtonTouch_BtMaxLines, Integer.MAX_VALUE);

        // Applied to the inner mLayout in onFinishInflate, setting how the image and text are
        // stacked.
        orientation = array.getInt(R.styleable.ButtonTouch_android_orientation, LinearLayout.HORIZONTAL);

        bottomTextTopPadding = array.getDimension(R.styleable.ButtonTouch_BtBottomTextTopPadding, 0);

        // Every attribute must be read before this; the array is not used afterwards.
        array.recycle();
    }

    public int getValue() {
        return this.mBtnValue;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mContentLayout = findViewById(R.id.rl_button_touch);
        mLayout = findViewById(R.id.ll_layout);
        mImage = findViewById(R.id.btn_iv);
        mText = findViewById(R.id.btn_tv);
        mRedTip = findViewById(R.id.red_tip);
        mRedSecondTip = findViewById(R.id.red_second_tip);

        // Zero means no background attribute was given, so the layout keeps its own background.
        if (mBgId[mBtnValue] != 0) {
            mContentLayout.setBackgroundResource(mBgId[mBtnValue]);
        }
        // Size, color, line limit and ellipsis are applied only when BtText is set; text set later
        // through setText keeps the layout's styling.
        if (mTextStr != null) {
            mText.setText(mTextStr);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mText.setTextColor(mTextId[mBtnValue]);
            mText.setMaxLines(maxLines);
            mText.setEllipsize(TextUtils.TruncateAt.END);  // 省略号

            if (bottomTextTopPadding != 0) {
                mText.setPadding(0, (int) bottomTextTopPadding, 0, 0);
            }

        }

        mImage.setImageResource(mImageId[mBtnValue]);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("event.getAction()--" + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Kept for the duration check when the finger is lifted.
                        mCurClickDownTime = System.currentTimeMillis();  // 记录 点击 down 时间

                        // A press always shows the selected entries, whatever mBtnValue is.
                        mImage.setImageResource(mImageId[1]);
                        mText.setTextColor(mTextId[1]);
                        if (mBgId[1] != 0) {
                            mContentLayout.setBackgroundResource(mBgId[1]);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mImage.setImageResource(mImageId[mBtnValue]);
                        mText.setTextColor(mTextId[mBtnValue]);
                        // After release the background, image and text all go back to the
                        // mBtnValue state.
                        if (mBgId[mBtnValue] != 0) {
                            mContentLayout.setBackgroundResource(mBgId[mBtnValue]);
                        }

                        // Example: down at 5000 ms and up at 5800 ms gives 800, so the callback
                        // fires; up at 6200 ms gives 1200, so it does not. Where the finger is
                        // lifted is not checked.
                        long curDur = System.currentTimeMillis() - mCurClickDownTime;
                        System.out.println("event.getAction()--" + curDur);
                        // 按下时间过长时不算点击
                        if (mOnTabClickListener != null && curDur <= CLICK_TIMES) {
                            mOnTabClickListener.onTabClick(v, mPosition);
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mImage.setImageResource(mImageId[mBtnValue]);
                        mText.setTextColor(mTextId[mBtnValue]);
                        if (mBgId[mBtnValue] != 0) {
                            mContentLayout.setBackgroundResource(mBgId[mBtnValue]);
                        }
                        break;
                }
                // Returning true consumes every event, so the view's own onTouchEvent and any
                // standard OnClickListener never run; clicks arrive only through setOnClick.
                return true;
            }
        });

        mLayout.setOrientation(orientation);
        mContentLayout.setPadding(mPadding[0], mPadding[2],
                mPadding[1], mPadding[3]);
    }

    /**
     * Setting both states keeps the image unchanged while pressed.
     */
    public void setImageResource(int image) {
        mImageId[0] = image;
        mImageId[1] = image;
        mImage.setImageResource(image);
    }

    /**
     * Reapplies the entry for the current mBtnValue, so the new background shows now only when
     * mBtnValue is 0.
     */
    public void setNormalBackground(int bg) {
        mBgId[0] = bg;
        mContentLayout.setBackgroundResource(mBgId[mBtnValue]);
    }

    /**
     * Only stored; it appears after the next release, cancel or setValue.
     */
    public void setNormalResource(int image) {
        mImageId[0] = image;
    }

    /**
     * Only stored; it appears after the next release, cancel or setValue.
     */
    public void setNormalTextColor(int color) {
        mTextId[0] = color;
    }

    public void setOnClick(OnTabClickListener onClick) {
        mOnTabClickListener = onClick;
    }


    /**
     * Returned as the position argument of onTabClick.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Shows at once only when mBtnValue is 1; otherwise it appears on the next press.
     */
    public void setSelectBackground(int bg) {
        mBgId[1] = bg;
        mContentLayout.setBackgroundResource(mBgId[mBtnValue]);
    }

    public void setSelectResource(int image) {
        mImageId[1] = image;
    }

    public void setSelectTextColor(int color) {
        mTextId[1] = color;
    }

    /**
     * 设置是否显示第二个红点
     *
     * @param isShow 是否显示
     */
    public void setShowRightRecondRedTip(boolean isShow) {
        if (mRedSecondTip != null) {
            mRedSecondTip.setVisibility(isShow ? VISIBLE : GONE);
        }
    }


    /**
     * 设置右上角是否显示红点
     *
     * @param isShow 是否显示
     */
    public void setShowRightTopRedTip(boolean isShow) {
        if (mRedTip != null) {
            mRedTip.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 设置 文案
     *
     * @param charSequence 文案
     */
    public void setText(CharSequence charSequence) {
        mText.setText(charSequence);
    }

    /**
     * Temporary; the next touch or setValue replaces it with a color from mTextId.
     */
    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    /**
     * Must be 0 or 1. The text color and image follow the new value, but the background keeps its
     * previous state until the next release or cancel.
     */
    public void setValue(int mBtnValue) {
        this.mBtnValue = mBtnValue;
        mText.setTextColor(mTextId[this.mBtnValue]);
        mImage.setImageResource(mImageId[this.mBtnValue]);
    }


    /**
     * 回调接口
     */
    public interface OnTabClickListener {
        /**
         * Called on release after a press of at most CLICK_TIMES, with this view and the position
         * from setPosition.
         */
        void onTabClick(View view, int position);
    }
}
