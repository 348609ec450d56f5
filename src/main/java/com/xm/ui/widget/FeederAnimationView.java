/*
 * Flies a set of drawables, one after another, from the center of one view to the center of
 * another along a curved path inside this frame layout. setAnimationPositionAndResource builds one
 * unattached ImageView per drawable and registers layout callbacks that record both centers once
 * the views are laid out. A curve control point is derived the first time both centers are known.
 * animate then staggers each image's start, and start attaches the image, plays a path move
 * together with a grow-and-tilt set, and detaches it when done. The isPlaying flag is shared
 * between animate and the end callback so that runs never overlap.
 */
package com.xm.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.xm.uilibrary.R;

import java.util.List;

public class FeederAnimationView extends FrameLayout {

    /**
     * Gap between the starts of consecutive images, in milliseconds; with four images they start
     * at 0, 80, 160 and 240 ms.
     */
    private static final long ANIMATION_DELAY = 80L;
    private static final int DEFAULT_DURATION = 1500;
    private static final int DEFAULT_SCALE_DURATION = 300;
    private static final int DEFAULT_ICON_SIZE = 100;

    int duration;
    int imageSize;
    int scaleDuration;
    /**
     * Set by animate and cleared only when the last image's animation ends; while it is true,
     * further animate calls do nothing.
     */
    boolean isPlaying = false;
    /**
     * Window coordinates of the start view's center, filled in by its layout callback; null until
     * that view has been laid out.
     */
    PointF startPoint;
    PointF endPoint;
    /**
     * Quadratic curve control point, created once by bzPoint.
     */
    PointF bezierPoint;
    private ImageView[] imageViews;
    /**
     * Top of the activity content area in window coordinates, subtracted from every animated y;
     * stays 0 if the context is not an Activity or before the posted read runs.
     */
    int topPix = 0;

    public FeederAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public FeederAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeederAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeederAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Attributes fall back to 1500 ms, 100 px and 300 ms when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeederAnimationView, defStyleAttr, defStyleRes);
        duration = a.getInt(R.styleable.FeederAnimationView_duration, DEFAULT_DURATION);
        imageSize = a.getDimensionPixelSize(R.styleable.FeederAnimationView_iconSize, DEFAULT_ICON_SIZE);
        scaleDuration = a.getInt(R.styleable.FeederAnimationView_scaleDuration, DEFAULT_SCALE_DURATION);
        a.recycle();
    }

    /**
     * 设置动画
     *
     * @param startView 动画起始view
     * @param endView   动画到达view
     * @param images    图片资源
     */
    public void setAnimationPositionAndResource(View startView, View endView, List<Integer> images) {
        // 获取起始点精确位置
        startView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] startLoc = new int[2];
                        startView.getLocationInWindow(startLoc);
                        // Uses the view's center rather than its top-left corner; for example, a
                        // 40x40 view at (100, 780) gives (120, 800).
                        startPoint = new PointF(startLoc[0] + startView.getWidth() / 2f, startLoc[1] + startView.getHeight() / 2f);
                        // Whichever callback runs second supplies the missing point, so calling
                        // bzPoint from both callbacks computes the control point regardless of
                        // their order.
                        bzPoint();
                        // Removing the listener fixes the point at its first laid-out position
                        // instead of recomputing it on every later layout pass.
                        startView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // 获取终点精确位置
        endView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] endLoc = new int[2];
                        endView.getLocationInWindow(endLoc);
                        endPoint = new PointF(endLoc[0] + endView.getWidth() / 2f, endLoc[1] + endView.getHeight() / 2f);
                        bzPoint();
                        endView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // The images are built right away, while the points arrive only after layout, so animate
        // must wait until both callbacks have run.
        initView(images);

    }

    // 初始化
    private void initView(List<Integer> images) {
        if (getContext() instanceof Activity) {
            View contentView = ((Activity) getContext()).findViewById(android.R.id.content);
            // post delays the read until after pending layout, so the content view's location is
            // final.
            post(() -> {
                int[] contentLocation = new int[2];
                contentView.getLocationInWindow(contentLocation);
                topPix = contentLocation[1];
            });
        }
        // One ImageView per resource id, in list order; that order sets each image's start delay
        // and its rotation variant.
        imageViews = new ImageView[images.size()];
        Drawable[] drawables = new Drawable[images.size()];
        for (int i = 0; i < images.size(); i++) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), images.get(i));
            drawables[i] = drawable;
        }
        addImages(drawables);
    }

    private void addImages(Drawable[] drawables) {
        for (int i = 0; i < drawables.length; i++) {
            // Views are only created here; start adds each one to this layout when its turn comes.
            LayoutParams params = new LayoutParams(imageSize, imageSize);
            params.gravity = Gravity.END;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(drawables[i]);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
        }
    }

    /**
     * 开始动画
     */
    public void animate(FeederAnimationListener animationListener) {
        // The points only exist after the layout callbacks registered by
        // setAnimationPositionAndResource have run.
        if (startPoint == null || endPoint == null || imageViews == null) {
            // 必须在initView后调用setAnimationPosition
            throw new RuntimeException("call setAnimationPosition after setContentView or initView...");
        }
        // The same ImageView objects are reused on every run, so starting again while they are
        // still attached would add views that already have a parent.
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        for (int i = 0; i < imageViews.length; i++) {
            int index = i;
            // Image i starts after 80 * i ms.
            postDelayed(() -> {
                ImageView view = imageViews[index];
                start(view, index, animationListener);
            }, ANIMATION_DELAY * i);

        }
    }

    private void start(ImageView view, int index, FeederAnimationListener animationListener) {
        // 初始化小球位置到起始点
        view.setX(startPoint.x - imageSize / 2f);
        view.setY(startPoint.y - imageSize / 2f);
        addView(view);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set lasts as long as the path move, duration ms, for every index, so the last image
        // to start is also the last to finish.
        animatorSet.playTogether(getRunAnimatorSet(view), getInitAnimationSet(view, index));
        animatorSet.setTarget(view);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Only the first image reports start and only the last reports end, so the
                // listener sees exactly one of each per run.
                if (index == 0 && animationListener != null) {
                    animationListener.onAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaching lets the same view be added again on the next run.
                removeView(view);
                if (index == imageViews.length - 1) {
                    isPlaying = false;
                    if (animationListener != null) {
                        animationListener.onAnimatorEnd();
                    }
                }
            }
        });
        animatorSet.start();
    }

    private AnimatorSet getInitAnimationSet(ImageView view, int index) {
        // 缩放
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 0.8f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 0.8f, 1.0f);
        scaleXAnim.setDuration(scaleDuration);
        scaleYAnim.setDuration(scaleDuration);
        //旋转
        ObjectAnimator rotateAnim;
        // Odd-indexed images wobble through more keyframes in 200 ms less time; both variants
        // settle at -90 degrees. With the default 1500 ms, odd images rotate over 1300 ms and even
        // ones over 1500 ms.
        if (index % 2 == 1) {
            rotateAnim = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 0.0f, 0.0f, -45.0f, 0.0f, -45.0f, 0.0f, -45.0f, -90.0f);
        } else {
            rotateAnim = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 0.0f, 0.0f, -45.0f, 0.0f, -45.0f, -90.0f);
        }
        rotateAnim.setDuration(index % 2 == 1 ? duration - 200 : duration);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim, rotateAnim);
        return set;
    }

    private AnimatorSet getRunAnimatorSet(ImageView view) {
        AnimatorSet animatorSet = new AnimatorSet();
        //位移
        ValueAnimator translationAnim = ValueAnimator.ofObject(new BezierEvaluator(bezierPoint), startPoint, endPoint);
        // Cubic timing curve with control points (0.1, 0.2) and (0.5, 1.0): progress along the
        // path rises quickly and eases into the end.
        translationAnim.setInterpolator(new PathInterpolator(0.100f, 0.200f, 0.500f, 1.000f));
        translationAnim.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            // The curve point is the image's center, so half the icon size is subtracted to get
            // its top-left corner.
            view.setX(point.x - imageSize / 2f);
            view.setY(point.y - imageSize / 2f - topPix);
        });
        animatorSet.play(translationAnim);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    private void bzPoint() {
        if (startPoint != null && endPoint != null && bezierPoint == null) {
            bezierPoint = new PointF();
            // This is the midpoint shifted 200 px left and 200 px up. For example, start (100,
            // 800) and end (500, 200) give midpoint (300, 500) and control point (100, 300). Once
            // set, later calls leave it unchanged.
            bezierPoint.set((startPoint.x - endPoint.x) / 2 + endPoint.x - 200, (endPoint.y - startPoint.y) / 2 + startPoint.y - 200);
        }
    }

    /**
     * Callbacks for one animate run: onAnimatorStart when the first image's set begins,
     * onAnimatorEnd when the last image's set ends.
     */
    public interface FeederAnimationListener {
        void onAnimatorStart();

        void onAnimatorEnd();
    }

    /**
     * Quadratic Bezier: (1-t)^2 start + 2t(1-t) control + t^2 end. With the example points above
     * at t = 0.5, the weights are 0.25, 0.5 and 0.25, giving (200, 400).
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF point1;

        public BezierEvaluator(PointF point1) {
            this.point1 = point1;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            PointF point = new PointF();
            point.x = start.x * (1 - t) * (1 - t) + 2 * point1.x * t * (1 - t) + end.x * t * t;
            point.y = start.y * (1 - t) * (1 - t) + 2 * point1.y * t * (1 - t) + end.y * t * t;
            return point;
        }
    }
}
