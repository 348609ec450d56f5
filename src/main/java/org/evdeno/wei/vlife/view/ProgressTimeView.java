/*
 * Builds a horizontal progress bar entirely in code: a left time label, a track area with weight 1
 * that stacks a grey background bar, an orange fill bar and a round white thumb in a FrameLayout,
 * and a right time label. Callers set the position either as a fraction through
 * setCurrentProgress, whose view changes are run on the UI thread, or as a time measured against
 * totalTime through setCurrentTime. Both setters move the thumb's X and resize the fill width.
 * When dragging is enabled, dragging the thumb moves it directly and reports fractions to an
 * OnValueChangeListener during the drag and again on release.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.lihang.ShadowLayout;

import java.util.Locale;

public class ProgressTimeView extends LinearLayout {

    private FrameLayout contentView;
    private ShadowLayout progressBackgroundView;
    private ShadowLayout progressView;
    private ShadowLayout thumbView;
    private TextView timeLabelLeft;
    private TextView timeLabelRight;

    /**
     * Read by the thumb's touch listener; when false, every event returns false and the thumb does
     * not move.
     */
    private boolean isDraggable = true;
    private boolean showTimeLabels = true;
    /**
     * Held at 1 or more by setTotalTime so that setCurrentTime never divides by zero.
     */
    private float totalTime = 1.0f;
    private float currentTime = 0.0f;

    private OnValueChangeListener onValueChangeListener;

    public ProgressTimeView(Context context) {
        this(context, null);
    }

    public ProgressTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts using the display density and truncates the result. Example: at density 3, 6 dp
     * becomes 18 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Example: 125.7 s gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not wrapped
     * into hours, so 3725 s shows as "62:05".
     */
    private String formatTime(float timeInSeconds) {
        int minutes = (int) (timeInSeconds / 60);
        int seconds = (int) (timeInSeconds % 60);
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        timeLabelLeft = new TextView(context);
        timeLabelLeft.setText(formatTime(0));
        timeLabelLeft.setTextSize(10);
        timeLabelLeft.setTextColor(Color.WHITE);
        addView(timeLabelLeft);
        contentView = new FrameLayout(context);
        // Width 0 with weight 1 lets the track take all the space between the two labels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(contentView, layoutParams);

        progressBackgroundView = new ShadowLayout(context);
        progressBackgroundView.setLayoutBackground(Color.LTGRAY);
        progressBackgroundView.setCornerRadius(dpToPx(3));
        // The track is 6 dp tall and vertically centred. Its 3 dp corner radius is half its
        // height, which gives it round ends.
        FrameLayout.LayoutParams progressBackgroundLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(6), Gravity.CENTER_VERTICAL);
        contentView.addView(progressBackgroundView, progressBackgroundLayoutParams);

        progressView = new ShadowLayout(context);
        progressView.setLayoutBackground(Color.parseColor("#FFA500"));
        progressView.setCornerRadius(dpToPx(3));
        // The fill starts at width 0. Dragging and the setters change only its width.
        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(0, dpToPx(6), Gravity.CENTER_VERTICAL);
        contentView.addView(progressView, progressLayoutParams);

        thumbView = new ShadowLayout(context);
        // A 20 dp square with a 10 dp corner radius draws a circle, with a 4 dp orange ring.
        thumbView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(20), dpToPx(20)));
        thumbView.setLayoutBackground(Color.WHITE);
        thumbView.setStrokeWidth(dpToPx(4));
        thumbView.setStrokeColor(Color.parseColor("#FFA500"));
        thumbView.setCornerRadius(dpToPx(10));
        contentView.addView(thumbView);

        timeLabelRight = new TextView(context);
        timeLabelRight.setText(formatTime(0));
        timeLabelRight.setTextSize(10);
        timeLabelRight.setTextColor(Color.WHITE);
        addView(timeLabelRight);

        thumbView.setOnTouchListener((v, event) -> {
            if (isDraggable) {
                switch (event.getAction()) {
                    // Consuming ACTION_DOWN is needed so that the MOVE and UP events for the
                    // gesture reach this listener.
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen X minus contentView's left edge on screen, so the position is
                        // relative to the track wherever this view sits.
                        int[] contentLocation = new int[2];
                        contentView.getLocationOnScreen(contentLocation);
                        float progressViewWidth = event.getRawX() - contentLocation[0];
                        // maxWidth is the furthest the thumb's left edge can go while its right
                        // edge stays inside the track. Example: track 300 and thumb 60 give 240; a
                        // finger 120 px in gives newX 120, progress 0.5 and a fill width of 150,
                        // which reaches the thumb's centre.
                        float maxWidth = contentView.getWidth() - thumbView.getWidth();
                        float newX = Math.max(0, Math.min(progressViewWidth, maxWidth));
                        thumbView.setX(newX);
                        ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
                        progressParams.width = (int) newX + thumbView.getWidth() / 2;
                        progressView.requestLayout();
                        float progress = newX / maxWidth;
                        if (onValueChangeListener != null) {
                            onValueChangeListener.onValueChanged(progress);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (onValueChangeListener != null) {
                            // The release value is worked out from the thumb's current X rather
                            // than from the last touch event.
                            float progressEnd = thumbView.getX() / (contentView.getWidth() - thumbView.getWidth());
                            onValueChangeListener.onValueEndChanged(progressEnd);
                        }
                        return true;
                    // Other actions, such as cancel, are not consumed.
                    default:
                        return false;
                }
            }
            return false;
        });

    }

    public void setCurrentProgress(double progressDouble) {
        // The pixel offset is computed on the calling thread from the current widths; only the
        // view changes run on the UI thread. Before layout both widths are 0, so the thumb goes to
        // 0. Example: track 300, thumb 60 and 0.25 give X 60 and a fill width of 90.
        float progress = (float) ((float) (contentView.getWidth() - thumbView.getWidth()) * progressDouble);
        ThreadUtils.runOnUiThread(() -> {
            thumbView.setX(progress);
            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            layoutParams.width = (int) progress + thumbView.getWidth() / 2;
            progressView.requestLayout();
        });
    }

    public void setCurrentTime(float time) {
        // Clamps the time into 0..totalTime before it is shown and converted.
        currentTime = Math.max(0, Math.min(time, totalTime));
        timeLabelLeft.setText(formatTime(currentTime));

        float progress = currentTime / totalTime;
        // Uses the background bar's width, which fills the track area. Example: total 200, current
        // 50, track 300 and thumb 60 give 0.25 * 240 = 60.
        float newX = progress * (progressBackgroundView.getWidth() - thumbView.getWidth());

        thumbView.setX(newX);
        ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
        // Here the fill ends at the thumb's left edge.
        layoutParams.width = (int) newX;
        progressView.requestLayout();
    }

    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    /**
     * Only the labels' visibility changes; the stored flag is not read by the drag or setter code.
     */
    public void setShowTimeLabels(boolean show) {
        showTimeLabels = show;
        timeLabelLeft.setVisibility(show ? VISIBLE : GONE);
        timeLabelRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTotalTime(float total) {
        // The floor of 1 keeps the divisor in setCurrentTime positive; the label formats the value
        // as it was passed in.
        totalTime = Math.max(total, 1.0f);
        timeLabelRight.setText(formatTime(total));
    }

    /**
     * onValueChanged fires on every drag move and onValueEndChanged fires once on release. Both
     * receive the thumb position as a fraction of the track it can travel.
     */
    public interface OnValueChangeListener {
        void onValueChanged(float progress);

        void onValueEndChanged(float progress);
    }
}
