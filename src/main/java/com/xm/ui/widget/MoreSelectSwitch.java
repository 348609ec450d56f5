/*
 * Draws a pill-shaped switch made of switchCount equal square slots, with a white thumb that
 * slides between them, using no child views. onMeasure sizes the view from its measured height, so
 * each slot is as wide as the content height, and it derives itemWidth from that. Touches and
 * setSwitchState change switchState and drive a ValueAnimator. The animator moves animationWidth,
 * the thumb's pixel offset, and animationAlpha, the opacity of the open-color fill. onDraw renders
 * only from those two fields and itemWidth, so they have to stay in step with switchState.
 */
package com.xm.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.xm.uilibrary.R;

/**
 * 多选开关view（ToggleButton效果）
 *
 */
public class MoreSelectSwitch extends View implements View.OnTouchListener {

    /**
     * 默认开关数量
     */
    private static final int SWITCH_DEFAULT_COUNT = 3;

    /**
     * 开启开关颜色
     */
    private int openColorId;

    /**
     * 关闭开关颜色
     */
    private int closeColorId;
    private Paint paint;

    /**
     * 开关数量
     */
    private int switchCount = SWITCH_DEFAULT_COUNT;

    /**
     * Zero-based index of the selected slot, kept from 0 to switchCount - 1.
     */
    private int switchState = 0;

    /**
     * 单个switch宽度
     */
    private int itemWidth;

    /**
     * 动画滑动宽度
     */
    private int animationWidth;

    /**
     * 动画滑动颜色透明度
     */
    private int animationAlpha;

    /**
     * 滑动动画
     */
    private ValueAnimator animators;

    /**
     * Measured width and height and the total horizontal and vertical padding. setSwitchCount
     * reuses height and the padding totals to resize without waiting for a new measure.
     */
    private int width;
    private int height;
    private int xPad;
    private int yPad;

    /**
     * 支持gradient
     */
    private boolean isSupportGradient;

    /**
     * 动画时间间隔
     */
    private int animationDuration;

    private OnMoreSelSwitchClickListener onMoreSelSwitchClickListener;

    /**
     * Falls back to theme_color for the open color, btn_unselected for the closed color, gradient
     * on and 200 ms duration. The view registers itself as its own touch listener, so taps are
     * handled in onTouch.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreSelectSwitch);
        if (typedArray != null) {
            switchCount = typedArray.getInteger(R.styleable.MoreSelectSwitch_SwitchCount, SWITCH_DEFAULT_COUNT);
            openColorId = typedArray.getColor(R.styleable.MoreSelectSwitch_OpenColor, context.getResources().getColor(R.color.theme_color));
            closeColorId = typedArray.getColor(R.styleable.MoreSelectSwitch_CloseColor, context.getResources().getColor(R.color.btn_unselected));
            isSupportGradient = typedArray.getBoolean(R.styleable.MoreSelectSwitch_SupportGradient, true);
            animationDuration = typedArray.getInteger(R.styleable.MoreSelectSwitch_Duration, 200);

            typedArray.recycle();
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setClickable(true);
        setOnTouchListener(this);
    }

    public MoreSelectSwitch(Context context) {
        this(context, null);
    }

    public MoreSelectSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreSelectSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 启动动画
     */
    private void startAnimator(int stateFrom, int stateTo) {
        // Before the first measure itemWidth is 0, so nothing animates. A state that does not
        // change also skips the animation.
        if (itemWidth <= 0 || stateFrom == stateTo) {
            return;
        }
        // Animates the thumb offset in pixels. With itemWidth 60, going from state 0 to state 2
        // runs from 0 to 120.
        animators = ValueAnimator.ofInt(stateFrom * itemWidth, stateTo * itemWidth);
        animators.setDuration(animationDuration);
        animators.setInterpolator(new LinearInterpolator());
        animators.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animationWidth = (Integer) valueAnimator.getAnimatedValue();
                // Alpha scales with the offset over the full travel. With count 3 and itemWidth
                // 60, an offset of 60 gives 60/120*255 = 127, and the last slot gives 255.
                animationAlpha = (int) (animationWidth * 1f / (itemWidth * (switchCount - 1) * 1f) * 255);
                postInvalidate();
            }
        });
        animators.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimator() {
        // Cancelling and clearing the animator lets a new tap start from the settled position
        // instead of the offset it had reached.
        if (animators != null) {
            animators.cancel();
            animators = null;
        }
    }

    /**
     * 获取动画时间间隔
     */
    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * 获取数量
     */
    public int getSwitchCount() {
        return switchCount;
    }

    /**
     * 获取状态
     */
    public int getSwitchState() {
        return this.switchState;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The closed-color track is two half-circle arcs joined by a rectangle, all with height
        // itemWidth.
        paint.setColor(closeColorId);
        //左半圆
        canvas.drawArc(new RectF(0, 0, itemWidth, itemWidth), 90, 180, false, paint);
        //中间背景
        canvas.drawRect(new RectF(itemWidth/2, 0, width - itemWidth/2, itemWidth), paint);
        //右半圆
        canvas.drawArc(new RectF(width - itemWidth, 0, width, itemWidth), 270, 180, false, paint);

        if (switchState >= 0) {
            paint.setColor(openColorId);
            // With gradient on, the open fill fades in as the thumb moves right. At state 0 the
            // fill also uses animationAlpha, which is 0 once settled, so the fill disappears.
            // Otherwise the fill is fully opaque.
            if (isSupportGradient || switchState == 0) {
                paint.setAlpha(animationAlpha);
            } else {
                paint.setAlpha(255);
            }
            canvas.drawArc(new RectF(0, 0, itemWidth, itemWidth), 90, 180, false, paint);
            // The extra pixel makes the rectangle overlap the right arc.
            canvas.drawRect(new RectF(itemWidth/2, 0, itemWidth/2 + animationWidth + 1, itemWidth), paint);
            canvas.drawArc(new RectF(animationWidth, 0, animationWidth + itemWidth, itemWidth), 270, 180, false, paint);
        }

        paint.setColor(Color.WHITE);
        // The thumb radius is 5 px less than half a slot, which leaves a ring of track showing
        // around it.
        canvas.drawCircle(animationWidth+itemWidth/2, itemWidth/2, itemWidth/2-5, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        xPad = getPaddingLeft() + getPaddingRight();
        yPad = getPaddingTop() + getPaddingBottom();
        height = getMeasuredHeight();
        // Example: measured height 60, no padding, count 3 gives width 180 and itemWidth 60. The
        // incoming width spec is replaced.
        width = (height - yPad) * switchCount + xPad;
        itemWidth = width / switchCount;

        setMeasuredDimension(width, height);

        // Skips the update when the count is 1, since switchCount - 1 would be 0 in the divisor,
        // and when the view is not yet measured. Otherwise the thumb is re-placed after each
        // measure.
        if (switchCount > 1 && itemWidth > 0) {
            animationWidth = switchState * itemWidth;
            animationAlpha = (int) (animationWidth * 1f / (itemWidth * (switchCount - 1)) * 255);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        // Only ACTION_DOWN acts, so the state changes on press, not on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAnimator();
            // Snaps the thumb to the current state before the state changes, so the new animation
            // starts from a settled position.
            if (switchCount > 1 && itemWidth > 0) {
                animationWidth = switchState * itemWidth;
                animationAlpha = (int) (animationWidth * 1f / (itemWidth * (switchCount - 1)) * 255);
                postInvalidate();
            }
            int stateBef = switchState;
            // With 3 or more slots the touched slot comes from x: with itemWidth 60, x = 130 gives
            // slot 2. With fewer slots each press advances cyclically, so count 2 toggles 0, 1, 0.
            if (switchCount >= 3) {
                switchState = (int) (event.getX() / itemWidth);
            } else {
                switchState += 1;
                switchState = switchState % switchCount;
            }
            startAnimator(stateBef, switchState);
            // The listener fires at once, before the animation finishes.
            if (onMoreSelSwitchClickListener != null) {
                onMoreSelSwitchClickListener.onMoreClick(this, switchCount, stateBef, switchState);
            }
        }
        // Returning false lets the view's own onTouchEvent still receive the event, so the normal
        // click handling still runs.
        return false;
    }

    /**
     * 设置动画时间间隔
     */
    public void setAnimationDuration(int millSeconds) {
        // Durations of zero or less are ignored.
        if (millSeconds > 0) {
            animationDuration = millSeconds;
        }
    }

    /**
     * 关闭状态颜色
     */
    public void setCloseColorId(int closeColorId) {
        // A value of 0 is ignored. The new color is used on the next draw, and this method does
        // not invalidate the view.
        if (closeColorId != 0) {
            this.closeColorId = closeColorId;
        }
    }

    public void setOnMoreSelSwitchClickListener(OnMoreSelSwitchClickListener onMoreSelSwitchClickListener) {
        this.onMoreSelSwitchClickListener = onMoreSelSwitchClickListener;
    }

    /**
     * 开启状态颜色
     */
    public void setOpenColorId(int openColorId) {
        if (openColorId != 0) {
            this.openColorId = openColorId;
        }
    }

    /**
     * 设置开关数量
     */
    public void setSwitchCount(int switchCount) {
        if (this.switchCount == switchCount) {
            return;
        }
        this.switchCount = switchCount;
        // Clamps the state into the new range. For example, state 3 becomes 1 when the count drops
        // to 2.
        if (switchState >= switchCount) {
            switchState = switchCount - 1;
        }
        // Recomputes the size from the last measured height. Because width is only above 0 after a
        // measure, the layout params are changed only then.
        width = (height - yPad) * switchCount + xPad;
        itemWidth = width / switchCount;
        if (width > 0) {
            getLayoutParams().width = width;
            requestLayout();
        }
        postInvalidate();
    }

    /**
     * 设置开关状态
     *
     * @param state          开关状态
     * @param isUseAnimation 是否使用动画
     */
    public void setSwitchState(int state, boolean isUseAnimation) {
        // Stops any running animation first. The state is stored modulo the count, so count 3 and
        // state 4 give 1.
        stopAnimator();
        int stateTmp = switchState;
        switchState = state % switchCount;
        // When the view is not yet measured, only the state is stored, and onMeasure places the
        // thumb later.
        if (switchCount > 1 && itemWidth > 0) {
            if (isUseAnimation) {
                startAnimator(stateTmp, state);
            } else {
                animationWidth = state * itemWidth;
                animationAlpha = (int) (animationWidth * 1f / (itemWidth * (switchCount - 1)) * 255);
                postInvalidate();
            }
        }
    }

    /**
     * Called on each press with the view, the slot count, and the previous and new state.
     */
    public interface OnMoreSelSwitchClickListener {
        void onMoreClick(View view, int switchCount, int stateFrom, int stateTo);
    }
}
