/*
 * Draws a ring-shaped progress indicator: a full gray track circle with a green arc over it whose
 * sweep is the stored progress (0 to 1) times 360 degrees. setProgress clamps and stores the
 * value, then starts a one-second animator whose frames set the progress stroke to 12dp and
 * request redraws.
 */
package org.evdeno.wei.vlife.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class CircularProgressView extends View {
    private Paint trackPaint; // 表示未完成进度的背景
    private Paint progressPaint; // 表示已完成进度
    private float progress = 0.0f; // 当前进度（0到1）

    public CircularProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Truncates toward zero, e.g. 20dp at density 2.75 gives 55 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    private void init(Context context) {
        // 初始化背景画笔
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#E8EAEE")); // 背景颜色
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dpToPx(40)); // 背景宽度
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);

        // 初始化进度条画笔
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#35DB7B")); // 进度部分颜色
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dpToPx(20)); // 进度条宽度
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算中心位置和半径
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // 使用与背景相同的半径（考虑画笔宽度20dp）
        int radius = Math.min(getWidth(), getHeight()) / 2 - dpToPx(20);

        RectF rect = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // 先绘制背景圆环（未完成进度）
        canvas.drawArc(rect, 90, 360, false, trackPaint);
        // 再绘制已完成进度
        canvas.drawArc(rect, 90, progress * 360, false, progressPaint);
    }

    // 设置进度值，范围为0到1
    public void setProgress(float newProgress) {
        progress = Math.max(0, Math.min(newProgress, 1)); // 确保进度在0到1范围内

        // Each animation frame only resets the stroke width and invalidates; the arc length itself
        // comes from progress, already stored above.
        ValueAnimator animator = ValueAnimator.ofFloat(0, newProgress);
        animator.setDuration(1000); // 动画持续1秒
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            progressPaint.setStrokeWidth(dpToPx(12)); // 设置进度条宽度
            invalidate();
        });
        animator.start();
        invalidate();
    }
}
