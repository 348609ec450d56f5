/*
 * Models one editable shape on a screen area: its live vertices, an unrotated copy of them, a
 * bounding-box center, a rotation angle, a rotation handle and a stack of vertex snapshots for
 * undo. A caller picks the shape with setGeometryType, which sizes the vertex arrays and picks the
 * direction marker, and then calls createGeometry, which fills supplied or default vertices, finds
 * the center and places the handle. Touches are sorted by pointInside, pointIsIntersection and
 * isRotate into moving the whole shape, dragging one vertex or rotating. The matching
 * moveAllPoints, changeGeometry and rotateCenterOfGeometry then update mAllPoints,
 * mOriginalPoints, mCenterPoints and mAngle together. createGeometryPath turns the current
 * vertices into an Android Path and refreshes the direction marker.
 */
package com.xm.ui.widget.drawgeometry.model;

import android.graphics.Path;

import com.xm.ui.widget.drawgeometry.utils.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>          绘制的图形的基类
 */
public class GeometryInfo {
    /**
     * Besides naming the shape, setGeometryType uses each type code as the length of the vertex
     * arrays, so a trapezoid (10) gets ten slots although createGeometry uses four of them.
     */
    public final static int GEOMETRY_NULL = 0;//未知
    public final static int GEOMETRY_CIRCULAR = 1;//圆形
    public final static int GEOMETRY_LINE = 2;// 直线
    public final static int GEOMETRY_TRIANGLE = 3;// 三角形
    public final static int GEOMETRY_RECTANGLE = 4;// 四边形
    public final static int GEOMETRY_PENTAGON = 5;//五边形
    public final static int GEOMETRY_L = 6;//L 体
    public final static int GEOMETRY_AO = 8;//凹多边形
    public final static int GEOMETRY_CUSTOM = 9;//自定义
    public final static int GEOMETRY_TRAPEZOID = 10; //梯形
    public final static int GEOMETRY_TRAPEZOID_SMALL = 11; //梯形
    public final static int GEOMETRY_RECTANGLE_SMALL = 12; //正方形
    public final static int GEOMETRY_TRAPEZOID_NO_MATCH = 13; //梯形
    /**
     * createGeometry accepts between 1 and this many supplied points for a shape type it has no
     * fixed branch for; outside that range it falls back to a single point.
     */
    public final static int MAX_CUSTOM_COUNT = 8;//自定义时候最大可选值

    /**
     * 单位距离
     */
    private static final int DISTANCE = 30;
    private static final int MIN_RADIUS = 200;
    private static final int RADIUS = 50;
    /**
     * 所有点
     */
    private GeometryPoints[] mAllPoints = new GeometryPoints[0];
    /**
     * 最初的时候的所有点
     */
    private GeometryPoints[] mOriginalPoints = new GeometryPoints[0];
    /**
     * 中心点
     */
    private GeometryPoints mCenterPoints = new GeometryPoints(0, 0, 0);
    /**
     * 几何图形类型0：未知，1 圆形 2：直线 3：三角形 4：四边形 5：五边形 6:异形
     */
    private int mGeometryType = 0;
    /**
     * 所有点数
     */
    private int mAllPointsCount;
    /**
     * 是否是封闭集合
     */
    private boolean mIsClosed;
    /**
     * 被选中的点
     */
    private int mCheckedPointsItem = -1;
    /**
     * 当前的角度
     */
    private float mAngle = 0;
    /**
     * 最初的角度
     */
    private float mOriginalAngle;
    /**
     * 是否支持中心点操作
     */
    private boolean isSupportRotate = false;
    /**
     * Kept between calls so createGeometryPath can reset and refill one Path object instead of
     * allocating a new one for each draw.
     */
    private Path mPath;
    /**
     * 能够改变的最小半径
     */
    private float mMinRadius = 200;
    /**
     * 能够改变的最大半径
     */
    private float mMaxRadius;
    /**
     * 上一次设置的缩放值
     */
    private float mScale;

    /**
     * Read by the legality checks on the points and used again by undo; they stay 0 until the
     * five-argument createGeometry records them.
     */
    private int mAreaWidth;
    private int mAreaHeight;

    /**
     * 方向  0:无方向 1:直线起始点向终点 2.终点向起始点
     */
    private int mDirection = 0;

    /**
     * setGeometryType picks a LineDirectionPath for a line and an AreaDirectionPath for any other
     * type.
     */
    private DirectionPath mDirectionPath;

    /**
     * The rotation handle; its x and y are where it is drawn and its radius field holds its
     * distance from mCenterPoints.
     */
    private GeometryPoints mOperationPoints;

    /**
     * Used as a stack: addOperationPointsToHistory appends a snapshot and
     * retreatToPreviousOperationPoints takes the last one off.
     */
    private List<OperationHistoryInfo> mOperationHistoryList = new ArrayList<>();

    /**
     * 中心点图标的半径
     */
    private float mIconWidth;
    /**
     * 创建默认几何图形
     */
    public GeometryInfo() {

    }

    /**
     * 创建指定几何图形类型的几何图形并设置位置
     *  @param points 各点的位置
     * @param areaWidth 允许的最大的屏幕区域的宽
     * @param areaHeight 允许的最大的屏幕区域的高
     */
    public void createGeometry(GeometryPoints[] points, int areaWidth, int areaHeight) {
        //设置最大半径
        mMaxRadius = areaWidth;
        //是否需要设置点坐标
        boolean setPoints = true;
        // Each branch sets the vertex count and the closed and rotation flags, and writes default
        // coordinates only when the supplied array is null or its length differs from that count.
        // For a line in an 800x600 area the defaults are (600,150) and (200,450).
        if (mGeometryType == GEOMETRY_LINE) {// 如果是直线
            mAllPointsCount = 2;// 点数
            // setPoints = false skips the copy loop below, which would otherwise read the null or
            // wrong-length array.
            if (points == null || points.length != 2) {// 如果点数不正确
                // 根据传入的宽高作为边界设置两个默认点坐标
                setPoints(0, new GeometryPoints(areaWidth * 3 / 4, areaHeight/4));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 3 / 4));
                setPoints = false;
            }
            this.isSupportRotate = false;
        } else if (mGeometryType == GEOMETRY_TRIANGLE) {// 如果是三角形
            mAllPointsCount = 3;// 点数
            mIsClosed = true;// 封闭状态

            this.isSupportRotate = true;
            if (points == null || points.length != 3) {// 点数不正确
                // Vertices are placed by angle and distance around the area center; with a height
                // of 600 they sit 200 away at 0, 240 and 120 degrees, which is 120 degrees apart.
                GeometryPoints centerPoint = new GeometryPoints(areaWidth/2,areaHeight/2);// 居中点
                float pointsAngle = areaHeight/3;
                // 通过以下方法设置三角形的三个点的坐标
                // 方法为： 先设定一个角度值，再设定一个距离中心点的距离值，即可得出需要设置的点的坐标
                setPoints(0,GeometryUtils.getSameAngleDifferRadius(0, pointsAngle,centerPoint));
                setPoints(1,GeometryUtils.getSameAngleDifferRadius(240, pointsAngle,centerPoint));
                setPoints(2,GeometryUtils.getSameAngleDifferRadius(120, pointsAngle,centerPoint));

                setPoints = false;
            }
            //是否支持旋转中心点
            this.isSupportRotate = true;
        } else if (mGeometryType == GEOMETRY_CIRCULAR) {// 如果是圆形
            mAllPointsCount = 1;// 点数
            mIsClosed = true;// 封闭

            // findCenterPoints leaves circles alone, so a circle's center stays at the middle of
            // the area even when a point is supplied.
            mCenterPoints.x = areaWidth / 2;
            mCenterPoints.y = areaHeight / 2;//
            if (points == null || points.length != 1) {// 点数不正确
                // 设置圆心(半径为高的1/4)
                setPoints(0,new GeometryPoints(areaWidth/2,areaHeight/2, areaHeight/4));
                setPoints = false;
            }
            this.isSupportRotate = false;
        } else if (mGeometryType == GEOMETRY_RECTANGLE) {// 如果是四边形
            mAllPointsCount = 4;// 点数
            mIsClosed = true;// 封闭状态

            this.isSupportRotate = true;
            if (points == null || points.length != 4) {// 点数不正确
                setPoints(0, new GeometryPoints(areaWidth / 4, areaHeight / 4));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 3 / 4));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 3 / 4));
                setPoints(3, new GeometryPoints(areaWidth * 3 / 4, areaHeight / 4));
                setPoints = false;
            }

            //是否支持旋转中心点
            this.isSupportRotate = true;
        } else if (mGeometryType == GEOMETRY_PENTAGON) {//五边形
            mAllPointsCount = 5;// 点数
            mIsClosed = true;// 封闭状态
            // Same scheme as the triangle, but with five vertices 72 degrees apart at a third of
            // the height from the area center.
            GeometryPoints centerPoint = new GeometryPoints(areaWidth/2,areaHeight/2);// 居中点
            float pointsAngle = areaHeight/3;
            this.isSupportRotate = true;
            if (points == null || points.length != 5) {
                setPoints(0, GeometryUtils.getSameAngleDifferRadius(0, pointsAngle, centerPoint));
                setPoints(1, GeometryUtils.getSameAngleDifferRadius(288, pointsAngle, centerPoint));
                setPoints(2, GeometryUtils.getSameAngleDifferRadius(216, pointsAngle, centerPoint));
                setPoints(3, GeometryUtils.getSameAngleDifferRadius(144, pointsAngle, centerPoint));
                setPoints(4, GeometryUtils.getSameAngleDifferRadius(72, pointsAngle, centerPoint));
                setPoints = false;
            }
        } else if (mGeometryType == GEOMETRY_L ) {// 如果是异形
            mAllPointsCount = 6;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 6) {// 点数不正确
                // With a 400x400 area the six defaults are (100,100), (100,300), (300,300),
                // (300,200), (200,200) and (200,100): a square with its upper-right quarter cut
                // out, since y grows downward.
                setPoints(0, new GeometryPoints(areaWidth / 4, areaHeight / 4));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 3 / 4));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 3 / 4));
                setPoints(3, new GeometryPoints(areaWidth * 3 / 4, areaHeight / 2));
                setPoints(4, new GeometryPoints(areaWidth/2, areaHeight/2));
                setPoints(5, new GeometryPoints(areaWidth/2, areaHeight / 4));
                setPoints = false;
            }
        } else if (mGeometryType ==  GEOMETRY_AO) {// 如果是八边形
            mAllPointsCount = 8;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 8) {// 点数不正确
                // The eight defaults outline a rectangle from x w/4 to 3w/4 with a notch cut from
                // the right side between 2h/5 and 3h/5, reaching in to x w/2, which makes the
                // outline concave.
                setPoints(0, new GeometryPoints(areaWidth / 4, areaHeight / 5));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 4 / 5));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 4 / 5));
                setPoints(3, new GeometryPoints(areaWidth * 3 / 4, areaHeight * 3 / 5));
                setPoints(4, new GeometryPoints(areaWidth/2, areaHeight * 3 / 5));
                setPoints(5, new GeometryPoints(areaWidth/2, areaHeight * 2 / 5));
                setPoints(6, new GeometryPoints(areaWidth * 3 / 4, areaHeight  * 2 / 5));
                setPoints(7, new GeometryPoints(areaWidth * 3 / 4, areaHeight / 5));
                setPoints = false;
            }
        } else if(mGeometryType == GEOMETRY_TRAPEZOID){//梯形
            mAllPointsCount = 4;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 4) {// 点数不正确
                // The top edge runs from w/3 to 2w/3 at h/5 and the wider bottom edge from w/4 to
                // 3w/4 at 4h/5.
                setPoints(0, new GeometryPoints(areaWidth / 3, areaHeight / 5));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 4 / 5));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 4 / 5));
                setPoints(3, new GeometryPoints(areaWidth * 2 / 3, areaHeight / 5));
                setPoints = false;
            }
        }else if(mGeometryType == GEOMETRY_TRAPEZOID_NO_MATCH){ // 梯形nomatch  for 截屏
            mAllPointsCount = 4;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 4) {// 点数不正确
                // The left side differs from the plain trapezoid: with a width of 240 the top runs
                // from 60 to 160 and the bottom from 70 to 180, so the two sides do not mirror
                // each other.
                setPoints(0, new GeometryPoints(areaWidth / 4, areaHeight / 5));
                setPoints(1, new GeometryPoints(areaWidth * 7/ 24, areaHeight * 4 / 5));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 4 / 5));
                setPoints(3, new GeometryPoints(areaWidth * 2 / 3, areaHeight / 5));
                setPoints = false;
            }
        }else if(mGeometryType == GEOMETRY_TRAPEZOID_SMALL){//梯形
            mAllPointsCount = 4;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 4) {// 点数不正确
                // The same outline as the plain trapezoid, but the top edge is lowered to 2h/5,
                // which gives a shorter shape.
                setPoints(0, new GeometryPoints(areaWidth / 3, areaHeight * 2/ 5));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaHeight * 4 / 5));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaHeight * 4 / 5));
                setPoints(3, new GeometryPoints(areaWidth * 2 / 3, areaHeight * 2 / 5));
                setPoints = false;
            }
        }else if(mGeometryType == GEOMETRY_RECTANGLE_SMALL){//正方形
            mAllPointsCount = 4;// 点数
            mIsClosed = true;// 封闭状态
            this.isSupportRotate = true;
            if (points == null || points.length != 4) {// 点数不正确
                // The bottom edge is placed at y = areaWidth/2, so the height depends on both area
                // sides; in an 800x600 area it spans x 200..600 and y 150..400.
                setPoints(0, new GeometryPoints(areaWidth / 4, areaHeight / 4));
                setPoints(1, new GeometryPoints(areaWidth / 4, areaWidth / 2));
                setPoints(2, new GeometryPoints(areaWidth * 3/ 4, areaWidth / 2));
                setPoints(3, new GeometryPoints(areaWidth * 3 / 4, areaHeight / 4));
                setPoints = false;
            }
        } else {
            // The fallback covers GEOMETRY_NULL, GEOMETRY_CUSTOM and any other code, and with no
            // usable points it becomes one open, unrotatable marker at (w/4, h/4).
            if (points == null || points.length < 1 || points.length > MAX_CUSTOM_COUNT) {
                mAllPointsCount = 1;// 点数
                // setGeometryType(GEOMETRY_NULL) leaves zero-length arrays, so both arrays are
                // grown here to hold the single point.
                if (mAllPoints.length < 1) {
                    mAllPoints = new GeometryPoints[1];
                    mOriginalPoints = new GeometryPoints[1];
                }
                mIsClosed = false;// 封闭状态
                this.isSupportRotate = false;
                // 设置未知图形默认坐标（只支持一个点的标记）
                setPoints(0, new GeometryPoints(areaWidth/4, areaHeight/4));
                setPoints = false;
            } else {
                mAllPointsCount = points.length;//
                // If the arrays are too short they are replaced with new, empty ones of the needed
                // size; the copy loop below then fills them.
                if (mAllPoints.length < mAllPointsCount) {
                    mAllPoints = new GeometryPoints[mAllPointsCount];
                    mOriginalPoints = new GeometryPoints[mAllPointsCount];
                }
                mIsClosed = true;// 封闭状态
                this.isSupportRotate = true;
            }
        }
        // 需要设置点坐标
        if (setPoints) {
            // Each supplied point goes through setPoints, which drops any index at or past
            // mAllPointsCount.
            for (int i = 0; i < points.length; i++) {
                setPoints(i, points[i]);
            }
        }
        //寻找中心点会设置半径
        findCenterPoints();
        //创建操作几何
        createOperationGeometry(0);
    }

    /**
     * 创建默认坐标的图形
     * @param areaWidth  最大的屏幕区域的宽
     * @param areaHeight  最大的屏幕区域的高
     */
    public void createGeometry(int areaWidth, int areaHeight) {
        // Passing null makes every fixed-shape branch use its default coordinates.
        createGeometry(null, areaWidth, areaHeight);
    }

    /**
     * 创建默认坐标的图形
     * @param areaWidth  最大的屏幕区域的宽
     * @param areaHeight  最大的屏幕区域的高
     */
    public void createGeometry(int areaWidth, int areaHeight, int iconWidth, int iconHeight) {
        createGeometry(areaWidth, areaHeight);
        // The handle placed during the call above used the icon width held before; this new width
        // counts from the next time the handle is rebuilt.
        mIconWidth = iconWidth;
    }

    /**
     * 创建图形
     * @param points 几何图形各点的坐标
     * @param areaWidth  最大的屏幕区域的宽
     * @param areaHeight  最大的屏幕区域的高
     */
    public void createGeometry(GeometryPoints[] points, int areaWidth, int areaHeight, int iconWidth, int iconHeight) {
        createGeometry(points, areaWidth, areaHeight);
        mIconWidth = iconWidth;
        // Only this overload records the area size that checkLegality, getAllPoint, moveAllPoints
        // and undo read later.
        mAreaWidth = areaWidth;
        mAreaHeight = areaHeight;
    }

    /**
     * 转化所有点
     */
    private void checkLegality() {
        //转化所有点，防止没有清到新的点
        for (GeometryPoints point : mAllPoints) {
            // Null entries are skipped because the arrays can be longer than the vertex count and
            // keep empty slots at the end.
            if (point != null) {
                point.checkLegality(mAreaWidth, mAreaHeight);
            }
        }
        //转化所有点，防止没有清到新的点
        for (GeometryPoints originalPoint : mOriginalPoints) {
            if (originalPoint != null) {
                originalPoint.checkLegality(mAreaWidth, mAreaHeight);
            }
        }
    }

    /**
     * 创建方向指示
     */
    private void createDirection() {
        // Nothing is built when no direction is set or setGeometryType has not yet created a
        // direction path.
        if (mDirection == 0 || mDirectionPath == null) {
            return;
        }
        mDirectionPath.createDirection(mAllPointsCount, mAllPoints, mDirection);
    }

    /**
     * 设置操作(旋转按钮)几何
     * 需要记录原始位置角度，以便计算变更值
     */
    private void createOperationGeometry(float angle) {
        // Lines, circles and open shapes have no handle, so mOperationPoints is left as it was.
        if (!isSupportRotate) {
            return;
        }
        // Both distance and angle come from the unrotated first vertex. For example, at 150 from
        // the center with a 40 icon the handle sits at 150 + 40 + 30 = 220; an original angle of
        // 270 plus a passed angle of 120 gives 390 % 360 = 30 degrees.
        double radius = Math.hypot(mOriginalPoints[0].x - mCenterPoints.x, mOriginalPoints[0].y - mCenterPoints.y);

        //留出间隔给旋转按钮
        float r = (float) (radius + mIconWidth + (float) DISTANCE);

        // Stored so rotateCenterOfGeometry can turn the handle's new angle into a rotation
        // relative to this starting angle.
        mOriginalAngle = (float) GeometryUtils.getAngle(mOriginalPoints[0].x - mCenterPoints.x, mOriginalPoints[0].y - mCenterPoints.y);

        //计算和上角度取模
        angle = (mOriginalAngle + angle) % 360;

        // 使用第一个点的角度
        GeometryPoints operationPoints = GeometryUtils.getSameAngleDifferRadius(angle, r, mCenterPoints);
        // The handle object is updated in place once it exists, so a reference from
        // getOperationPoints follows later moves.
        if (mOperationPoints == null) {
            mOperationPoints =  new GeometryPoints(operationPoints.x, operationPoints.y, r);
        } else {
            mOperationPoints.x = operationPoints.x;
            mOperationPoints.y = operationPoints.y;
            mOperationPoints.radius = r;
        }
    }

    /**
     * 寻找中心点,会设置半径(顶点到中心点的距离)
     */
    private void findCenterPoints() {
        // [0]最小x,[1]最小y,[2]最大x,[3]最大y
        float[] maxMinPoint = new float[4];
        //设置的中心点是否是本方法产生的
        boolean isSettingCenter = true;
        // A line keeps its center and a circle keeps the one set in createGeometry; every other
        // type gets the middle of its bounding box.
        if (mGeometryType == GEOMETRY_LINE
                || mGeometryType == GEOMETRY_CIRCULAR) {// 如果是直线或者圆形
            // 不改变中心点
            isSettingCenter = false;
        } else {
            isSettingCenter = true;
        }
        // Open shapes, such as a custom shape still being drawn, keep their previous center.
        if (mIsClosed && isSettingCenter) {// 如果是封闭集合
            // 在外接矩形中取中心点
            maxMinPoint[0] = mAllPoints[0].x;// 最小x
            maxMinPoint[1] = mAllPoints[0].y;// 最小y
            // 初始化各个最大最小值
            maxMinPoint[2] = mAllPoints[0].x;// 最大x
            maxMinPoint[3] = mAllPoints[0].y;// 最大y

            float x = mCenterPoints.x;
            float y = mCenterPoints.y;
            // The loop runs over the whole array and stops at the first empty slot, so the spare
            // slots of a type like the trapezoid are never read.
            for (GeometryPoints point : mAllPoints) {
                if (point == null) { // 遇到未设置的点就停止遍历
                    break;
                }
                if (maxMinPoint[0] > point.x) {// 如果最小x大于当前点x
                    maxMinPoint[0] = point.x;// 最小x为当前点x
                }
                if (maxMinPoint[1] > point.y) {// 如果最小y大于当前点y
                    maxMinPoint[1] = point.y;// 最小y为当前点y
                }
                if (maxMinPoint[2] < point.x) {// 如果最大x小于当前点x
                    maxMinPoint[2] = point.x;// 最大x为当前点x
                }
                if (maxMinPoint[3] < point.y) {// 如果最大y小于当前点y
                    maxMinPoint[3] = point.y;// 最大y为当前点y
                }
            }

            // Example: vertices (0,0), (100,0), (100,50) and (0,50) give the box 0..100 by 0..50,
            // so the center is (50,25).
            mCenterPoints.x = (maxMinPoint[0] + maxMinPoint[2]) / 2;// 中心点x
            mCenterPoints.y = (maxMinPoint[1] + maxMinPoint[3]) / 2;// 中心点y
            //设置半径为中心点到界线的距离  注意y坐标在上面代表的值是越大越往下的  1是上，3是下
            mCenterPoints.radius = (float) Math.hypot((maxMinPoint[0] - maxMinPoint[2]) / 2, (maxMinPoint[1] - maxMinPoint[3]) / 2);
        }
    }

    /**
     * 判断点是否在图形内(针对单个点的情况比如圆形)
     */
    private boolean pointInCircular(GeometryPoints point) {
        // A tap hits when it is within a point's own radius of that point; a circle has a single
        // point.
        for (int i = 0; i < mAllPointsCount; i++) {
            if (Math.hypot(point.x - mAllPoints[i].x, point.y - mAllPoints[i].y) <= mAllPoints[i].radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在与多边形内
     * @param point 需要判断的点
     * @return True 在多边形内/false不在多边形内，在边界上
     */
    private boolean pointInGeometry(GeometryPoints point) {
        //交点数
        int intersectionCount = 0;
        // Ray casting: for each edge, count it when the tap's x falls inside the edge's x span and
        // the edge lies below the tap, then check the parity of the count.
        int j = 0;
        //根据x轴有几个交点判断
        for (int i = 0; i < mAllPointsCount; i++) {
            j = i + 1;
            if (j >= mAllPointsCount) {
                j = 0;//凑成闭合
            }
            // Vertical edges get a slope of 0, but they are never counted, because neither
            // half-open test below can hold when both x values are equal.
            double k = mAllPoints[j].x != mAllPoints[i].x ? (mAllPoints[j].y - mAllPoints[i].y) / (mAllPoints[j].x - mAllPoints[i].x) : 0;
            //是否在一条线上
            boolean onAline = mAllPoints[i].x <= point.x && point.x < mAllPoints[j].x;
            //是否在另一条线上
            boolean onBline = mAllPoints[j].x <= point.x && point.x < mAllPoints[i].x;
            //满足在其中一条，并且在x轴上大于多边形的点
            boolean flag = (onAline || onBline) && (point.y < (mAllPoints[i].y + k * (point.x - mAllPoints[i].x)));
            //满足了条件
            if (flag) {
                intersectionCount += 1;
            }
        }
        // Example: for the square (0,0), (0,100), (100,100), (100,0) and the tap (50,50), only the
        // edge at y=100 is below it, so the count is 1, which is odd, so the tap is inside.
        return intersectionCount % 2 != 0;
    }

    /**
     * 是否在又两点的线段上(点和点坐标太接近了，点的精度要求不只是一个点了，所以按照经验判断吧)
     * @param point 点
     * @return True 在线段上、交点上
     */
    private boolean pointInLine(GeometryPoints point) {
        //如果x，y相同，就直接判断是否是一个点
        //如果大于multiple或者周围一圈一样，那么点应该不再内部
        //deviation 偏差值
        int multiple = 50;
        //如果直线的点x坐标相同
        if (point.x - mAllPoints[0].x > multiple
                && point.x - mAllPoints[1].x > multiple) {
            // The four early exits reject a tap that lies more than 50 beyond both endpoints on
            // the same side, outside the segment's box grown by 50 on each side.
            return false;
        } else if (mAllPoints[0].x - point.x > multiple
                && mAllPoints[1].x - point.x > multiple) {
            return false;
        } else if (point.y - mAllPoints[0].y > multiple
                && point.y - mAllPoints[1].y > multiple) {
            return false;
        } else if (mAllPoints[0].y - point.y > multiple
                && mAllPoints[1].y - point.y > multiple) {
            return false;
        }

        // Vertical and horizontal segments are matched by a plain 50-pixel band, since an angle
        // test near such an axis would depend on the sign of a small offset.
        if (mAllPoints[0].x == mAllPoints[1].x
                && Math.abs(mAllPoints[0].x - point.x) < multiple) {
            return true;
        } else if (mAllPoints[1].y == mAllPoints[0].y
                && Math.abs(mAllPoints[0].y - point.y) < multiple) {
            return true;
        } else {//如果斜率差不多
            // Otherwise, the direction from the first endpoint to the second is compared with the
            // direction from the first endpoint to the tap.
            float angleA = (float) GeometryUtils.getAngle(mAllPoints[1].x - mAllPoints[0].x, mAllPoints[1].y - mAllPoints[0].y);
            float angleB = (float) GeometryUtils.getAngle(point.x - mAllPoints[0].x, point.y - mAllPoints[0].y);
            //角度差相差较小
            float angle = 10;
            float angleDiff = Math.abs(angleA - angleB);
            // The min handles wrap-around at 0/360: angles of 2 and 357 differ by 355, but
            // min(355, 5) = 5 is under 10, so the tap counts. Because the tolerance is an angle,
            // the accepted band widens with distance from the first endpoint.
            if (Math.min(angleDiff, 360 - angleDiff) < angle) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发生改变时，设置为初始状态
     */
    private void reset() {
        // Called only from setGeometryType, which replaces the nulled arrays and center right
        // after; the direction, history, scale and icon width carry over.
        mIsClosed = false;
        mCenterPoints = null;
        mOperationPoints = null;
        mOriginalPoints = null;
        mAllPoints = null;
        mAllPointsCount = 0;
        mPath = null;
        mCheckedPointsItem = -1;
        mOriginalAngle = 0;
        mAngle = 0;
        isSupportRotate = false;
    }

    /**
     * 新增一个自定义的点到地块中
     * @param point 用户设置的新增的点
     */
    public boolean addCustomAllPoints(GeometryPoints point) {
        // Points can be appended only to a custom shape that is still open; closed shapes and
        // other types return false without changes.
        if (mGeometryType != GEOMETRY_CUSTOM || mIsClosed) {
            return false;
        }
        // The caller's object itself becomes the live vertex, so later moves change it in place,
        // while the original slot gets its own new object.
        mAllPoints[mAllPointsCount] = point;
        mOriginalPoints[mAllPointsCount] = new GeometryPoints(point.x, point.y, point.radius);

        mAllPointsCount++;
        //判断点是否闭合
        if (mAllPointsCount >= 8) {
            mIsClosed = true;
            this.isSupportRotate = true;
            findCenterPoints();
            createOperationGeometry(mAngle);
        }
        return true;
    }

    /**
     * 添加现在的顶点坐标到顶点历史记录
     */
    public boolean addOperationPointsToHistory() {
        // Refuses when there are no vertices or the array is shorter than the count, so the
        // snapshot loop below cannot index past the end.
        if (mAllPoints == null || mAllPoints.length < mAllPointsCount || mAllPointsCount <= 0
                || mOperationHistoryList == null) {
            return false;
        }
        OperationHistoryInfo operationHistoryInfo = new OperationHistoryInfo();
        GeometryPoints[] geometryPoints = new GeometryPoints[mAllPointsCount];
        for (int i = 0; i < mAllPointsCount; i++) {
            try {
                // A missing vertex abandons the snapshot before anything is added to the history.
                if (mAllPoints[i] == null) {
                    return false;
                }
                //克隆防止数据发生改变
                geometryPoints[i] = mAllPoints[i].clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        operationHistoryInfo.setOperationPoints(geometryPoints);
        operationHistoryInfo.setDirection(mDirection);
        operationHistoryInfo.setPointsCount(mAllPointsCount);
        operationHistoryInfo.setGeometryType(mGeometryType);
        // The snapshot also stores the type, count and direction so undo can restore the shape as
        // it was, not just its coordinates.
        mOperationHistoryList.add(operationHistoryInfo);
        return true;
    }

    /**
     * 清空顶点历史记录
     */
    public void clearOperationHistory(GeometryPoints[] allPoints) {
        if (mOperationHistoryList == null) {
            return;
        }
        // Every snapshot is dropped.
        mOperationHistoryList.clear();
    }

    /**
     * 自定义过程中，创建几何图形Path
     * <p>
     * 注意：这返回的Path略微有些不同，左上角坐标系和原来不同
     *
     * @return 图形Path路径
     */
    public Path createGeometryPath() {
        // An empty shape gives null, so callers must check before drawing.
        if (mAllPointsCount <= 0) {
            return null;
        }
        if (mPath == null) {
            mPath = new Path();
        }
        mPath.reset();
        //转化所有点，防止没有清到新的点
        checkLegality();

        // A circle is drawn from its single point, using that point's radius.
        if (mGeometryType == GEOMETRY_CIRCULAR) {// 圆形
            mPath.addCircle(mAllPoints[0].x, mAllPoints[0].y, mAllPoints[0].radius, Path.Direction.CCW);
        } else if (mGeometryType == GEOMETRY_CUSTOM) {
            // A custom shape is drawn in input order, skipping empty slots; the segment back to
            // the first point is added only once it is closed.
            mPath.moveTo(mAllPoints[0].x, mAllPoints[0].y);
            for (int i = 1; i < mAllPointsCount; i++) {
                if (mAllPoints[i] != null) {
                    mPath.lineTo(mAllPoints[i].x, mAllPoints[i].y);
                }
            }
            // 按是否闭合来设置是否支持旋转
            if (mIsClosed) {
                mPath.lineTo(mAllPoints[0].x, mAllPoints[0].y);
                this.isSupportRotate = true;
            }
        } else {
            // 根据传入的数组连线
            // 因为线的点是倒着排序的，所以需要倒着排列
            mPath.moveTo(mAllPoints[0].x, mAllPoints[0].y);
            for (int i = mAllPointsCount - 1; i < mAllPointsCount && i >= 0; i--) {// 从[0]点开始连线
                mPath.lineTo(mAllPoints[i].x, mAllPoints[i].y);
            }
            mPath.close();
        }
        //规范闭合
        mPath.close();
        //创建方向路径
        createDirection();
        // 返回路径
        return mPath;
    }

    /**
     * 获取所有的点
     */
    public List<GeometryPoints> getAllPoint() {
        List<GeometryPoints> points = new ArrayList<>();
        // Walks the full array rather than the count, skipping empty slots and running the
        // legality check on each point it returns.
        for (int i = 0; i < mAllPoints.length; i++) {
            if (mAllPoints[i] != null) {
                mAllPoints[i].checkLegality(mAreaWidth,mAreaHeight);
                points.add(mAllPoints[i]);
            }
        }
        return points;
    }

    /**
     * 获取所有的点,通过数组
     */
    public GeometryPoints[] getAllPoints() {
        // Returns the live array, which can be longer than getPointsCount and hold nulls at the
        // end; changing its entries changes the shape.
        return mAllPoints;
    }

    /**
     * 获取中心点
     */
    public GeometryPoints getCenterPoints() {
        return mCenterPoints;
    }

    /**
     * 获取方向
     */
    public int getDirection() {
        return mDirection;
    }

    /**
     * 获取方向路径
     */
    public Path getDirectionPath() {
        if (mDirectionPath != null) {
            return mDirectionPath.getDirectionPath();
        }
        return null;
    }

    /**
     * 获取图形类型
     *
     * @return 几何图形类型0：未知，1 圆形 2：直线 3：三角形 4：四边形 5：五边形 6:异形
     */
    public int getGeometryType() {
        return mGeometryType;
    }

    /**
     * 获取图形的操作点
     */
    public GeometryPoints getOperationPoints() {
        if (mOperationPoints == null) {
            // Without a handle, callers get a new zero point, so writes to it do not reach the
            // shape.
            return new GeometryPoints(0, 0,0);
        }
        return mOperationPoints;
    }

    /**
     * 通过顺序获取某个点
     * @param index 点序号
     * @return 点
     */
    public GeometryPoints getPoints(int index) {
        // Any index at or past the vertex count returns null, even if the array has a slot there.
        if (mAllPoints != null && index < mAllPointsCount) {// 有数组且传递的index小于长度
            // 返回指定位置的点,赋值
            return mAllPoints[index];
        } else {
            return null;
        }
    }

    /**
     * 获取构成图形点的数量
     * @return 构成点的数量
     */
    public int getPointsCount() {
        return mAllPointsCount;
    }

    /**
     * 是否包含操作顶点记录
     */
    public boolean hasOperationHistoryPoints() {
        if (mOperationHistoryList != null) {
            return !mOperationHistoryList.isEmpty();
        }
        return false;
    }

    /**
     * 是否闭合状态
     */
    public boolean isClosed() {
        return mIsClosed;
    }

    /**
     * 是否支持旋转
     * @param position 点击点
     */
    public boolean isRotate(GeometryPoints position) {
        if (!isSupportRotate) {
            return false;
        }
        // The handle is hit within 50 of its center; callers should enable rotation only once a
        // handle has been built.
        return Math.hypot(position.x - mOperationPoints.x, position.y - mOperationPoints.y) <= 50;
    }

    /**
     * 返回第一个点是否被选中
     */
    public boolean isSelectedFirstItem() {
        // mCheckedPointsItem is set by pointIsIntersection and reset to -1 by setGeometryType.
        return mCheckedPointsItem == 0;
    }

    /**
     * 是否支持旋转中心点操作
     *
     * @return true 是 false 否
     */
    public boolean isSupportRotate() {
        return isSupportRotate;
    }
    /**
     * 移动图形
     * @param offsetX 偏移x
     * @param offsetY 偏移y
     */
    public void moveAllPoints(float offsetX, float offsetY) {
        //移动所有点
        for (GeometryPoints allPoint : mAllPoints) {
            if (allPoint != null) {
                // Live points are moved in place, so any outside reference to them, such as a
                // custom point or a point returned by getAllPoint, moves too.
                allPoint.x += offsetX;
                allPoint.y += offsetY;
                allPoint.checkLegality(mAreaWidth,mAreaHeight);
            }
        }
        //移动原始点
        for (GeometryPoints originalPoint : mOriginalPoints) {
            if (originalPoint != null) {
                originalPoint.x += offsetX;
                originalPoint.y += offsetY;
                originalPoint.checkLegality(mAreaWidth,mAreaHeight);
            }
        }
        //依据所有的点重新计算中心点
        findCenterPoints();
        //旋转所有最开始的点
        for (int i = 0; i < mAllPointsCount; i++) {
            // Removes the current rotation: with mAngle 30 and a vertex at 100 degrees from the
            // center, its original is stored at 70 degrees at the same distance; negative results
            // are moved into 0..360.
            float angle = (float) GeometryUtils.getAngle(mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y) - mAngle;
            if (angle < 0) {
                angle += 360;
            }
            mOriginalPoints[i] = GeometryUtils.getSameAngleDifferRadius(angle, (float) Math.hypot (mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y), mCenterPoints);
        }
        //由于圆心移动了，操作点也需要移动
        createOperationGeometry(mAngle);
    }

    /**
     * 判断点是否在图形内
     * @param point 需要判断的点
     * @return True 在内部
     */
    public boolean pointInside(GeometryPoints point) {
        switch (mGeometryType) {
            case GEOMETRY_CIRCULAR://圆形
                // A circle tests against its radius, a line against its tap band, and any other
                // type against its polygon, but only once it is closed.
                return pointInCircular(point);
            case GEOMETRY_LINE://直线
                return pointInLine(point);
            default://几边形
                return mIsClosed && pointInGeometry(point);
        }
    }

    /**
     * 判断点 是否在顶点范围内
     *
     * @param point 需要判断的点
     * @return True  点的范围内
     */
    public boolean pointIsIntersection(GeometryPoints point) {
        if (point == null) {
            return false;
        }
        if (mGeometryType == GEOMETRY_CIRCULAR) {
            // The tolerance is 50 * 100 = 5000, so a tap whose distance from the center differs
            // from the radius by up to 5000 counts; this branch does not change
            // mCheckedPointsItem.
            if (Math.abs(Math.hypot(point.x - mAllPoints[0].x, point.y - mAllPoints[0].y) - mAllPoints[0].radius) <= 50 * 100) {
                return true;
            }
        } else {
            for (int i = 0; i < mAllPointsCount; i++) {
                // An empty slot within the count ends the search with false.
                if (mAllPoints[i] == null) {
                    return false;
                }
                // 如果两点距离小于单位距离则判断为点到点
                if (Math.hypot(point.x - mAllPoints[i].x, point.y - mAllPoints[i].y) <= 50) {
                    mCheckedPointsItem = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 撤销到上一次点坐标记录
     */
    public boolean retreatToPreviousOperationPoints() {
        if (mOperationHistoryList == null) {
            return false;
        }
        int historySize = mOperationHistoryList.size();
        // The most recent snapshot is restored and removed; an empty history returns false.
        int index = historySize - 1;
        if (index < 0) {
            return false;
        }
        OperationHistoryInfo info = mOperationHistoryList.get(index);
        if (info == null) {
            return false;
        }
        GeometryPoints[] historyPoints = info.getOperationPoints();
        if (historyPoints == null) {
            return false;
        }
        // Array clone() copies only the array, so both arrays share the snapshot's point objects
        // until createGeometry below clones them apart through setPoints.
        this.mAllPoints = historyPoints.clone();
        //原始点用于计算中心点，需要覆盖
        this.mOriginalPoints = historyPoints.clone();
        mAllPointsCount = info.getPointsCount();
        mOperationHistoryList.remove(info);
        mDirection = info.getDirection();
        // The shape comes back as the type it had, which for a trapezoid, a small rectangle or a
        // custom shape is not its vertex count.
        mGeometryType = info.getGeometryType();
        // The shape is rebuilt with the saved area size; if the snapshot length does not match the
        // type's vertex count, that branch's defaults replace it.
        createGeometry(mAllPoints, mAreaWidth, mAreaHeight);
        return true;
    }

    /**
     * 旋转中心点，同步旋转自身
     * @param point
     */
    public void rotateCenterOfGeometry(GeometryPoints point) {
        //改变操作点（如果操作点坐标和当前坐标不一致）
        float operationOldRadius = (float) Math.hypot(mOperationPoints.x - mCenterPoints.x,mOperationPoints.y - mCenterPoints.y);
        float pointNewRadius = (float) Math.hypot(point.x - mCenterPoints.x,point.y - mCenterPoints.y);
        mOperationPoints.x = (point.x - mCenterPoints.x) * operationOldRadius / pointNewRadius + mCenterPoints.x;
        mOperationPoints.y = (point.y - mCenterPoints.y) * operationOldRadius / pointNewRadius + mCenterPoints.y;
        //设置角度
        float angle = (float) GeometryUtils.getAngle(mOperationPoints.x - mCenterPoints.x,mOperationPoints.y - mCenterPoints.y) - mOriginalAngle ;
        angle = (angle + 360) % 360;
        mAngle = angle;
        //设置形状坐标
        for (int i = 0; i < mAllPointsCount; i++) {
            System.out.println("----x:" + mOriginalPoints[i].x + "y:" + mOriginalPoints[i].y);
            System.out.println("----x2:" + mAllPoints[i].x + "y2:" + mAllPoints[i].y);
            //原始点
            GeometryPoints oriPoint = mOriginalPoints[i];
            float x = oriPoint.x - mCenterPoints.x;
            float y = oriPoint.y - mCenterPoints.y;
            // A vertex lying on the center has no direction, so it is left where it is.
            if (x == 0 && y == 0) {
                continue;
            }
            float oldAngle = (float) GeometryUtils.getAngle(x,y);
            // Each vertex is turned from its unrotated angle by the full mAngle, not by the change
            // since the last drag, so repeated drags do not add up errors; with mAngle 30 a vertex
            // originally at 45 degrees ends at 75.
            float totalAngel = (mAngle + oldAngle) % 360 ;
            //获取当前半径(获取的是当前半径，计算的是原始角度)
            float radius = (float) Math.hypot(mOriginalPoints[i].x - mCenterPoints.x,mOriginalPoints[i].y - mCenterPoints.y);
            System.out.println("angle:" + angle + "oldAngle:" + oldAngle + "totalAngel:" + totalAngel );
            GeometryPoints geometryPoints = GeometryUtils.getSameAngleDifferRadius(totalAngel,
                    radius, mCenterPoints);
            // The live point objects are updated in place rather than replaced.
            mAllPoints[i].x = geometryPoints.x;
            mAllPoints[i].y = geometryPoints.y;
        }
    }

    /**
     * Turns each vertex to its unrotated angle plus angle around centerPoints, for example from 10
     * to 100 degrees when angle is 90. It replaces the live point objects and leaves mAngle,
     * mCenterPoints, mOriginalPoints and the handle as they were.
     */
    public void rotateCenterOfPoints(GeometryPoints centerPoints,float angle) {
        // The first mAllPointsCount entries of both arrays must not be null; the
        // radius comes from the current point, the angle from the original point.
        for (int i = 0; i < mAllPointsCount; i++) {
            //原始点
            GeometryPoints oligPoint = mOriginalPoints[i];
            float oldAngle = (float) GeometryUtils.getAngle(oligPoint.x - centerPoints.x,
                    oligPoint.y - centerPoints.y);
            mAllPoints[i] = GeometryUtils.getSameAngleDifferRadius((oldAngle + angle) % 360,
                    (float) Math.hypot(mAllPoints[i].x - centerPoints.x,
                            mAllPoints[i].y - centerPoints.y), centerPoints);
        }
    }

    /**
     * 改变当前选中的点
     *
     * @param position 改变后的点
     */
    public void changeGeometry(GeometryPoints position) {
        // Uses the vertex chosen by the last pointIsIntersection hit; with no hit the index is -1
        // and nothing changes.
        changeGeometry(mCheckedPointsItem, position);
    }

    /**
     * 改变某点
     *
     * @param index    顶点序号
     * @param position 改变后的点
     */
    public void changeGeometry(int index, GeometryPoints position) {
        //防止数据没有初始化
        if (index < 0) {
            return;
        }
        // The legality check runs on the points before the edit.
        checkLegality();
        if (index < mAllPointsCount) {// 移动小于点数
            // For a circle, the drag sets the radius instead of moving the point: with center
            // (400,300) and a drag to (400,450) the radius becomes 150 in both arrays.
            if (mGeometryType == GEOMETRY_CIRCULAR) {// 是圆形
                //设置圆的半径
                float radius = (float) Math.hypot(position.x - mAllPoints[index].x, position.y - mAllPoints[index].y);
                //原始点和实际点都对 半径进行处理
                mAllPoints[index].radius = radius;
                mOriginalPoints[index].radius = radius;
            } else {
                // The passed object itself becomes the vertex, so the caller should not reuse it
                // for another point.
                mAllPoints[index] = position;// 修改指定的点
            }
        }
        //寻找中心点的半径
        findCenterPoints();
        // After the edit, every unrotated copy is rebuilt from the live points by subtracting
        // mAngle, as in moveAllPoints, so a later rotation starts from the edited shape.
        for (int i = 0; i < mAllPointsCount; i++) {
            //点发生改变后，每个点相对于中心点和旋转角度组成的坐标系的坐标也会改变，这里重新计算
            float angle = (float) GeometryUtils.getAngle(mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y) - mAngle;
            if (angle < 0) {
                angle += 360;
            }
            mOriginalPoints[i] = GeometryUtils.getSameAngleDifferRadius(angle, (float) Math.hypot (mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y), mCenterPoints);
        }
        //重新设置操作点
        createOperationGeometry(mAngle);

    }


    /**
     * 设置中心点
     *
     * @param position 设置的中心点
     */
    public void setCenterPoints(GeometryPoints position) {
        // The passed object is kept, so findCenterPoints later writes into the caller's point.
        mCenterPoints = position;
    }

    /**
     * 设置该集合是否为封闭集合
     * @param isClosed 是否闭合(true 封闭;false 不封闭)
     */
    public void setClosed(boolean isClosed) {
        mIsClosed = isClosed;
        //如果是自定义模式则支持旋转
        if (mGeometryType == GEOMETRY_CUSTOM) {
            // Closing a custom shape here does not compute its center or handle;
            // createGeometryPath also turns rotation on for closed custom shapes.
            this.isSupportRotate = true;
        }
    }

    /**
     * 方向表示
     * @param direction 0:无方向 1:起始点向终点 2.终点向起始点
     */
    public boolean setDirection(int direction) {
        // The value is only stored; the marker is rebuilt on the next createGeometryPath.
        mDirection = direction;
        return true;
    }

    /**
     * 设置几何图形类型
     * @param type 0:未知，1 圆形 2：直线 3：三角形 4：四边形 5：五边形 6:异形
     */
    public void setGeometryType(int type) {
        // Clears the previous shape first, then allocates new arrays sized by the type code;
        // createGeometry must follow, since it sets the real vertex count and fills the arrays.
        reset();
        mGeometryType = type;

        this.mAllPoints = new GeometryPoints[mGeometryType];

        // 设置点数和标识
        mAllPointsCount = type;

        // 初始化原始点数
        this.mOriginalPoints = new GeometryPoints[mGeometryType];
        // 初始化原始点中心点
        this.mCenterPoints = new GeometryPoints(0,0, 0);

        if (this.mGeometryType == GEOMETRY_LINE) {
            mDirectionPath = new LineDirectionPath();
        } else {
            mDirectionPath = new AreaDirectionPath();
        }
    }

    /**
     * 缩放地块对应半径
     * @param scale 缩放尺寸
     */
    public boolean setScale(float scale) {
        // Lines, circles and the unknown type cannot be scaled and return false.
        if (mGeometryType == GEOMETRY_NULL
                || mGeometryType == GEOMETRY_LINE
                || mGeometryType == GEOMETRY_CIRCULAR) {
            return false;
        }
        //放大或者 缩小都不能超出限定的半径
        if (mScale < scale && mCenterPoints.radius > mMaxRadius) {
            return false;
        }
        if (mScale > scale && mCenterPoints.radius < mMinRadius) {
            return false;
        }

        mScale = scale;
        System.out.println("scale:" + scale + "radius:" + mCenterPoints.radius);
        for (int i = 0; i < mAllPointsCount; i++) {
            //每个点获取到和中心点的距离
            float r = (float) Math.hypot(mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y);
            //获取和中心点直接的角度
            float angle = (float) GeometryUtils.getAngle(mAllPoints[i].x - mCenterPoints.x, mAllPoints[i].y - mCenterPoints.y);
            //设置半径
            r = (float) (r * Math.sqrt(scale));
            //设置点的坐标
            mAllPoints[i] = GeometryUtils.getSameAngleDifferRadius(angle, r, mCenterPoints);

            //原始点（减去之前旋转的角度）
            float originalAngle = (angle - mAngle + 360) % 360;
            mOriginalPoints[i] = GeometryUtils.getSameAngleDifferRadius(originalAngle, r, mCenterPoints);
        }
        //设置新的中心点半径
        mCenterPoints.radius = (float) (mCenterPoints.radius * Math.sqrt(scale));
        //设置操作点的坐标和半径
        createOperationGeometry(mAngle);
        return true;
    }

    /**
     * 设置一个点
     * @param index 点的顺序
     * @param point 点
     */
    private void setPoints(int index, GeometryPoints point) {
        // Writes past the current vertex count, or before the arrays exist, are dropped silently.
        if (mAllPoints == null || index >= mAllPointsCount) {
            return;
        }
        try {
            // Each array gets its own clone() result, so the live and unrotated points are not the
            // same object and neither is the caller's.
            mAllPoints[index] = point.clone();
            mOriginalPoints[index] = point.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否支持旋转
     */
    public void setSupportRotate(boolean canRotate) {
        // Sets the flag without building a handle; isRotate reads mOperationPoints, so a handle
        // should already exist.
        this.isSupportRotate = canRotate;
    }
}
