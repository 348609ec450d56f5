/*
 * Draws a joystick pad for steering a camera: the background image shows the pad, and a filled
 * circle (the knob) follows the finger within a ring around the center. Sizes come from the
 * background bitmap in init, are made square in onLayout, and onLayout also sets the knob radius,
 * travel limit and both points, so touch handling and drawing depend on layout having run. On each
 * touch down or move, dealWithFinger places the knob and dealWithPointDirection picks one of four
 * sectors, swaps in that sector's image and reports the direction with isFinished false. On
 * release or cancel the knob returns to center, the normal image is restored and the last
 * direction is reported with isFinished true.
 */
package com.xm.ui.widget.ptzview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;
import com.xm.ui.widget.drawgeometry.utils.GeometryUtils;
import com.xm.uilibrary.R;

/**
 * PTZ, 主要用于一些球机控制. （包括上下，左右，水平，或者垂直方向控制）
 *
 * XML布局：
 * <com.xm.ui.widget.ptzview.PtzView
 *     android:id="@+id/my_ptzview"
 *     android:layout_width="260dp"
 *     android:layout_height="260dp"
 *     app:CenterPointColor="@color/theme_c"    // 录制点的颜色
 *     app:NormalBgSrc="@drawable/ptz_bg"       // 默认背景
 *     app:OnlyHorizontal="false"               // 是否只左右移动
 *     app:OnlyVertically="false"               // 是否只上下移动
 *     app:SelectedDownBgSrc="@drawable/ptz_down_selected"
 *     app:SelectedLeftBgSrc="@drawable/ptz_left_selected"
 *     app:SelectedRightBgSrc="@drawable/ptz_right_selected"
 *     app:SelectedUpBgSrc="@drawable/ptz_up_selected" />
 * Java代码中的使用：
 *     mPtzView.setOnPtzViewListener(new PtzView.OnPtzViewListener() {
 *       @Override
 *       public void onPtzDirection(int direction, boolean isFinished) {
 *           switch (direction)
 *           {
 *               case TILT_UP:
 *                   break;
 *               case TILT_DOWN:
 *                   break;
 *               case PAN_LEFT:
 *                   break;
 *               case PAN_RIGHT:
 *                   break;
 *               case PAN_LEFTTOP:
 *                   break;
 *               case PAN_LEFTDOWN:
 *                   break;
 *               case PAN_RIGTHTOP:
 *                   break;
 *               case PAN_RIGTHDOWN:
 *                   break;
 *               case ZOOM_IN:
 *                   break;
 *               case ZOOM_OUT:
 *                   break;
 *               case FOCUS_NEAR:
 *                   break;
 *               case FOCUS_FAR:
 *                   break;
 *               case IRIS_CLOSE:
 *                   break;
 *               case IRIS_OPEN:
 *                   break;
 *               default:
 *                   break;
 *           }
 *       }
 *     });
 */
public class PtzView extends AppCompatImageView {
    // 上下左右四个方向的点击时候的背景
    private int normalBgSrcId;
    /**
     * Resource ids for the per-sector images; each is 0 when its XML attribute is absent.
     */
    private int selectedUpBgSrcId;
    private int selectedDownBgSrcId;
    private int selectedLeftBgSrcId;
    private int selectedRightBgSrcId;

    // 录制时显示的点的颜色和半径
    private int centerPointColorId;
    /**
     * Knob radius in pixels, also the inner circle within which no direction is chosen.
     */
    private int centerPointRadius;

    // 大圆的宽和高
    private int bgWidth;
    /**
     * Background size from the decoded bitmap, later squared in onLayout; it drives both measuring
     * and the knob geometry.
     */
    private int bgHeight;

    /**
     * Last direction chosen by dealWithPointDirection; it starts at 0, the value of TILT_UP, and
     * is reported again on release.
     */
    private int ptzDirection;
    /**
     * Farthest distance in pixels the knob center may move from the center point.
     */
    private int maxDistance;

    // PtzView进入的宽和高（用于自定义宽高）
    private int widthMeasureSpec;
    /**
     * Saved by onMeasure so onLayout can measure again after it squares the background size.
     */
    private int heightMeasureSpec;

    // 该属性用于控制只可以左右移动，不显示上下移动
    private boolean isOnlyHorizontal;
    // 该属性用于控制只可以上下移动，不显示左右移动
    private boolean isOnlyVertically;

    // 中心点，固定位置不变
    private GeometryPoints centerPoints;

    // 滑动点的位置，初始化的时候和中心点的位置保持重合，然后会跟随用户动作移动
    private GeometryPoints circlePoints;

    // 画笔
    private Paint paint;

    private OnPtzViewListener ptzViewListener;

    // 移动方向
    private final static int TILT_UP = 0;
    private final static int TILT_DOWN = 1;

    private final static int PAN_LEFT = 2;
    private final static int PAN_RIGHT = 3;
    private final static int PAN_LEFTTOP = 4;
    private final static int PAN_LEFTDOWN = 5;
    private final static int PAN_RIGTHTOP = 6;
    private final static int PAN_RIGTHDOWN = 7;

    private final static int ZOOM_OUT = 8;
    private final static int ZOOM_IN = 9;
    private final static int FOCUS_FAR = 10;
    private final static int FOCUS_NEAR = 11;

    private final static int IRIS_OPEN = 12;
    private final static int IRIS_CLOSE = 13;


    public PtzView(Context context) {
        this(context, null);
    }

    public PtzView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtzView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // On a real bounds change the smaller side becomes both background sizes, e.g. a 300x260
        // view gets 260x260. Re-measuring with the saved specs applies that square to any spec
        // that is not EXACTLY.
        if (changed && getWidth() > 0 && getHeight() > 0) {
            // 如果宽度大于高度 则设置高宽一样大，默认正方形
            if (getWidth() > getHeight()) {
                this.bgWidth = getHeight();
                this.bgHeight = getHeight();
                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            }

            // 如果高度大于宽度 则设置高宽一样大，默认正方形
            else if (getWidth() < getHeight()){
                this.bgWidth = getWidth();
                this.bgHeight = getWidth();
                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            }
            else {
                this.bgWidth = getWidth();
                this.bgHeight = getHeight();
            }
        }

        // These run on every layout pass, even when nothing changed, so the knob is put back at
        // the center each time. With bgWidth 260 the radius is 32 (260/8 truncated) and the knob
        // may travel 130 - 32 = 98 px.
        centerPointRadius = bgWidth /8;
        maxDistance = bgWidth / 2 - centerPointRadius;
        // Two separate objects: circlePoints is replaced as the finger moves while centerPoints
        // stays fixed.
        circlePoints = new GeometryPoints(getWidth() / 2, getHeight() / 2);
        centerPoints = new GeometryPoints(getWidth() / 2, getHeight() / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        // Overrides the size from super.onMeasure, sizing the view from the background bitmap plus
        // padding unless the parent fixes the size.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The knob is painted over whatever image super.onDraw drew, with the radius from onLayout
        // and the paint from init.
        canvas.drawCircle(circlePoints.x, circlePoints.y, centerPointRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so secondary-finger actions, which carry pointer index bits,
        // fall to default; moves report the first pointer's position.
        switch (event.getAction())
        {
            // 按下和移动时候都是做一样的操作
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                dealWithFinger(new GeometryPoints(event.getX(), event.getY()));
                dealWithPointDirection(circlePoints);
                break;
            }

            // 抬起和取消手指时候，移动录制点到中心点，并显示初始背景
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL : {
                // The view center is sent through dealWithFinger, which moves the knob there and
                // repaints.
                dealWithFinger(new GeometryPoints(getWidth() / 2, getHeight() / 2));
                setImageResource(normalBgSrcId);
                if (ptzViewListener != null) {
                    // Reports whatever ptzDirection last held, including its earlier value when
                    // the finger never left the inner circle during this gesture.
                    ptzViewListener.onPtzDirection(ptzDirection, true);
                }
                break;
            }
            default:
                break;
        }
        // Returning true for every action keeps this view the target of the rest of the gesture,
        // so MOVE and UP keep arriving.
        return true;
    }

    public void setOnlyHorizontal(boolean onlyHorizontal) {
        isOnlyHorizontal = onlyHorizontal;
    }

    public void setOnlyVertically(boolean onlyVertically) {
        isOnlyVertically = onlyVertically;
    }

    public void setNormalBgSrcId(int normalBgSrcId) {
        this.normalBgSrcId = normalBgSrcId;
        // Shows the new image at once; the selected-image setters below only store ids that are
        // shown when a sector is picked.
        setImageResource(this.normalBgSrcId);
    }

    public void setSelectedDownBgSrcId(int selectedDownBgSrcId) {
        this.selectedDownBgSrcId = selectedDownBgSrcId;
    }

    public void setSelectedLeftBgSrcId(int selectedLeftBgSrcId) {
        this.selectedLeftBgSrcId = selectedLeftBgSrcId;
    }

    public void setSelectedRightBgSrcId(int selectedRightBgSrcId) {
        this.selectedRightBgSrcId = selectedRightBgSrcId;
    }

    public void setSelectedUpBgSrcId(int selectedUpBgSrcId) {
        this.selectedUpBgSrcId = selectedUpBgSrcId;
    }

    /**
     * 处理手指位置
     * @param point 手指位置，点
     */
    private void dealWithFinger(GeometryPoints point) {
        if (point != null) {
            try {
                // Distance is truncated to whole pixels before it is compared with maxDistance.
                int distance = (int)Math.sqrt(Math.pow(point.x - centerPoints.x, 2)
                        + Math.pow(point.y - centerPoints.y, 2));
                float angle = (float)GeometryUtils.getAngle(point.x - centerPoints.x,
                        point.y - centerPoints.y);

                if (distance > maxDistance) {
                    // Past the limit, the finger's angle and maxDistance go to GeometryUtils to
                    // place the knob on the limit circle instead of under the finger.
                    circlePoints = GeometryUtils.getSameAngleDifferRadius(angle,
                            maxDistance, centerPoints);
                } else {
                    // A copy is kept so the knob does not share the point object handed in.
                    circlePoints = point.clone();
                }

                invalidate();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理录制点的方向，设置相应的图片，同时设置方向值
     * @param point 录制点位置
     */
    private void dealWithPointDirection(GeometryPoints point) {
        if (point != null) {
            // 如果录制点距离中心点的距离大于内在小圈的半径，则说明录制点处于滑动状态
            int distance = (int)Math.sqrt(Math.pow(point.x - centerPoints.x, 2)
                    + Math.pow(point.y - centerPoints.y, 2));
            // Within centerPointRadius of the center no direction is chosen: the image stays and
            // no callback is made.
            if (distance > centerPointRadius) {
                // 获取录制点之间进行过滤之后的角度
                float angle = (float)GeometryUtils.getAngle(point.x - centerPoints.x,
                        point.y - centerPoints.y);

                // Shifting the angle by 45 and rebuilding the point at the same distance turns
                // each sector into a quadrant of the shifted point, so the sign tests below can
                // pick it. Java's % keeps the sign of the dividend, so the result may be negative,
                // e.g. 30 becomes -15.
                angle = (angle - 45) % 360;

                GeometryPoints pointsNew = GeometryUtils.getSameAngleDifferRadius(angle,
                        (float) Math.hypot(point.x - centerPoints.x, point.y - centerPoints.y),
                        centerPoints);

                // 计算出相对距离
                float mCurrentX = pointsNew.x - centerPoints.x;
                float mCurrentY = pointsNew.y - centerPoints.y;

                // 被屏蔽的方向不更新方向值和图片，也不回调
                if (mCurrentX >= 0 && mCurrentY >= 0) {
                    // With both flags false every direction is allowed; with only one flag set the
                    // blocked axis keeps the last ptzDirection and image, and no callback is
                    // made.
                    if (!isOnlyHorizontal || isOnlyVertically) {
                        ptzDirection = TILT_DOWN;
                        setImageResource(selectedDownBgSrcId);
                    }
                } else if (mCurrentX >= 0 && mCurrentY < 0) {
                    if (!isOnlyVertically || isOnlyHorizontal) {
                        ptzDirection = PAN_LEFT;
                        setImageResource(selectedRightBgSrcId);
                    }
                } else if (mCurrentX < 0 && mCurrentY < 0) {
                    if (!isOnlyHorizontal || isOnlyVertically) {
                        ptzDirection = TILT_UP;
                        setImageResource(selectedUpBgSrcId);
                    }
                } else if (mCurrentX < 0 && mCurrentY >= 0) {
                    if (!isOnlyVertically || isOnlyHorizontal) {
                        ptzDirection = PAN_RIGHT;
                        setImageResource(selectedLeftBgSrcId);
                    }
                }

                // True for the two sectors that give TILT_DOWN and TILT_UP, so the callback below
                // passes the same flag test as the branch that ran above.
                boolean verticalSector = (mCurrentX >= 0) == (mCurrentY >= 0);
                if (ptzViewListener != null && (verticalSector
                        ? (!isOnlyHorizontal || isOnlyVertically)
                        : (!isOnlyVertically || isOnlyHorizontal))) {
                    // Fires on every down or move outside the inner circle, so listeners get
                    // repeated calls with the same direction while the finger drags.
                    ptzViewListener.onPtzDirection(ptzDirection, false);
                }
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PtzView);

        if (typedArray == null) {
            return;
        }

        normalBgSrcId = typedArray.getResourceId(R.styleable.PtzView_NormalBgSrc, 0);
        selectedUpBgSrcId = typedArray.getResourceId(R.styleable.PtzView_SelectedUpBgSrc, 0);
        selectedDownBgSrcId = typedArray.getResourceId(R.styleable.PtzView_SelectedDownBgSrc, 0);
        selectedLeftBgSrcId = typedArray.getResourceId(R.styleable.PtzView_SelectedLeftBgSrc, 0);
        selectedRightBgSrcId = typedArray.getResourceId(R.styleable.PtzView_SelectedRightBgSrc, 0);
        // Without a CenterPointColor attribute the knob uses the library's theme_color.
        centerPointColorId = typedArray.getColor(R.styleable.PtzView_CenterPointColor, getResources().getColor(R.color.theme_color));
        isOnlyHorizontal = typedArray.getBoolean(R.styleable.PtzView_OnlyHorizontal, false);
        isOnlyVertically = typedArray.getBoolean(R.styleable.PtzView_OnlyVertically, false);

        typedArray.recycle();

        // 获取宽高
        if (normalBgSrcId != 0) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), normalBgSrcId);
            if (null != b) {
                bgWidth = b.getWidth();
                bgHeight = b.getHeight();

                b.recycle();
            }

            setImageResource(normalBgSrcId);
        }

        // 初始化画笔
        paint = new Paint();
        paint.setColor(centerPointColorId);
        paint.setAntiAlias(true);

    }

    /**
     * 根据设置取宽度
     * @param widthMeasureSpec spec
     * @return 布局宽度
     */
    private int measureWidth(int widthMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;

        int desiredWidth = bgWidth + getPaddingLeft() + getPaddingRight();

        // EXACTLY takes the parent's size; AT_MOST caps the desired size, e.g. a 200 px bitmap
        // with 10 px side padding wants 220 and gets 180 under AT_MOST 180; UNSPECIFIED gives 220.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSpecSize);
        } else {
            width = desiredWidth;
        }

        return width;
    }

    /**
     * 根据设置取高度
     * @param heightMeasureSpec spec
     * @return 布局高度
     */
    private int measureHeight(int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;

        // Same rules as measureWidth, using the top and bottom padding.
        int desiredHeight = bgHeight + getPaddingTop() + getPaddingBottom();

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSpecSize);
        } else {
            height = desiredHeight;
        }

        return height;
    }

    public void setOnPtzViewListener(OnPtzViewListener listener) {
        ptzViewListener = listener;
    }

    /**
     * In the shown code direction is one of the four values set in dealWithPointDirection, 0 to 3;
     * isFinished is false while dragging and true on release or cancel.
     */
    public interface OnPtzViewListener {
        /**
         * 回调球机的移动方向
         * @param direction 方向
         */
        void onPtzDirection(int direction, boolean isFinished);
    }
}
