/*
 * A transparent SurfaceView drawn on top of the window that lets the user edit one shape held in a
 * GeometryInfo. On press, a touch is classified as move, single-point change, rotate or merge;
 * each move event then applies that operation and redraws. All painting goes through drawGeometry,
 * which clears the surface and draws the shape, vertex handles, direction path and rotate icon
 * according to the show and support flags. Before each edit the current points are pushed to the
 * GeometryInfo history, and the RevokeStateListener is told whether undo is available. Until the
 * view has a width, setGeometryPoints only records default points, which initView builds on the
 * first window focus.
 */
package com.xm.ui.widget.drawgeometry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.xm.ui.widget.drawgeometry.listener.GeometryInterface;
import com.xm.ui.widget.drawgeometry.listener.RevokeStateListener;
import com.xm.ui.widget.drawgeometry.model.GeometryInfo;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;
import com.xm.uilibrary.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description：图形绘制
 */
public class DrawGeometry extends SurfaceView implements View.OnTouchListener, GeometryInterface {


    /**
     * DRAG and ZOOM are the values of mode. It is set to DRAG on press, to ZOOM when a second
     * finger lands more than MIN_SPCE pixels away, and to 0 when a pointer lifts.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MIN_SPCE = 10f;
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 2.0f;
    /**
     * The flash timer ticks every TWINKLE_TIME ms, so 20 ticks make a flash of about 4 seconds
     * with 10 colour swaps each way.
     */
    private static final int MAX_TWINKLECOUNT = 20;
    private static final int TWINKLE_TIME = 200;
    private static final int MIN_DISTANCE = 0;


    private int mRoateIco;//旋转的资源图标id
    private int mLineColorId;
    private int mGeometryType;

    private GeometryInfo mGeometryInfo;//几何图形信息类
    private Paint mPaint;
    private SurfaceHolder mHolder;


    private RevokeStateListener mRevokeStateListener;//撤销监听
    private GeometryPoints mPoint;//保存编辑的点

    private int mDirection;//保存方向
    private int mDefaultDirection;//默认方向

    private Timer mTimer;//定时器
    private int mTwinkleCount;//闪烁次数

    private float mRotate;
    private boolean mInit;//是否初始化完成
    private GeometryPoints[] mDefaultPoints;//默认点集合
    /**
     * op标志位
     */
    private int mOperationType=0;
    /**
     * Chosen in touchDown and read in touchMove. MERGE suppresses move handling, so dragging while
     * a point is being added or closed does nothing.
     */
    private static final int OPERATION_MOVE = 0;//移动
    private static final int OPERATION_CHANGE_ONE_POINTS = 1;
    private static final int OPERATION_ROTATE =3;//旋转
    private static final int OPERATION_MERGE =2;//合并


    private float preScale;

    public void setGeometryType(int geometryType){
        setGeometryType(geometryType,null);
    }

    /**
     * Returns false when the view has not been laid out (width 0) and builds nothing then.
     * Otherwise the current points go to history first so the old shape can be undone. The rotate
     * icon is decoded only so its size can be passed to createGeometry, and it is then recycled.
     */
    public boolean setGeometryType(int geometryType,GeometryPoints[] geometryPoints){
        if(getWidth() !=0) {
            if (mGeometryInfo.addOperationPointsToHistory()) {
                if (mRevokeStateListener != null)
                    mRevokeStateListener.onRevokeEnable(true);
            }
            mGeometryInfo.setGeometryType(geometryType);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),mRoateIco);
            mGeometryInfo.createGeometry(geometryPoints, getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            drawGeometry();
            if(!bitmap.isRecycled())
                bitmap.recycle();
            return true;
        }else
            return false;
    }

    public DrawGeometry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DrawGeometry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public DrawGeometry(Context context) {
        super(context);
        init(null, 0);
    }


    /**
     * 功能：绘制几何图形
     */
    private void drawGeometry() {
        // lockCanvas returns null while the surface is not ready, and the frame is then skipped.
        Canvas canvas = mHolder.lockCanvas();
        if (canvas == null)
            return;
        // The surface keeps its old pixels, so it is cleared with CLEAR before the paint is
        // switched to SRC for the new frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        Path geometry = mGeometryInfo.createGeometryPath();
        // The shape is drawn twice: a faint fill at alpha 50, then a stroke at alpha 200. The
        // stroke is dashed only while editing is allowed.
        if (geometry != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAlpha(50);
            canvas.drawPath(geometry, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            if(mIsSupportOperation)
                mPaint.setPathEffect(new DashPathEffect(new float[]{4, 8}, 1));
            mPaint.setAlpha(200);
            canvas.drawPath(geometry, mPaint);
        }


        // Vertex handles are circles of radius 10. For type 9, while the shape is not closed, the
        // first point is a hollow ring. For type 2 with direction 1 or 2, the first point is green
        // and the others use the line colour.
        if(mIsShowPoint&&mIsSupportOperation)
            for (int i = 0; i < mGeometryInfo.getPointsCount(); i++) {
                GeometryPoints point = mGeometryInfo.getPoints(i);
                if(i==0&&(!mGeometryInfo.isClosed())&&mGeometryInfo.getGeometryType()==9){
                    mPaint.setStyle(Paint.Style.STROKE);
                }else {
                    if(mGeometryInfo.getGeometryType()==2&&(mGeometryInfo.getDirection()==1
                            ||mGeometryInfo.getDirection()==2)){
                        if(i==0){
                            mPaint.setColor(Color.GREEN);
                        }else{
                            mPaint.setColor(mLineColorId);
                        }
                    }
                    mPaint.setStyle(Paint.Style.FILL);
                }
                // Clears the dash effect set for the outline so the handles are drawn solid.
                mPaint.setPathEffect(null);
                canvas.drawCircle(point.x, point.y, 10, mPaint);
            }


        //绘制方向
        if (mGeometryInfo.getDirection() != 0) {
            Path directionPath = mGeometryInfo.getDirectionPath();
            if (directionPath != null) {
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(directionPath, mPaint);
            }
        }

        //绘制旋转图标
        if(mIsSupportOperation&&mIsShowRotate&&mGeometryInfo.isSupportRotate()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mRoateIco);
            // The icon is offset by half its width on both axes to place it over GeometryInfo's
            // operation point.
            canvas.drawBitmap(bitmap, mGeometryInfo.getOperationPoints().x - bitmap.getWidth() / 2,
                    mGeometryInfo.getOperationPoints().y - bitmap.getWidth() / 2, mPaint);
        }
        mHolder.unlockCanvasAndPost(canvas);
    }

    private boolean mIsShowPoint =true;//是否显示节点
    private boolean mIsShowRotate =true;//是否显示旋转图标
    private boolean mIsSupportOperation =true;//是否支持操作。移动、旋转、缩放等
    /**
     * Attributes must be read before the paint so that mLineColorId already holds the XML colour.
     * setZOrderOnTop with a TRANSLUCENT format puts the surface above the window, and cleared
     * areas show what lies beneath.
     */
    private void init(AttributeSet attrs, int defStyle) {
        initAttributes(attrs, defStyle);
        mHolder = getHolder();
        mGeometryInfo = new GeometryInfo();


        mPaint = new Paint();
        mPaint.setAlpha(100);
        mPaint.setColor(mLineColorId);
        mPaint.setStrokeWidth(3);// 画笔宽度
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        this.setFocusable(true);
        this.setOnTouchListener(this);

        this.setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 功能：初始化线型方向
     */
    private void initAreaLineDirection(int direction) {
        mDirection = direction;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawGeometry, defStyle, 0);
        // When the XML leaves them out, the defaults are the library rotate icon, red lines and
        // geometry type 0.
        mRoateIco = typedArray.getResourceId(R.styleable.DrawGeometry_rotate_ico, R.mipmap.ic_xm_ui_rotate);
        mLineColorId = typedArray.getColor(R.styleable.DrawGeometry_line_color, Color.RED);
        mGeometryType = typedArray.getInteger(R.styleable.DrawGeometry_geometry_type, 0);
        typedArray.recycle();
    }

    /**
     * 初始化view和一些参数
     */
    private void initView() {
        if (mGeometryInfo.getGeometryType() != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mRoateIco);
            mGeometryInfo.createGeometry(mDefaultPoints, getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            drawGeometry();
            bitmap.recycle();
            mInit = true;
        }
    }

    private float oldDist = 1f;
    private int mode = 0;

    // 计算两个手指的间距
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 功能：按下事件
     */
    private boolean touchDown(MotionEvent event) {
        mode = DRAG;
        mPoint = new GeometryPoints(event.getX(), event.getY());
        if (mGeometryInfo.pointIsIntersection(mPoint)) {
            if(mGeometryInfo.getGeometryType() == 9) {
                if (mGeometryInfo.isSelectedFirstItem() && mGeometryInfo.getPointsCount() >= 3&&(!mGeometryInfo.isClosed())) {
                    mOperationType = OPERATION_MERGE;
                } else
                    mOperationType = OPERATION_CHANGE_ONE_POINTS;
            }else {
                mOperationType = OPERATION_CHANGE_ONE_POINTS;
            }
        } else if (!mGeometryInfo.pointInside(mPoint)) {
            if (mGeometryInfo.getGeometryType() == 9&&(!mGeometryInfo.isClosed())) {
                mGeometryInfo.addCustomAllPoints(mPoint);
                mOperationType = OPERATION_MERGE;
                drawGeometry();
            } else if (mGeometryInfo.isRotate(mPoint)) {
                mOperationType = OPERATION_ROTATE;
            } else
                return false;
        } else {
            mOperationType = OPERATION_MOVE;
        }
        //记录操作过的点
        if (mGeometryInfo.addOperationPointsToHistory()) {
            if (mRevokeStateListener != null)
                mRevokeStateListener.onRevokeEnable(true);
        }
        return true;
    }

    /**
     * 功能：移动事件
     */
    private boolean touchMove(MotionEvent event) {
        if (mode == ZOOM) {
            float dist = spacing(event);
            if (dist > MIN_SPCE) {
                // The scale is relative to the spacing captured at the second finger's press, not
                // to the previous event. Spreading from 100 to 400 pixels gives sqrt(4) = 2.
                // GeometryInfo decides whether the scale applies, and the view redraws only when
                // setScale returns true.
                mScale = (float) Math.sqrt(dist / oldDist);
                if (mGeometryInfo.setScale(mScale)){
                    drawGeometry();
                }
            }
        }else if (mode == DRAG) {
            if(mOperationType==OPERATION_MOVE){
                // The delta is taken from the previous event because mPoint is updated below.
                // Moving from x 100 to 110 shifts the shape by 10 pixels, not by the distance from
                // the press.
                float dx= event.getX()-mPoint.x;
                float dy = event.getY()-mPoint.y;
                mGeometryInfo.moveAllPoints(dx,dy);
            } else if(mOperationType==OPERATION_CHANGE_ONE_POINTS){
                //改变一个点
                mGeometryInfo.changeGeometry(mPoint);
            }
            // The move, change and rotate operations redraw and then store the new touch position.
            // A rotate is applied after the draw, so it shows on the next frame.
            if(mOperationType!=OPERATION_MERGE){
                drawGeometry();
                mPoint.x = event.getX();
                mPoint.y = event.getY();
                if(mOperationType==OPERATION_ROTATE) {
                    mGeometryInfo.rotateCenterOfGeometry(mPoint);
                }
            }
        }
        return true;
    }

    /**
     * 功能：放开事件
     */
    private void touchUp(MotionEvent event) {
        // Closing happens only on release. For an open type 9 shape with at least 3 points,
        // releasing on the first point passes point 0 to changeGeometry at index pointsCount and
        // marks the shape closed.
        if(!mGeometryInfo.isClosed()) {
            if (mGeometryInfo.pointIsIntersection(mPoint)
                    && mGeometryInfo.getGeometryType() == 9
                    && mGeometryInfo.isSelectedFirstItem() && mGeometryInfo.getPointsCount() >= 3) {
                //合并
                mGeometryInfo.setClosed(true);
                mGeometryInfo.changeGeometry(mGeometryInfo.getPointsCount(), mGeometryInfo.getPoints(0));
                //重绘图形
                drawGeometry();
            }
        }
        // Cleared so the next gesture starts from a fresh press position.
        mPoint=null;
    }

    /**
     * 功能：获取图形顶点
     */
    @Override
    public List<GeometryPoints> getVertex() {
        return mGeometryInfo.getAllPoint();
    }

    /**
     * 功能：获取图形填充方向
     */
    public int getDirection() {
        // Returns -1 only when no GeometryInfo exists.
        return mGeometryInfo != null ? mGeometryInfo.getDirection() : -1;
    }

    /**
     * 功能：初始化图形填充方向
     */
    public void initDirection(int defaultDirection) {
        // Kept so that revertToDefaultPoints can restore this direction.
        mDefaultDirection = defaultDirection;
        setDirection(defaultDirection);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the geometry_type attribute, which init read before the view's children were
        // inflated.
        if (mGeometryInfo != null)
            mGeometryInfo.setGeometryType(mGeometryType);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When editing is off, returning false lets touches pass through to views below.
        if(!mIsSupportOperation)
            return false;
        //去掉触点索引，只保留动作类型
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                return touchDown(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger closer than MIN_SPCE leaves mode at DRAG, so the pinch is
                // ignored.
                oldDist = spacing(event);
                if (oldDist > MIN_SPCE) {
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                return touchMove(event);
            case MotionEvent.ACTION_POINTER_UP:
                // After any finger lifts, mode is 0, and the remaining finger does nothing until
                // the next press.
                mode = 0;
                break;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus gain is where the shape is first built from mDefaultPoints, since the view has its
        // size by then.
        if (hasWindowFocus && (!mInit))
            initView();
    }

    /**
     * 功能：撤销到上一次操作的点
     */
    public void retreatToPreviousOperationPoints() {
        // The view redraws only when a step was restored, and the undo control is disabled once
        // the history is empty.
        if (mGeometryInfo.retreatToPreviousOperationPoints()) {
            drawGeometry();
        }
        //历史记录是否还有
        if (!mGeometryInfo.hasOperationHistoryPoints()) {
            if (mRevokeStateListener != null)
                mRevokeStateListener.onRevokeEnable(false);
        }
    }

    /**
     * 功能：恢复默认的点
     */
    public void revertToDefaultPoints() {
        // History is reset to the defaults, and the shape is rebuilt from clones rather than the
        // mDefaultPoints array itself. If clone throws, that slot stays null. The geometry type
        // becomes the point count, and undo is disabled whether or not defaults exist.
        if (mDefaultPoints != null) {
            mGeometryInfo.clearOperationHistory(mDefaultPoints);//清理历史记录
            int pointsCount=mDefaultPoints.length;
            GeometryPoints[] geometryPoints = new GeometryPoints[pointsCount];
            for(int i=0;i<pointsCount;i++){
                try {
                    geometryPoints[i]=mDefaultPoints[i].clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            mDirection = mDefaultDirection;
            mGeometryInfo.setGeometryType(pointsCount);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mRoateIco);
            mGeometryInfo.createGeometry(geometryPoints, getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            mGeometryInfo.setDirection(mDirection);
            drawGeometry();
            bitmap.recycle();
        }
        if (mRevokeStateListener != null)
            mRevokeStateListener.onRevokeEnable(false);
    }


    /**
     * 功能：点集合围绕中心点旋转角度
     */
    public void rotateCenterOfPoints(float degrees) {
        // Rotates about the view centre, using integer halves (1080x1920 gives (540,960)). A
        // nonzero angle causes two redraws, and an angle of 0 causes one.
        if (degrees != 0) {
            mGeometryInfo.rotateCenterOfPoints(new GeometryPoints(getWidth() / 2, getHeight() / 2),degrees);
            drawGeometry();
        }
        drawGeometry();
    }

    /**
     * 功能：设置方向
     */
    public void setDirection(int direction) {
        mDirection = direction;
        // Redraws only when GeometryInfo reports that the direction was accepted.
        if (mGeometryInfo.setDirection(direction))
            drawGeometry();
    }

    /**
     * 功能：设置操作点
     */
    @Override
    public void setGeometryPoints(GeometryPoints[] pointFs) {
        // The points are cloned into mDefaultPoints for later reverts. If the view has no width
        // yet, only the type (the point count) is stored, and initView builds the shape later.
        if (pointFs != null) {
            mDefaultPoints = new GeometryPoints[pointFs.length];
            for(int i=0;i<pointFs.length;i++){
                try {
                    mDefaultPoints[i]=pointFs[i].clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            if (!setGeometryType(pointFs.length,pointFs))
                mGeometryInfo.setGeometryType(pointFs.length);
        }
    }

    /**
     * 功能：设置图形的颜色
     */
    public void setLineColor(int lineColor) {
        // Takes effect on the next draw; nothing is redrawn here.
        mLineColorId = lineColor;
        mPaint.setColor(mLineColorId);
    }

    /**
     * 功能：传入撤销监听
     */
    public void setOnRevokeStateListener(RevokeStateListener revokeStateListener) {
        mRevokeStateListener = revokeStateListener;
    }

    /**
     * 功能：设置是否显示顶点，默认显示
     */
    public void setShowPoint(boolean showPoint) {
        // The flags set here are read on the next drawGeometry call and do not redraw by
        // themselves.
        mIsShowPoint = showPoint;
    }

    /**
     * 功能：设置是否显示旋转图标，默认显示
     */
    public void setShowRotate(boolean showRotate) {
        mIsShowRotate = showRotate;
    }

    /**
     * 功能：设置是否支持操作(是否显示顶点以及旋转图标)
     */
    public void setSupportOperation(boolean supportOperation) {
        mIsSupportOperation = supportOperation;
    }

    private float mScale = 1.0f;//缩放比例
    /**
     * 功能：开始闪烁
     */
    public void setTwinkle(final int colorId) {
        // A flash already running is cancelled, but mTwinkleCount keeps its value, so a restarted
        // flash begins mid-sequence. Ticks run on the Timer thread after a 100 ms delay: even
        // counts use colorId and odd counts use mLineColorId. At MAX_TWINKLECOUNT the timer stops
        // and the line colour is restored.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mTwinkleCount % 2 == 0) {
                    mPaint.setColor(colorId);
                } else {
                    mPaint.setColor(mLineColorId);
                }
                mTwinkleCount++;
                if (mTwinkleCount >= MAX_TWINKLECOUNT) {
                    if(mTimer!=null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    mTwinkleCount = 0;
                    mPaint.setColor(mLineColorId);
                }
                drawGeometry();
            }
        }, 100, TWINKLE_TIME);
    }

    @Override
    public GeometryPoints[] getAllPoints() {
        // Returns null only when no GeometryInfo exists.
        return mGeometryInfo!=null?mGeometryInfo.getAllPoints():null;
    }

    public int getGeometryType() {
        return mGeometryInfo!=null?mGeometryInfo.getGeometryType():-1;
    }

}
