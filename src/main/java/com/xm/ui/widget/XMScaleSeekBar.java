/*
 * A zoom selector drawn as a rounded track carrying subCount + 1 large points, with smallSubCount
 * - 1 small points between each neighbouring pair. It can lay out horizontally or vertically.
 * onDraw rebuilds itemPoints, the list of point positions, on every pass. Touch handling hit-tests
 * against that list, so progress is a plain index into it, and the touch, indicator and progress
 * methods find nothing before the first draw. While dragging, a new point triggers a vibration and
 * an onItemSelected(pos, false) call. On release or cancel onItemSelected(pos, true) is reported.
 * The indicator shows the zoom as index / smallSubCount + 1, e.g. index 7 with 5 steps gives
 * "2.4X".
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.utils.XUtils;
import com.xm.ui.widget.data.BubbleIndicator;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

import demo.xm.com.libxmfunsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放带刻度的 SeekBar。
 */
public class XMScaleSeekBar extends View {
    private Paint paint;
    /**
     * Holds a colour value (not a resource id) used for the track fill.
     */
    private int bgColorId;
    private int pointColor;
    /**
     * Recomputed on every draw as half the track thickness minus 5 px.
     */
    private float pointRadius;
    private int subCount;//刻度个数
    /**
     * Index into itemPoints; big point i sits at index i * smallSubCount and its small points
     * follow it.
     */
    private int curItemPos = 0;

    /**
     * Filled in draw order: big point, then its small points (none after the last big point). With
     * 7 and 5 that gives 7 * 5 + 1 = 36 entries.
     */
    private List<GeometryPoints> itemPoints;
    private int smallSubCount = 5;
    private OnScaleSeekBarListener scaleSeekBarListener;
    /**
     * Index of the last point that triggered a vibration; reset to -1 on release so the next touch
     * vibrates even at the same point.
     */
    private int vibratePos;
    private BubbleIndicator mBubbleIndicator;
    private View mPopupView;
    private boolean mIsMoving;
    private boolean mIsVertical;
    private OnSeekBarTouchListener onSeekBarTouchListener;

    public XMScaleSeekBar(Context context) {
        this(context, null);
    }

    public XMScaleSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMScaleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XMScaleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Shows the caller's text instead of the computed zoom label.
     */
    public void moveIndicator(String text) {
        if (curItemPos >= 0 && curItemPos < itemPoints.size()) {
            GeometryPoints geometryPoints = itemPoints.get(curItemPos);
            if (geometryPoints != null) {
                mBubbleIndicator.moveIndicator(geometryPoints.x, text);
            }
        }
    }

    public void moveIndicator() {
        if (curItemPos >= 0 && curItemPos < itemPoints.size()) {
            GeometryPoints geometryPoints = itemPoints.get(curItemPos);
            if (geometryPoints != null) {
                // Passes the x rounded to int together with the raw progress index, not a zoom
                // string.
                mBubbleIndicator.moveIndicator((int) geometryPoints.x, getProgress());
            }
        }
    }

    /**
     * The popup view returned by the indicator is kept. When it is an ImageTextView it gets the
     * drop icon, the zoom label for the current index and a show animation.
     */
    public void showIndicator(int direction) {
        if (curItemPos >= 0 && curItemPos < itemPoints.size()) {
            GeometryPoints geometryPoints = itemPoints.get(curItemPos);
            if (geometryPoints != null) {
                mBubbleIndicator.setDirection(direction);
                mPopupView = mBubbleIndicator.showIndicator(this, geometryPoints.x);
                if (mPopupView instanceof ImageTextView) {
                    ((ImageTextView) mPopupView).setImageResource(R.drawable.ic_water);
                    ((ImageTextView) mPopupView).setText(String.format("%.1fX", (curItemPos / (smallSubCount * 1.f) + 1)));
                    mPopupView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.show_scale_animation));
                }
            }
        }
    }

    public void showIndicator(int direction, int process) {
        if (curItemPos >= 0 && curItemPos < itemPoints.size()) {
            GeometryPoints geometryPoints = itemPoints.get(curItemPos);
            if (geometryPoints != null) {
                mBubbleIndicator.setDirection(direction);
                mBubbleIndicator.showIndicator(this, geometryPoints.x, process);
            }
        }
    }

    /**
     * Returns on the first point in list order that is within range, so with overlapping radii an
     * earlier point wins. Vibration is keyed on the hit index and is separate from the selection
     * change, so re-entering the selected point after leaving it can vibrate again without a
     * callback.
     */
    private boolean dealWithItemSelected(GeometryPoints moveGeometryPoints) {
        // 处理是否点中了点
        for (int i = 0; i < itemPoints.size(); i++) {
            if (isTouchPoint(moveGeometryPoints, itemPoints.get(i))) {
                if (vibratePos != i) {
                    vibrate();
                    vibratePos = i;
                }
                if (curItemPos != i) {
                    curItemPos = i;
                    postInvalidate();
                    if (scaleSeekBarListener != null) {
                        scaleSeekBarListener.onItemSelected(curItemPos, false);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Defaults: 7 big intervals, starting index 0, horizontal layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleSeekBar);
        if (ta != null) {
            bgColorId = ta.getInteger(R.styleable.ScaleSeekBar_android_itemBackground, getResources().getColor(R.color.wnd_cover_gray));
            // The point colour is read as a colour value, or -1 (white) when unset, and then
            // passed to Paint.setColor.
            pointColor = ta.getColor(R.styleable.ScaleSeekBar_pointColor, -1);
            subCount = ta.getInteger(R.styleable.ScaleSeekBar_subCount, 7);
            curItemPos = ta.getInteger(R.styleable.ScaleSeekBar_android_progress, 0);
            mIsVertical = ta.getBoolean(R.styleable.ScaleSeekBar_isVertical, false);
            ta.recycle();
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(XUtils.sp2px(getContext(), 8));
        itemPoints = new ArrayList<>();
        mBubbleIndicator = new BubbleIndicator(context);
        // The floater is created once here and is reused by every show/move/hide call.
        mBubbleIndicator.createImageTextViewFloater(context, attrs, defStyleAttr, "100");
    }

    /**
     * 是否点中的判断
     *
     * @param touchPoints    触摸点
     * @param bigPoints      选中的点
     */
    private boolean isTouchPoint(GeometryPoints touchPoints, GeometryPoints bigPoints) {
        if (touchPoints == null) {
            return false;
        }
        // Plain Euclidean distance. The threshold is a third of the cross-axis size with integer
        // division, e.g. height 60 gives a 20 px radius.
        double distance = Math.hypot(touchPoints.x - bigPoints.x, touchPoints.y - bigPoints.y);
        if (mIsVertical) {
            return distance < getWidth() / 3;
        } else {
            return distance < getHeight() / 3;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 40 ms.
        vibrator.vibrate(40);
    }

    public int getProgress() {
        return curItemPos;
    }

    public int getSmallSubCount() {
        return smallSubCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public void hideIndicator() {
        mBubbleIndicator.hideIndicator();
    }

    /**
     * True between ACTION_DOWN and ACTION_UP/ACTION_CANCEL.
     */
    public boolean isMoving() {
        return mIsMoving;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hit list is rebuilt from scratch here, so it always reflects the size, counts and
        // padding used for this frame.
        itemPoints.clear();
        paint.setColor(bgColorId);
        if (mIsVertical) {
            // The track occupies the middle third of the width. Points are laid out from the
            // bottom upward, so index 0 is at the bottom.
            float tmpTriangleHeight = getWidth() / 3.0f;
            // The available height is split into subCount intervals after removing one track
            // thickness, which keeps the end points inside the view.
            float itemSize = (getHeight() - tmpTriangleHeight - getPaddingTop() - getPaddingBottom()) / (float) subCount;
            float pointTop = tmpTriangleHeight / 2;
            pointRadius = pointTop - 5;
            canvas.drawRoundRect(new RectF(tmpTriangleHeight, getPaddingTop(),
                    2 * tmpTriangleHeight, getHeight() - getPaddingBottom()), 50, 50, paint);
            paint.setColor(pointColor);
            // Offset that moves a baseline to the vertical centre of the text: -(ascent + descent)
            // / 2.
            float fontX = -0.5f * (paint.ascent() + paint.descent());
            for (int i = 0; i <= subCount; i++) {
                float curTop = getHeight() - pointTop - (i * itemSize) - getPaddingTop();
                // 画效果大点
                canvas.drawCircle(getWidth() / 2.0f, curTop, pointRadius, paint);
                itemPoints.add(new GeometryPoints(getWidth() / 2f, curTop));
                float smallItemRadius = pointRadius / (float) smallSubCount;
                // The gap between two big points, minus their radii, is split into smallSubCount
                // steps; only steps 1..smallSubCount-1 are drawn.
                float smallItemSize = (itemSize - 2 * pointRadius) / (float) smallSubCount;

                if (i < subCount) {
                    // 画效果大点之间的小点
                    for (int j = 1; j < smallSubCount; j++) {
                        float smallCurTop = curTop - pointRadius - j * smallItemSize;
                        canvas.drawCircle((getWidth() - smallItemRadius) / 2.f, smallCurTop, smallItemRadius, paint);
                        itemPoints.add(new GeometryPoints(getWidth() / 2f, smallCurTop));
                    }
                }
                // 当前位置画同比例放大的点
                if (i == curItemPos / smallSubCount) {
                    int smallPos = curItemPos % smallSubCount;
                    String tips;
                    if (smallPos == 0) {
                        // Whole steps show an integer label, e.g. index 10 with 5 steps lands on i
                        // = 2 and shows "3X".
                        tips = (i + 1) + "X";
                    } else {
                        curTop = curTop - pointRadius - smallItemSize * (curItemPos % smallSubCount);
                        tips = String.format("%.1fX", (curItemPos / (smallSubCount * 1.f) + 1));
                    }
                    float width = paint.measureText(tips);
                    // The enlarged marker is drawn in gray and the colour is then restored,
                    // because later points in this loop reuse the same paint.
                    paint.setColor(getResources().getColor(R.color.gray_424242));
                    canvas.drawCircle(getWidth() / 2.f, curTop, getWidth() / 2.5f, paint);
                    paint.setColor(pointColor);
                    canvas.drawText(tips, getWidth() / 2.f - width / 2.f, curTop + fontX, paint);
                }
            }
        } else {
            // Horizontal layout: the track fills the middle third of the height and points go left
            // to right from the start padding.
            float tmpTriangleHeight = getHeight() / 3.0f;
            canvas.drawRoundRect(new RectF(getPaddingStart(), tmpTriangleHeight,
                    getWidth() - getPaddingEnd(), 2 * tmpTriangleHeight), 50, 50, paint);
            paint.setColor(pointColor);
            // Worked example: width 400, height 60, no padding, 7 intervals. The track thickness
            // is 20, each interval is 380 / 7 ≈ 54.3, the radius is 5, and big points sit at x =
            // 10 + i * 54.3.
            float itemSize = (getWidth() - tmpTriangleHeight - getPaddingStart() - getPaddingEnd()) / (float) subCount;
            float pointLeft = tmpTriangleHeight / 2;
            pointRadius = pointLeft - 5;
            float fontX = -0.5f * (paint.ascent() + paint.descent());
            for (int i = 0; i <= subCount; i++) {
                float curLeft = i * itemSize + pointLeft + getPaddingStart();
                // 画效果大点
                canvas.drawCircle(curLeft, getHeight() / 2.0f, pointRadius, paint);
                itemPoints.add(new GeometryPoints(curLeft, getHeight() / 2f));
                float smallItemRadius = pointRadius / (float) smallSubCount;
                // Continuing the example: (54.3 - 10) / 5 ≈ 8.9 px between small points, the first
                // at curLeft + 5 + 8.9.
                float smallItemSize = (itemSize - 2 * pointRadius) / (float) smallSubCount;

                if (i < subCount) {
                    // 画效果大点之间的小点
                    for (int j = 1; j < smallSubCount; j++) {
                        float smallCurLeft = curLeft + pointRadius + j * smallItemSize;
                        canvas.drawCircle(smallCurLeft, (getHeight() - smallItemRadius) / 2.f, smallItemRadius, paint);
                        itemPoints.add(new GeometryPoints(smallCurLeft, getHeight() / 2f));
                    }
                }
                // 当前位置画同比例放大的点
                if (i == curItemPos / smallSubCount) {
                    int smallPos = curItemPos % smallSubCount;
                    String tips;
                    if (smallPos == 0) {
                        tips = (i + 1) + "X";
                    } else {
                        curLeft = curLeft + pointRadius + smallItemSize * (curItemPos % smallSubCount);
                        tips = String.format("%.1fX", (curItemPos / (smallSubCount * 1.f) + 1));
                    }
                    float width = paint.measureText(tips);
                    paint.setColor(getResources().getColor(R.color.gray_424242));
                    // The marker radius is height / 2.5, larger than the track, so it stands out
                    // beyond the track edges.
                    canvas.drawCircle(curLeft, getHeight() / 2.f, getHeight() / 2.5f, paint);
                    paint.setColor(pointColor);
                    canvas.drawText(tips, curLeft - width / 2.f, getHeight() / 2.f + fontX, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Keeps the bubble indicator's positioning in step with the new view size.
        if (mBubbleIndicator != null) {
            mBubbleIndicator.changeScreenSize(width, height);
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                boolean checkMove = false;
                if (mIsVertical) {
                    // The touch is projected onto the centre line, so only the coordinate along
                    // the bar decides the hit.
                    checkMove = dealWithItemSelected(new GeometryPoints(getWidth() / 2, event.getY()));
                } else {
                    checkMove = dealWithItemSelected(new GeometryPoints(event.getX(), getHeight() / 2));
                }
                if (checkMove) {
                    // On a hit, curItemPos is the matched index, so the lookup is in range.
                    GeometryPoints geometryPoints = itemPoints.get(curItemPos);
                    if (geometryPoints != null) {
                        if (mIsVertical) {
                            if (onSeekBarTouchListener != null) {
                                // In vertical mode the listener receives the snapped point's y
                                // rather than the raw finger position.
                                onSeekBarTouchListener.onTouchEvent(event, geometryPoints.y);
                            }
                        } else {
                            mBubbleIndicator.moveIndicator((int) geometryPoints.x, String.format("%.1fX", (curItemPos / (smallSubCount * 1.f) + 1)));
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mIsMoving = true;
                // Unlike a move, the down event tests the raw x and y, so a press must land near a
                // point to change the selection.
                dealWithItemSelected(new GeometryPoints(event.getX(), event.getY()));
                if (mIsVertical) {
                    if (curItemPos >= 0 && curItemPos < itemPoints.size()) {
                        GeometryPoints geometryPoints = itemPoints.get(curItemPos);
                        if (geometryPoints != null) {
                            if (onSeekBarTouchListener != null) {
                                onSeekBarTouchListener.onTouchEvent(event, geometryPoints.y);
                            }
                        }
                    }
                } else {
                    showIndicator(Gravity.NO_GRAVITY);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsMoving = false;
                // Reset so the next gesture vibrates on its first hit.
                vibratePos = -1;
                if (mIsVertical) {
                    if (onSeekBarTouchListener != null) {
                        onSeekBarTouchListener.onTouchEvent(event, event.getY());
                    }
                } else {
                    mBubbleIndicator.hideIndicator();
                }
                if (scaleSeekBarListener != null) {
                    // Reported on every release or cancel, even when the selection did not change.
                    scaleSeekBarListener.onItemSelected(curItemPos, true);
                }
                break;
            default:
                break;
        }
        // Always consumes the event so that the move and up events of the gesture keep arriving.
        return true;
    }

    public void setBgColor(int bgColorId) {
        this.bgColorId = bgColorId;
        postInvalidate();
    }

    public void setOnScaleSeekBarListener(OnScaleSeekBarListener scaleSeekBarListener) {
        this.scaleSeekBarListener = scaleSeekBarListener;
    }

    public void setOnSeekBarTouchListener(OnSeekBarTouchListener onSeekBarTouchListener) {
        this.onSeekBarTouchListener = onSeekBarTouchListener;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
        postInvalidate();
    }

    /**
     * Negative values are ignored but still trigger a redraw. Larger values are clamped to the
     * last index, subCount * smallSubCount, e.g. 35 with 7 and 5.
     */
    public void setProgress(int progress) {
        if (progress >= 0) {
            this.curItemPos = progress;
            curItemPos = Math.min(progress, subCount * smallSubCount);
            curItemPos = Math.max(curItemPos, 0);
        }
        postInvalidate();
    }

    /**
     * The current index is not rescaled, so its zoom label changes: index 10 is "3X" with 5 steps
     * and "2X" with 10.
     */
    public void setSmallSubCount(int smallSubCount) {
        this.smallSubCount = smallSubCount;
        postInvalidate();
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
        postInvalidate();
    }

    public interface OnScaleSeekBarListener {
        /**
         * isFingerLeftScreen is false for changes during a drag and true for the report on release
         * or cancel.
         */
        void onItemSelected(int pos, boolean isFingerLeftScreen);
    }

    public interface OnSeekBarTouchListener {
        /**
         * Called only in vertical mode; fingerY is the snapped point's y on down and move, and the
         * raw y on release or cancel.
         */
        void onTouchEvent(MotionEvent event, float fingerY);
    }
}
