/*
 * A tab-style button that swaps its background between normal and selected images on press. While
 * pressed, it shows three ripple images that scale up and fade in a loop, each started 600 ms
 * after the previous one. Attributes are read in the constructor, child views are bound in
 * onFinishInflate, and touches on the background image drive actionDown and actionCancel. While up
 * gestures are disabled, releasing leaves the button pressed until actionUp, actionCancel or
 * clearState is called. A listener passed to setOnTouchListener is not attached to this layout;
 * instead it is called after the button's own handling and decides the return value.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

/**
 * 波动按钮
 */
public class RippleButton extends RelativeLayout implements View.OnTouchListener {
    /**
     * Default text size in sp; initView converts it to pixels.
     */
    private static final float TEXT_DEFAULT_SIZE = 12;    //默认12sp
    private ImageView mNormal;
    private ImageView mBack;
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mWave3;
    private TextView mTextView;
    private ViewGroup mLayoutContent;
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;

    private OnTouchListener mOnTouchLs;

    /**
     * Index 0 is the normal background, 1 the selected background, and 2 the ripple image; a
     * missing attribute leaves 0.
     */
    private int[] mImageId = new int[3];
    /**
     * Holds colors, not ids: index 0 for normal and 1 for selected, both black by default.
     */
    private int[] mTextId = new int[2];
    private String mText;
    private float mTextSize;
    /**
     * 1 while pressed, 0 otherwise. It is read only when onFinishInflate sets the text color, so
     * later presses do not change the color.
     */
    private int mBtnValue = 0;

    /**
     * Delay in milliseconds between the starts of consecutive waves.
     */
    private static final int OFFSET = 600;

    /**
     * When false, up and cancel events leave the button in its pressed state.
     */
    private boolean mUpGestureEnable = true;

    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    /**
     * Starts the second and third waves after their delays. clearWaveAnimation removes pending
     * messages, so a release within 1200 ms stops waves from starting after the clear.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE2_ANIMATION:
                    mWave2.startAnimation(mAnimationSet2);
                    break;

                case MSG_WAVE3_ANIMATION:
                    mWave3.startAnimation(mAnimationSet3);

                default:
                    break;
            }
        }
    };

    public RippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Each set scales from 1 to 1.5 about its center while fading from alpha 1 to 0.1 over 1800
     * ms, repeating without end. Each wave gets its own set so it can run from its own start time.
     */
    private AnimationSet initAnimationSet() {
        AnimationSet is = new AnimationSet(true);

        Animation sa = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1800);
        sa.setRepeatCount(-1);

        Animation aa = new AlphaAnimation(1.0f, 0.1f);
        aa.setDuration(1800);
        aa.setRepeatCount(-1);

        is.addAnimation(sa);
        is.addAnimation(aa);
        return is;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates the child layout directly into this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.xm_ui_ripple_tab_btn, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonCheck);
        mImageId[0] = a.getResourceId(R.styleable.ButtonCheck_NormalBkg, 0);
        mImageId[1] = a.getResourceId(R.styleable.ButtonCheck_SelectedBkg, 0);
        mImageId[2] = a.getResourceId(R.styleable.ButtonCheck_RippleRes, 0);

        mTextId[0] = a.getColor(R.styleable.ButtonCheck_TextNormalColor, Color.BLACK);
        mTextId[1] = a.getColor(R.styleable.ButtonCheck_TextSelectedColor, Color.BLACK);
        mTextSize = a.getDimension(R.styleable.ButtonCheck_TextSize, UIUtils.sp2px(context, TEXT_DEFAULT_SIZE));
        mText = a.getString(R.styleable.ButtonCheck_Text);
        a.recycle();

        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();
    }

    /**
     * Same effect as actionUp: restores the normal look and stops every wave.
     */
    public void actionCancel() {
        mBtnValue = 0;
        mNormal.setImageResource(mImageId[0]);

        mWave1.setVisibility(View.INVISIBLE);
        mWave2.setVisibility(View.INVISIBLE);
        mWave3.setVisibility(View.INVISIBLE);

        setPressed(false);
        clearWaveAnimation();
    }

    /**
     * Shows the selected background and starts the staggered waves.
     */
    public void actionDown() {
        mBtnValue = 1;
        mNormal.setImageResource(mImageId[1]);

        mWave1.setVisibility(View.VISIBLE);
        mWave2.setVisibility(View.VISIBLE);
        mWave3.setVisibility(View.VISIBLE);

        setPressed(true);
        showWaveAnimation();
    }

    public void actionUp() {
        mBtnValue = 0;
        mNormal.setImageResource(mImageId[0]);

        mWave1.setVisibility(View.INVISIBLE);
        mWave2.setVisibility(View.INVISIBLE);
        mWave3.setVisibility(View.INVISIBLE);

        setPressed(false);
        clearWaveAnimation();
    }

    /**
     * Re-enables up gestures and releases the button.
     */
    public void clearState() {
        mUpGestureEnable = true;
        actionCancel();
    }

    public void clearWaveAnimation() {
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();

        mHandler.removeMessages(MSG_WAVE2_ANIMATION);
        mHandler.removeMessages(MSG_WAVE3_ANIMATION);
    }

    public boolean isUpGestureEnable() {
        return mUpGestureEnable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNormal = (ImageView) findViewById(R.id.iv_ripple_bg);
        mWave1 = (ImageView) findViewById(R.id.iv_ripple_action_1);
        mWave2 = (ImageView) findViewById(R.id.iv_ripple_action_2);
        mWave3 = (ImageView) findViewById(R.id.iv_ripple_action_3);

        mTextView = (TextView) findViewById(R.id.tab_tv);
        mLayoutContent = (ViewGroup) findViewById(R.id.fl_content);

        // Without a text attribute, the text view is hidden.
        if (mText != null) {
            mTextView.setText(mText);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTextView.setTextColor(mTextId[mBtnValue]);
        } else {
            mTextView.setVisibility(GONE);
        }

        // Only the background image receives touches; touches elsewhere on this layout do not
        // press the button.
        mNormal.setOnTouchListener(this);
        mNormal.setImageResource(mImageId[0]);

        mWave1.setImageResource(mImageId[2]);
        mWave2.setImageResource(mImageId[2]);
        mWave3.setImageResource(mImageId[2]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With up gestures disabled, lifting the finger keeps the waves running.
                if (mUpGestureEnable) {
                    actionCancel();
                }
                break;
            default:
                break;
        }

        // The outside listener's result becomes this handler's result; without one, the gesture is
        // always consumed.
        if (mOnTouchLs != null) {
            return mOnTouchLs.onTouch(v, event);
        } else {
            return true;
        }
    }

    /**
     * Gives the content area the height left after the text. Example: 200 with 40 px of text gives
     * 160. The text height is 0 before layout or while the text is hidden. A non-positive value
     * restores wrap_content.
     */
    public void setMaxHeight(int height) {
        int h = mTextView.getHeight();

        ViewGroup.LayoutParams lp = mLayoutContent.getLayoutParams();
        if (lp != null) {
            if (height > 0) {
                lp.height = height - h;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        mLayoutContent.requestLayout();
    }

    /**
     * Only stores the listener; onTouch calls it after the button's own handling.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchLs = l;
    }

    /**
     * 设置tab文本的阴影样式
     * @param dx 在x轴方向上阴影的偏移距离
     * @param dy 在y轴方向上阴影的偏移距离
     * @param shadowColor 阴影颜色
     * @param shadowRadius 阴影半径大小
     */
    public void setRippleButtonTextShadowStyle(float dx, float dy, int shadowColor, float shadowRadius) {
        if (mTextView != null) {
            mTextView.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
    }

    /**
     * 设置tab文本内容
     * @param text 文本内容
     */
    public void setTabText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * 设置文本的位置偏移
     * @param left left偏移距离
     * @param top top偏移距离
     * @param right right偏移距离
     * @param bottom bottom偏移距离
     */
    public void setTabTextMargin(int left, int top, int right, int bottom) {
        if (mTextView != null) {
            // The text view's layout params must be LinearLayout params, or this cast fails.
            LinearLayout.LayoutParams parentParams
                    = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
            parentParams.setMargins(left, top, right, bottom);
            mTextView.setLayoutParams(parentParams);
            mTextView.requestLayout();
        }
    }

    /**
     * Disable this to keep the pressed state after release until the caller ends it.
     */
    public void setUpGestureEnable(boolean enable) {
        mUpGestureEnable = enable;
    }

    /**
     * The waves start at 0, 600 and 1200 ms after the press.
     */
    public void showWaveAnimation() {
        mWave1.startAnimation(mAnimationSet1);

        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 2);
    }
}
