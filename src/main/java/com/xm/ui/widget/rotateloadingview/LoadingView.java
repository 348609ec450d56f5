/*
 * Draws a stepped loading animation, either squares filling in clockwise around the view's centre
 * or four dots whose colours shift one slot per frame. Every onDraw call paints the frame named by
 * mShape and then moves mShape to the next frame, so each redraw advances the animation by one
 * step. Redraws come from changeShape, or, when the loadingAuto attribute is set, from a runnable
 * that onDraw posts to the main looper 300 ms after each frame. That loop stops once the view is
 * detached. The style and flag come from XML attributes read once during construction; the four
 * colours come from resources.
 */
package com.xm.ui.widget.rotateloadingview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.xm.uilibrary.R;

public class LoadingView extends View {
    /**
     * These values match the integer read from the loadingType attribute; onDraw draws squares for
     * 0, dots for 1, and squares for any other value.
     */
    public static final int SHAPE_TYPE_SQUARE = 0;
    public static final int SHAPE_TYPE_ROUND = 1;
    private Paint mPaint;
    /**
     * Holds the frame to draw on the next onDraw, not the one on screen; drawing moves it forward.
     */
    private Shape mShape = Shape.SHAPE_ONE;
    private int mShapeType = SHAPE_TYPE_SQUARE;
    private int mTextAppearance;
    private String mLoadText;
    private int mOneColor, mTwoColor, mThreeColor, mFourColor;
    private DisplayMetrics dm;
    private Path path;
    /**
     * While true, every onDraw schedules the next redraw, so the animation keeps running without
     * outside calls.
     */
    private boolean mIsAuto;

    public enum Shape {
        SHAPE_ONE,
        SHAPE_TWO,
        SHAPE_THREE,
        SHAPE_FOUR,
        SHAPE_FIVE
    }
    public enum ShapeType {
        SQUARE,
        ROUND
    }


    /**
     * Passes null attributes, so the text, style and auto flag keep their field defaults: squares,
     * no auto-stepping.
     */
    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Reads the XML attributes when present, then always runs init() so the paint and colours
     * exist before the first draw.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            mLoadText = typedArray.getString(R.styleable.LoadingView_loadingText);
            // Stays -1 when the attribute is absent.
            mTextAppearance = typedArray.getResourceId(R.styleable.LoadingView_loadingTextAppearance, -1);
            mShapeType = typedArray.getInteger(R.styleable.LoadingView_loadingType, 0);
            mIsAuto = typedArray.getBoolean(R.styleable.LoadingView_loadingAuto,false);
            // The TypedArray must be recycled after reading; all values are copied into fields
            // first.
            typedArray.recycle();
        }
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Loads the four palette colours once; each draw sets the paint colour before painting a
     * shape.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.one));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOneColor = getResources().getColor(R.color.one);
        mTwoColor = getResources().getColor(R.color.two);
        mThreeColor = getResources().getColor(R.color.three);
        mFourColor = getResources().getColor(R.color.four);
        path = new Path();
        dm = new DisplayMetrics();
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    // Draws the current frame of the four rotating dots and advances to the next frame.
    private void dealWithRound(Canvas canvas) {
        // Colours move one slot to the right each frame. ONE paints four, one, two, three from
        // left to right, TWO paints three, four, one, two, and FOUR paints one to four in order
        // before returning to ONE. Only four frames are used here, so SHAPE_FIVE is never reached
        // in this mode.
        switch (mShape) {
            case SHAPE_ONE:
                mShape = Shape.SHAPE_TWO;
                mPaint.setColor(mFourColor);
                // Dots sit at 17, 39, 61 and 83 percent of the width, centred vertically. The
                // radius is half of 11 percent of the width. For a 200 by 100 view the centres are
                // x 34, 78, 122 and 166 at y 50, each with radius 11.
                canvas.drawCircle(relativeXFromView(0.17f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mOneColor);
                canvas.drawCircle(relativeXFromView(0.39f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mTwoColor);
                canvas.drawCircle(relativeXFromView(0.61f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mThreeColor);
                canvas.drawCircle(relativeXFromView(0.83f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);
                break;
            case SHAPE_TWO:
                mShape = Shape.SHAPE_THREE;
                mPaint.setColor(mThreeColor);
                canvas.drawCircle(relativeXFromView(0.17f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mFourColor);
                canvas.drawCircle(relativeXFromView(0.39f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mOneColor);
                canvas.drawCircle(relativeXFromView(0.61f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mTwoColor);
                canvas.drawCircle(relativeXFromView(0.83f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                break;
            case SHAPE_THREE:
                mShape = Shape.SHAPE_FOUR;
                mPaint.setColor(mTwoColor);
                canvas.drawCircle(relativeXFromView(0.17f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mThreeColor);
                canvas.drawCircle(relativeXFromView(0.39f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mFourColor);
                canvas.drawCircle(relativeXFromView(0.61f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mOneColor);
                canvas.drawCircle(relativeXFromView(0.83f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                break;
            case SHAPE_FOUR:
                mShape = Shape.SHAPE_ONE;
                mPaint.setColor(mOneColor);
                canvas.drawCircle(relativeXFromView(0.17f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mTwoColor);
                canvas.drawCircle(relativeXFromView(0.39f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mThreeColor);
                canvas.drawCircle(relativeXFromView(0.61f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                mPaint.setColor(mFourColor);
                canvas.drawCircle(relativeXFromView(0.83f), relativeYFromView(0.5f), relativeXFromView(0.11f) / 2, mPaint);

                break;
        }
    }

    // Draws the current frame of the squares around the view's centre and advances to the next frame.
    private void dealWithSquare(Canvas canvas) {
        // Squares build up one per frame, clockwise from the top right: ONE top right, TWO adds
        // bottom right, THREE adds bottom left, FOUR adds top left. FIVE then shows only the
        // top-left square before the cycle restarts.
        switch (mShape) {
            case SHAPE_ONE:
                mShape = Shape.SHAPE_TWO;
                mPaint.setColor(mOneColor);
                // Side and gap both come from the width, even on the vertical axis, so the squares
                // stay square whatever the height. For a 200 by 100 view the centre is 100,50, the
                // gap is 2 and the side is 20, giving this top-right square left 102, top 28,
                // right 122, bottom 48.
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                break;
            case SHAPE_TWO:
                mShape = Shape.SHAPE_THREE;
                mPaint.setColor(mOneColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                mPaint.setColor(mTwoColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 + relativeXFromView(0.01f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), mPaint);
                break;
            case SHAPE_THREE:
                mShape = Shape.SHAPE_FOUR;
                mPaint.setColor(mOneColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                mPaint.setColor(mTwoColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 + relativeXFromView(0.01f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), mPaint);
                mPaint.setColor(mThreeColor);
                // Mirrors the bottom-right square across the vertical centre line: its right edge
                // sits one gap left of the centre x.
                canvas.drawRect(relativeXFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f), relativeYFromView(1) / 2 + relativeXFromView(0.01f),
                        relativeXFromView(1) / 2 - relativeXFromView(0.01f), relativeYFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), mPaint);
                break;
            case SHAPE_FOUR:
                mShape = Shape.SHAPE_FIVE;
                mPaint.setColor(mOneColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                mPaint.setColor(mTwoColor);
                canvas.drawRect(relativeXFromView(1) / 2 + relativeXFromView(0.01f), relativeYFromView(1) / 2 + relativeXFromView(0.01f),
                        relativeXFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), relativeYFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), mPaint);
                mPaint.setColor(mThreeColor);
                canvas.drawRect(relativeXFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f), relativeYFromView(1) / 2 + relativeXFromView(0.01f),
                        relativeXFromView(1) / 2 - relativeXFromView(0.01f), relativeYFromView(1) / 2 + relativeXFromView(0.01f) + relativeXFromView(0.1f), mPaint);
                mPaint.setColor(mFourColor);
                canvas.drawRect(relativeXFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 - relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                break;
            // Drawn in the fourth colour alone; this lone square is the cycle's last frame, and
            // the next draw starts again from one square.
            case SHAPE_FIVE:
                mShape = Shape.SHAPE_ONE;
                mPaint.setColor(mFourColor);
                canvas.drawRect(relativeXFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f), relativeYFromView(1) / 2 - relativeXFromView(0.01f) - relativeXFromView(0.1f),
                        relativeXFromView(1) / 2 - relativeXFromView(0.01f), relativeYFromView(1) / 2 - relativeXFromView(0.01f), mPaint);
                break;
        }
    }

    /**
     * Scales a fraction by the current width. Before layout the width is 0, so every coordinate
     * and size is 0.
     */
    private float relativeXFromView(float value) {
        return (float) getWidth() * value;
    }

    private float relativeYFromView(float value) {
        return (float) getHeight() * value;
    }

    /**
     * Only requests a redraw; the frame itself advances inside onDraw, so several calls before one
     * draw still move the animation by a single step.
     */
    public void changeShape() {
        invalidate();
    }

    /**
     * Because drawing has already advanced mShape, this returns the frame to be drawn next.
     */
    public Shape getShape() {
        return mShape;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag stops onDraw from scheduling further frames. A runnable already posted
        // may still trigger one more redraw.
        mIsAuto = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style is fixed at construction; only mShape changes between draws.
        switch (mShapeType) {
            case SHAPE_TYPE_SQUARE:
                dealWithSquare(canvas);
                break;
            case SHAPE_TYPE_ROUND:
                dealWithRound(canvas);
                break;
            // Unknown loadingType values fall back to squares.
            default:
                dealWithSquare(canvas);
                break;
        }
        // Each frame schedules the next, so the animation advances roughly every 300 ms plus draw
        // time for as long as the flag stays true.
        if (mIsAuto) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // postInvalidate may be called from any thread. Here it queues the redraw that
                    // produces the next frame.
                    LoadingView.this.postInvalidate();

                }
            }, 300);
        }

    }
}
