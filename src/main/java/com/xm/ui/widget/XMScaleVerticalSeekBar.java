/*
 * Wraps an XMScaleSeekBar with an ImageTextView label that shows a zoom factor beside the finger
 * while the bar is dragged. The constructor chain inflates the layout and applies styled
 * attributes to the inner bar. onFinishInflate then installs a touch listener that moves and
 * updates the label. The other public methods forward straight to the inner bar, so its progress
 * and step counts are the only state.
 */
package com.xm.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.utils.XUtils;

import demo.xm.com.libxmfunsdk.R;

public class XMScaleVerticalSeekBar extends LinearLayout {
    private ImageTextView mImgTextView;
    private XMScaleSeekBar mXmScaleSeekBar;

    public XMScaleVerticalSeekBar(Context context) {
        this(context, null);
    }

    public XMScaleVerticalSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMScaleVerticalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XMScaleVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        // Fallback values for any attribute that is absent; each is replaced from the styled
        // attributes below.
        int itemBackground = getResources().getColor(R.color.wnd_cover_gray);
        int pointColor = -1;
        int subCount = 7;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleSeekBar);
        if (a != null) {
            // The background is read as a raw integer with getInteger rather than through
            // getColor, with the gray resource colour as the fallback.
            itemBackground = a.getInteger(R.styleable.ScaleSeekBar_android_itemBackground, getResources().getColor(R.color.wnd_cover_gray));
            pointColor = a.getColor(R.styleable.ScaleSeekBar_pointColor, -1);
            subCount = a.getInteger(R.styleable.ScaleSeekBar_subCount, 7);
            a.recycle();
        }
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.funsdk_layout_scale_vertical_seekbar, this);
        mImgTextView = (ImageTextView) view.findViewById(R.id.image_text_view);
        mXmScaleSeekBar = (XMScaleSeekBar) view.findViewById(R.id.scale_vertical_seekbar);

        // The label is sized in code as a fixed 60x60 box with 10 of right padding on its text,
        // converted from sp, overriding the layout's values.
        mImgTextView.setTextSize(XUtils.dp2px(getContext(), 12));
        mImgTextView.getTextView().setPadding(0, 0, XUtils.sp2px(getContext(), 10), 0);
        mImgTextView.setLayoutParams(new LinearLayout.LayoutParams(XUtils.sp2px(getContext(), 60),
                XUtils.sp2px(getContext(), 60)));

        mXmScaleSeekBar.setBgColor(itemBackground);
        mXmScaleSeekBar.setPointColor(pointColor);
        mXmScaleSeekBar.setSubCount(subCount);
        // The small step count is fixed at 5 rather than read from attributes, and it is the
        // divisor of the zoom label, so every 5 progress units add 1.0X.
        mXmScaleSeekBar.setSmallSubCount(5);
    }

    public int getProgress() {
        return mXmScaleSeekBar.getProgress();
    }

    public int getSmallSubCount() {
        return mXmScaleSeekBar.getSmallSubCount();
    }

    public int getSubCount() {
        return mXmScaleSeekBar.getSubCount();
    }

    public boolean isMoving() {
        return mXmScaleSeekBar.isMoving();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inner bar already exists here because init ran in the constructor, so the listener
        // can be attached directly.
        mXmScaleSeekBar.setOnSeekBarTouchListener(new XMScaleSeekBar.OnSeekBarTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event, float eventY) {
                // Only DOWN and MOVE update the label and UP or CANCEL hide it; any other action,
                // such as an extra pointer, is ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Centres the label on the touch point: eventY minus half its measured
                        // height, halved as an int, e.g. eventY 300 and height 61 give 270.
                        mImgTextView.setY(eventY - mImgTextView.getMeasuredHeight() / 2);
                        // The label reads progress / smallSubCount + 1 to one decimal, e.g.
                        // progress 7 with 5 small steps gives 2.4X and progress 0 gives 1.0X;
                        // String.format uses the default locale, so the decimal separator follows
                        // the device.
                        mImgTextView.setText(String.format("%.1fX", (1.0f * mXmScaleSeekBar.getProgress() / (mXmScaleSeekBar.getSmallSubCount() * 1.0f)) + 1.0f));
                        mImgTextView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // INVISIBLE rather than GONE keeps the label's space in the row, so
                        // showing it again does not shift the bar.
                        mImgTextView.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mImgTextView.setY(eventY - mImgTextView.getMeasuredHeight() / 2);
                        mImgTextView.setText(String.format("%.1fX", (1.0f * mXmScaleSeekBar.getProgress() / (mXmScaleSeekBar.getSmallSubCount() * 1.0f)) + 1.0f));
                        break;
                }
            }
        });
    }

    public void setOnScaleSeekBarListener(XMScaleSeekBar.OnScaleSeekBarListener l) {
        mXmScaleSeekBar.setOnScaleSeekBarListener(l);
    }

    public void setProgress(int progress) {
        mXmScaleSeekBar.setProgress(progress);
    }

    public void setSmallSubCount(int smallSubCount) {
        mXmScaleSeekBar.setSmallSubCount(smallSubCount);
    }

    public void setSubCount(int subCount) {
        mXmScaleSeekBar.setSubCount(subCount);
    }
}
