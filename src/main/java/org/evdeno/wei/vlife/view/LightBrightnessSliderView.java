/*
 * Draws a vertical brightness slider by hand: a rounded bar filled with a vertical white gradient,
 * and a white circular thumb on the centre line. Brightness is kept as a fraction that maps to a
 * thumb Y inside a fixed vertical padding. onSizeChanged rebuilds the gradient and places the
 * thumb. Touch drags move the thumb and update brightness on every event, but the listener is only
 * called when the finger lifts. setBrightness can be called before layout; the position is worked
 * out once a height is known.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class LightBrightnessSliderView extends View {
    /**
     * Default of 0.5 places the thumb mid-track at the first layout.
     */
    private float brightness = 0.5f;
    private Paint gradientPaint;
    private Paint thumbPaint;
    /**
     * Thumb radius and track padding are raw pixels, not dp.
     */
    private final int thumbRadius = 20;
    private final int padding = 25;
    private int viewWidth;
    private int viewHeight;
    private float thumbY;
    private OnSliderChangeListener listener;

    public LightBrightnessSliderView(Context context) {
        super(context);
        init();
    }

    public LightBrightnessSliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightBrightnessSliderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gradientPaint = new Paint();
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        // A value of -1 means the thumb has no position yet; onSizeChanged sets the real value.
        thumbY = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = padding;
        float right = viewWidth - padding;
        float top = padding;
        float bottom = viewHeight - padding;

        // Corner radius is half the view width, which fully rounds the short ends of the bar.
        canvas.drawRoundRect(left, top, right, bottom, viewWidth / 2, viewWidth / 2, gradientPaint);

        canvas.drawCircle(viewWidth / 2f, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewHeight = h;
        viewWidth = w;

        // The gradient runs down the centre line from opaque white at the top to white with 0x66
        // alpha at the bottom. It depends on the height, so it is rebuilt on every size change.
        LinearGradient gradient = new LinearGradient(viewWidth / 2f, 0, viewWidth / 2f, viewHeight,
                Color.WHITE, 0x66FFFFFF, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);

        // Brightness can only be negative here if setBrightness stored a negative value before
        // layout; in that case the thumb is centred.
        if (brightness >= 0) {
            settingThumbPosition(brightness);
        } else {
            thumbY = viewHeight / 2f;
        }
    }

    /**
     * Clamps to 0..1 before storing, so values passed in before layout are limited here.
     */
    private void settingThumbPosition(float brightness) {
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > 1) {
            brightness = 1;
        }
        this.brightness = brightness;
        // Example: height 250 and brightness 0.5 give (250 - 50) * 0.5 + 25 = 125.
        thumbY = (viewHeight - padding * 2) * brightness + padding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();

                // Clamps the finger into the padded track so the thumb never leaves the bar.
                if (y < padding) {
                    y = padding;
                } else if (y > viewHeight - padding) {
                    y = viewHeight - padding;
                }

                thumbY = y;
                // Example: height 250 and y 75 give 1 - (75 - 25) / 200 = 0.75. The top of the
                // track maps to 1 and the bottom to 0.
                brightness = 1f - (y - padding) / (viewHeight - padding * 2);

                // Redraws for live feedback; the listener is not called while dragging.
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                // The final value is reported only on ACTION_UP. Other actions, such as cancel,
                // fall through to the default handling without calling the listener.
                if (listener != null) {
                    listener.onSliderChanged(brightness);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        // Before layout the height is 0, so the value is only stored and onSizeChanged positions
        // the thumb later.
        if (viewHeight > 0) {
            settingThumbPosition(brightness);
        }
        invalidate();
    }

    public void setSliderChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSliderChangeListener {
        void onSliderChanged(float brightness);
    }
}
