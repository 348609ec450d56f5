/*
 * Draws a horizontal slider in one of two styles chosen by an XML attribute: a brightness bar with
 * a gradient background and a round white thumb, or a progress bar with a filled part and a thin
 * thumb. Dragging updates progress within 0 to 1 and notifies an OnSliderChangeListener on each
 * move and on release. It also posts "DisableListScrolling" events so surrounding lists stop
 * scrolling during a drag. onSizeChanged sizes the thumb and builds the gradient, and onDraw
 * places the thumb from progress, padding and the interaction flag.
 */
package org.evdeno.wei.vlife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;

import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.EventBusHelper;

public class BrightnessSliderView extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private float progress = 0.0f; // 进度值，范围为0到1
    private int thumbRadius = 15; // 滑块半径
    private float totalWidth = 0.0f;
    /**
     * Holds one of the _SliderType values; it decides which paints exist and which drawing branch
     * runs, so it is read before the paints are built.
     */
    private int slider_type;
    private int sliderColor;

    private interface _SliderType {
        int BRIGHTNESS_SLIDER = 0;
        int PROGRESS_SLIDER = 1;
    }

    public BrightnessSliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sliderColor = Color.parseColor("#FFE785");
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrightnessSliderView);
            // Read by index within the styleable array: index 1 is the slider type and index 0 the
            // fill color, which keeps the yellow default when absent.
            slider_type = typedArray.getInt(1, _SliderType.BRIGHTNESS_SLIDER);
            sliderColor = typedArray.getInt(0, sliderColor);
        }
        backgroundPaint = new Paint();
        // progressPaint is only created for the progress style; every other use of it sits behind
        // the same type check.
        if (slider_type == _SliderType.PROGRESS_SLIDER) {
            backgroundPaint.setColor(sliderBackgroundColor);
            progressPaint = new Paint();
            progressPaint.setColor(sliderColor); // 设置进度颜色
        }
        // Enables touch; for the progress style it also sets the background and fill colors, so it
        // must run after progressPaint exists.
        setUserInteractionEnabled(true);
        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE); // 设置滑块颜色
    }

    /**
     * Last thumb position in pixels, overwritten both by onDraw and by drag input.
     */
    private float thumbX;

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        final int totalWidth = getWidth();
        final int totalHeight = getHeight();
        final int progressWidth = (int) (progress * totalWidth);

        if (slider_type == _SliderType.BRIGHTNESS_SLIDER) {
            // Usable track length after the 10 px padding on each side, e.g. a 220 px wide view
            // gives 200.
            @SuppressLint("DrawAllocation") int validWith = totalWidth - 2 * padding;
            thumbPaint.setShadowLayer(10, 0, 0, Color.GRAY);
            canvas.drawRect(0, 0, totalWidth, totalHeight, backgroundPaint);
            if (isUserInteractionEnabled) {
                thumbX = progress * validWith + padding;
                // Keeps the whole circle inside the padded track: with width 220, height 40
                // (radius 10) and progress 0.5, thumbX is 0.5·200+10 = 110, inside the allowed 20
                // to 200.
                thumbX = Math.max((thumbRadius + padding), Math.min(thumbX, totalWidth - padding - thumbRadius));
                canvas.drawCircle(thumbX, totalHeight / 2, thumbRadius, thumbPaint);
            }
        } else if (slider_type == _SliderType.PROGRESS_SLIDER) {
            // 绘制背景（空）
            canvas.drawRect(0, 0, totalWidth, totalHeight, backgroundPaint);
            // 绘制进度
            canvas.drawRect(0, 0, progressWidth, totalHeight, progressPaint);
            // The thin thumb is hidden from 90% progress upward and whenever interaction is
            // disabled.
            if (isUserInteractionEnabled && progress < 0.9) {
                // 绘制滑块
                thumbX = progressWidth - 2 * padding;
                // The bar starts 20 px left of the fill edge, is 4 px wide, is inset 20 px from
                // top and bottom, and has 2 px corner radii.
                canvas.drawRoundRect(thumbX, padding * 2, thumbX + 4, totalHeight - 2 * padding, 2, 2, thumbPaint);
            }

        }
    }

    private final int padding = 10;
    private int sliderBackgroundColor;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (slider_type == _SliderType.BRIGHTNESS_SLIDER) {
            // Only the brightness style sizes its thumb: a quarter of the height, so the circle
            // spans half the view height.
            thumbRadius = h / 4;
            int[] brightnessColors = new int[]{
                    Color.parseColor("#BBE5FF"), // 低亮度
                    Color.parseColor("#F2F2F2"),
                    Color.parseColor("#FFEB7A") // 高亮度
            };
            // 设置渐变位置 [0.1, 0.5, 0.8] 控制颜色的分布
            float[] positions = new float[]{
                    0.1f, 0.5f, 0.8f
            };
            // 创建线性渐变
            LinearGradient linearGradient = new LinearGradient(
                    0, 0, w, 0,  // 渐变的起点和终点
                    brightnessColors,  // 颜色数组
                    positions,  // 颜色分布位置
                    Shader.TileMode.CLAMP  // 在边界处的平铺方式
            );
            // 设置到Paint对象
            backgroundPaint.setShader(linearGradient);
        }
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false when disabled leaves the gesture unconsumed so parents receive it.
        if (!isUserInteractionEnabled) {
            return false;
        }
        final int totalWidth = getWidth();
        @SuppressLint("DrawAllocation") int validWith = totalWidth - 2 * padding;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 禁止列表滚动
                EventBusHelper.post(new EventBusHelper.MessageEvent("DisableListScrolling", Map.of("state", true)));
                // 通知父view, 辅助view正在滑动, 不要拦截子view事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Consuming DOWN is what makes the view receive the following MOVE and UP events.
            return true;
            case MotionEvent.ACTION_MOVE: {
                // 更新进度值
                float x = event.getX();
                // Touch x is clamped to the padded track, then mapped to 0 to 1; with width 220, x
                // = 65 gives (65−10)/200 = 0.275.
                thumbX = Math.max(padding, Math.min(x, totalWidth - padding));
                progress = (thumbX - padding) / validWith;
                progress = Math.max(0, Math.min(progress, 1));

                // 调用亮度变化回调
                if (listener != null) {
                    listener.onSliderMoveChanged(progress);
                }
                // 重新绘制视图以反映新的滑块位置
                invalidate();
                // 通知父view, 辅助view正在滑动, 不要拦截子view事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
            // Only release reports the final value; CANCEL restores scrolling without calling
            // onSliderEndChanged.
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onSliderEndChanged(progress);
                }
                // 恢复列表滚动
                EventBusHelper.post(new EventBusHelper.MessageEvent("DisableListScrolling", Map.of("state", false)));
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return true;
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                // 恢复列表滚动
                EventBusHelper.post(new EventBusHelper.MessageEvent("DisableListScrolling", Map.of("state", false)));
            }
            return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Stores the value as given, with no clamping, and redraws; drag input always stays within 0
     * to 1.
     */
    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public void setSliderChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }

    private OnSliderChangeListener listener;

    private boolean isUserInteractionEnabled;

    /**
     * For the brightness style only the thumb check in onDraw changes; for the progress style,
     * disabling paints background and fill the same color, so the fill no longer stands out.
     */
    public void setUserInteractionEnabled(boolean enable) {
        isUserInteractionEnabled = enable;
        setEnabled(isUserInteractionEnabled);
        if (slider_type == _SliderType.PROGRESS_SLIDER) {
            if (enable) {
                backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
                progressPaint.setColor(sliderColor);
            } else {
                backgroundPaint.setColor(ColorUtils.getColor(R.color.appBackgroundF5));
                progressPaint.setColor(ColorUtils.getColor(R.color.appBackgroundF5));
            }
        }
    }

    // Interface for brightness change callback
    public interface OnSliderChangeListener {
        /**
         * Both callbacks default to doing nothing, so listeners override only what they need; the
         * float passed is the 0 to 1 progress.
         */
        default void onSliderEndChanged(float brightness) {

        }

        default void onSliderMoveChanged(float brightness) {
        }
    }

}
