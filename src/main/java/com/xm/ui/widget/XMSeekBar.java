/*
 * Builds a row with a BubbleSeekBar between optional text labels and images on the left and right.
 * The constructor inflates the layout and copies the styled attributes into fields.
 * onFinishInflate looks up the child views and applies those fields, leaving the layout's own
 * values wherever an attribute was absent. The public setters and getters then act on the child
 * views.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

/**
 * 公用的SeekBar封装
 */
public class XMSeekBar extends RelativeLayout {

    /**
     * Attribute values are held here between the constructor and onFinishInflate. For numbers and
     * ids, zero means the attribute was absent.
     */
    private String leftText;
    private String   rightText;
    private int max;
    private int progress;
    private int textColor;
    private float    textSize;
    private float    imageWidth;
    private float    imageHeight;
    private int    imageLeftResId;
    private int    imageRightResId;

    /**
     * These are assigned only in onFinishInflate and are null before then. The text, max and
     * progress methods check for that, while setLeftSrc and setRightSrc expect the views to be
     * assigned.
     */
    private BubbleSeekBar seekBar;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;

    public XMSeekBar(Context context) {
        this(context, null);
    }

    public XMSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XMSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The children exist once this inflate returns, but they are found and configured only
        // when onFinishInflate runs.
        LayoutInflater.from(context).inflate(R.layout.funsdk_layout_xm_seekbar, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XMSeekBar);
        leftText = a.getString(R.styleable.XMSeekBar_leftText);
        rightText = a.getString(R.styleable.XMSeekBar_rightText);

        // Without these attributes the bar uses a range of 0 to 100, starting at 0.
        max = a.getInteger(R.styleable.XMSeekBar_android_max,100);
        progress = a.getInteger(R.styleable.XMSeekBar_android_progress,0);
        // This is read as a resolved colour and later passed to setTextColor as-is; 0
        // means "keep the layout colour".
        textColor = a.getColor(R.styleable.XMSeekBar_android_textColor, 0);
        // getDimension returns pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX; 0 keeps the layout's size.
        textSize = a.getDimension(R.styleable.XMSeekBar_android_textSize, 0f);

        imageWidth = a.getDimension(R.styleable.XMSeekBar_imageWidth, 0f);
        imageHeight = a.getDimension(R.styleable.XMSeekBar_imageHeight, 0f);
        // getResourceId gives 0 when the attribute is unset, which the positive-id checks below
        // depend on.
        imageLeftResId = a.getResourceId(R.styleable.XMSeekBar_leftSrc, 0);
        imageRightResId = a.getResourceId(R.styleable.XMSeekBar_rightSrc, 0);
        a.recycle();
    }

    /**
     * Returns 0 until onFinishInflate has found the inner bar.
     */
    public int getProgress() {
        if(seekBar!=null) {
            return seekBar.getProgress();
        }
        return 0;
    }

    public BubbleSeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvLeft = (TextView) findViewById(R.id.seekbar_left_tv);
        tvRight = (TextView) findViewById(R.id.seekbar_right_tv);
        seekBar = (BubbleSeekBar) findViewById(R.id.bottom_seekbar);

        ivLeft = (ImageView) findViewById(R.id.seekbar_left_iv);
        ivRight = (ImageView) findViewById(R.id.seekbar_right_iv);

        tvRight.setText(rightText);
        tvLeft.setText(leftText);
        seekBar.setMax(max);
        seekBar.setProgress(progress);

        if (textSize != 0f) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != 0) {
            tvRight.setTextColor(textColor);
            tvLeft.setTextColor(textColor);
        }

        // The layout params are edited in place without requestLayout, which works because this
        // runs before the first layout pass. The float is truncated, e.g. 24.7 px becomes 24.
        if(imageWidth!=0){
            ViewGroup.LayoutParams ivLeftLP = ivLeft.getLayoutParams();
            if(ivLeftLP != null) {
                ivLeftLP.width = (int) imageWidth;
            }
            ViewGroup.LayoutParams ivRightLP = ivRight.getLayoutParams();
            if(ivRightLP != null) {
                ivRightLP.width = (int) imageWidth;
            }
        }
        // Height follows the same rule independently of width, so either can be overridden alone.
        if(imageHeight!=0){
            ViewGroup.LayoutParams ivLeftLP = ivLeft.getLayoutParams();
            if(ivLeftLP != null) {
                ivLeftLP.height = (int) imageHeight;
            }
            ViewGroup.LayoutParams ivRightLP = ivRight.getLayoutParams();
            if(ivRightLP != null) {
                ivRightLP.height = (int) imageHeight;
            }
        }
        if(imageLeftResId>0) {
            ivLeft.setImageResource(imageLeftResId);
        }
        if(imageRightResId>0) {
            ivRight.setImageResource(imageRightResId);
        }
    }

    /**
     * Ids of 0 or less are ignored. ivLeft must already be assigned, so call this only after
     * inflation has finished.
     */
    public void setLeftSrc(int resId){
        if(resId>0){
            imageLeftResId = resId;
            ivLeft.setImageResource(resId);
        }
    }

    public void setLeftText(String text){
        if(tvLeft!=null) {
            tvLeft.setText(text);
        }
    }

    /**
     * The value goes straight to the bar and is not stored in max, so a call made before
     * onFinishInflate is dropped rather than applied later.
     */
    public void setMax(int max) {
        if(seekBar!=null) {
            seekBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if(seekBar!=null) {
            seekBar.setProgress(progress);
        }
    }

    public void setRightSrc(int resId){
        if(resId>0){
            imageRightResId = resId;
            ivRight.setImageResource(resId);
        }
    }
    public void setRightText(String text){
        if(tvRight!=null) {
            tvRight.setText(text);
        }
    }
}
