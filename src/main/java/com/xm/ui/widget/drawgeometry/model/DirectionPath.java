/*
 * Builds an arrow marker across the first edge of a shape (points 0 and 1) and turns it into a
 * Path for drawing. createDirection must run first. It stores the direction and fills
 * mDirectionPoints1, plus mDirectionPoints2 for two-way arrows, and getDirectionPath draws from
 * whatever those arrays hold. Subclasses supply isPointInGeometry, which decides on which side of
 * the edge a one-way arrow's tip lands. In each four-point array, index 0 is the tip, index 1 the
 * shaft's tail and indices 2 and 3 the head strokes, all drawn from index 0.
 */
package com.xm.ui.widget.drawgeometry.model;

import android.graphics.Path;

import androidx.annotation.NonNull;

import com.xm.ui.widget.drawgeometry.utils.GeometryUtils;

/**
 * 方向文件
 */
public abstract class DirectionPath {

    /**
     * 箭头长度占边长比例
     */
    protected static final float ARROW_RATIO = 0.05f;

    /**
     * 箭头线长度占边长比例
     */
    protected static final float ARROW_LINE_RATIO = 0.1f;

    /**
     * 无箭头
     */
    public static final int NO_DIRECTION = 0;

    /**
     * 正向箭头
     */
    public static final int DIRECTION_FORWARD = 1;

    /**
     * 反向箭头
     */
    public static final int DIRECTION_BACKWARD = 2;

    /**
     * 双向箭头
     */
    public static final int TWO_WAY = 3;

    /**
     * 方向点
     */
    protected GeometryPoints[] mDirectionPoints1;

    /**
     * Second arrow, allocated and filled only when the direction is TWO_WAY.
     */
    protected GeometryPoints[] mDirectionPoints2;

    /**
     * 箭头
     */
    protected Path mDirectionPath;

    /**
     * One of the four direction constants. createDirection records it before checking its input,
     * so it holds the last requested direction even when that call returns false.
     */
    protected int mDirection = NO_DIRECTION;

    /**
     * Returns false and leaves the point arrays untouched for NO_DIRECTION, a null array, fewer
     * than two points, or a null point 0 or 1. geometryPointNum is passed on only to
     * isPointInGeometry.
     */
    protected boolean createDirection(int geometryPointNum, @NonNull GeometryPoints[] geometryPoints,
        int direction) {
        mDirection = direction;
        if (mDirection == NO_DIRECTION) {
            return false;
        }

        if (null == geometryPoints) {
            return false;
        }

        if (geometryPoints.length <= 1) {
            return false;
        }

        if ((geometryPoints[0] == null) || (geometryPoints[1] == null)) {
            return false;
        }
        // Allocated once and reused across calls. The branches below replace these entries by
        // reference rather than copying into them.
        if (mDirectionPoints1 == null) {
            mDirectionPoints1 = new GeometryPoints[4];
            mDirectionPoints1[0] = new GeometryPoints();
            mDirectionPoints1[1] = new GeometryPoints();
            mDirectionPoints1[2] = new GeometryPoints();
            mDirectionPoints1[3] = new GeometryPoints();
        }

        float midPointX = (geometryPoints[0].x + geometryPoints[1].x) * 0.5f;
        float midPointY = (geometryPoints[0].y + geometryPoints[1].y) * 0.5f;
        // Shaft and head sizes scale with this edge length. A 200-unit edge puts each shaft end 20
        // units (ARROW_LINE_RATIO) from the midpoint and gives 10-unit (ARROW_RATIO) head strokes.
        float sideLength = (float) Math.hypot((geometryPoints[0].x - geometryPoints[1].x),
            (geometryPoints[0].y - geometryPoints[1].y));

        float mainAngle = (float) GeometryUtils.getAngle((geometryPoints[0].x - geometryPoints[1].x),
            (geometryPoints[0].y - geometryPoints[1].y));

        // The two shaft ends use mainAngle minus 90 and plus 90. Adding 360 before the modulo
        // keeps the angle non-negative: mainAngle 30 gives 300 here and 120 for the other end.
        GeometryPoints geometryPoint1 =
            GeometryUtils.getSameAngleDifferRadius(((mainAngle - 90.0f) + 360.0f) % 360.0f,
                ARROW_LINE_RATIO * sideLength, new GeometryPoints(midPointX, midPointY));

        GeometryPoints geometryPoint2 =
            GeometryUtils.getSameAngleDifferRadius((mainAngle + 90.0f) % 360.0f,
                ARROW_LINE_RATIO * sideLength, new GeometryPoints(midPointX, midPointY));

        // 判断哪个点在范围内
        boolean isPoint1InGeometry =
            isPointInGeometry(geometryPointNum, geometryPoints, geometryPoint1);

        // For a forward arrow the tip is geometryPoint1 when that point tests inside, otherwise
        // geometryPoint2. A backward arrow makes the opposite choice.
        if (mDirection == DIRECTION_FORWARD) {
            float arrowAngle1;
            float arrowAngle2;
            if (isPoint1InGeometry) {
                mDirectionPoints1[0] = geometryPoint1;
                mDirectionPoints1[1] = geometryPoint2;

                // The strokes sit at 60 and 120 degrees past mainAngle, which is 30 degrees either
                // side of mainAngle plus 90. That is the side toward geometryPoint2, so they fold
                // back along the shaft from a tip at geometryPoint1.
                arrowAngle1 = (mainAngle + 60.0f) % 360.0f;
                arrowAngle2 = (mainAngle + 120.0f) % 360.0f;
            } else {
                mDirectionPoints1[0] = geometryPoint2;
                mDirectionPoints1[1] = geometryPoint1;

                // Mirror case for a tip at geometryPoint2: the strokes are 30 degrees either side
                // of mainAngle minus 90. For example, mainAngle 30 gives 330 and 270.
                arrowAngle1 = ((mainAngle - 60.0f) + 360.0f) % 360.0f;
                arrowAngle2 = ((mainAngle - 120.0f) + 360.0f) % 360.0f;
            }

            mDirectionPoints1[2] =
                GeometryUtils.getSameAngleDifferRadius(arrowAngle1, (sideLength * ARROW_RATIO),
                    new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));

            mDirectionPoints1[3] =
                GeometryUtils.getSameAngleDifferRadius(arrowAngle2, (sideLength * ARROW_RATIO),
                    new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == DIRECTION_BACKWARD) {
            float arrowAngle1;
            float arrowAngle2;
            if (isPoint1InGeometry) {
                mDirectionPoints1[0] = geometryPoint2;
                mDirectionPoints1[1] = geometryPoint1;

                arrowAngle1 = ((mainAngle - 60.0f) + 360.0f) % 360.0f;
                arrowAngle2 = ((mainAngle - 120.0f) + 360.0f) % 360.0f;
            } else {
                mDirectionPoints1[0] = geometryPoint1;
                mDirectionPoints1[1] = geometryPoint2;

                arrowAngle1 = (mainAngle + 60.0f) % 360.0f;
                arrowAngle2 = (mainAngle + 120.0f) % 360.0f;
            }

            mDirectionPoints1[2] =
                GeometryUtils.getSameAngleDifferRadius(arrowAngle1, sideLength * ARROW_RATIO,
                    new GeometryPoints(mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            mDirectionPoints1[3] =
                GeometryUtils.getSameAngleDifferRadius(arrowAngle2, sideLength * ARROW_RATIO, new GeometryPoints(
                    mDirectionPoints1[0].x, mDirectionPoints1[0].y));
        } else if (mDirection == TWO_WAY) {
            // Two-way skips the inside test. One arrow has its tip at geometryPoint1 and the other
            // at geometryPoint2, and the two share the same shaft.
            if (mDirectionPoints2 == null) {
                mDirectionPoints2 = new GeometryPoints[4];
                mDirectionPoints2[0] = new GeometryPoints();
                mDirectionPoints2[1] = new GeometryPoints();
                mDirectionPoints2[2] = new GeometryPoints();
                mDirectionPoints2[3] = new GeometryPoints();
            }
            mDirectionPoints1[0] = geometryPoint1;
            mDirectionPoints1[1] = geometryPoint2;
            float angleTmp = (mainAngle + 60.0f) % 360.0f;
            mDirectionPoints1[2] =
                GeometryUtils.getSameAngleDifferRadius(angleTmp, sideLength * ARROW_RATIO, new GeometryPoints(
                    mDirectionPoints1[0].x, mDirectionPoints1[0].y));
            angleTmp = mainAngle + 120.0f;
            angleTmp = angleTmp % 360.0f;
            mDirectionPoints1[3] =
                GeometryUtils.getSameAngleDifferRadius(angleTmp, sideLength * ARROW_RATIO, new GeometryPoints(
                    mDirectionPoints1[0].x, mDirectionPoints1[0].y));

            // 第二个箭头
            mDirectionPoints2[0] = geometryPoint2;
            mDirectionPoints2[1] = geometryPoint1;
            angleTmp = (mainAngle - 60.0f + 360.0f) % 360.0f;
            mDirectionPoints2[2] =
                GeometryUtils.getSameAngleDifferRadius(angleTmp, sideLength * ARROW_RATIO, new GeometryPoints(
                    mDirectionPoints2[0].x, mDirectionPoints2[0].y));
            angleTmp = ((mainAngle - 120.0f) + 360.0f) % 360.0f;
            mDirectionPoints2[3] =
                GeometryUtils.getSameAngleDifferRadius(angleTmp, sideLength * ARROW_RATIO, new GeometryPoints(
                    mDirectionPoints2[0].x, mDirectionPoints2[0].y));
        }

        return true;
    }

    protected abstract boolean isPointInGeometry(int geometryPointNum, GeometryPoints[] geometryPoints,
        GeometryPoints point);

    // 获取方向 Path
    public Path getDirectionPath() {
        // Returns null until createDirection has filled mDirectionPoints1. The Path object is
        // reused and reset on each call, so callers get the same instance back every time.
        if (mDirectionPoints1 == null) {
            return null;
        }

        if (mDirectionPath == null) {
            mDirectionPath = new Path();
        }

        mDirectionPath.reset();
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[1].x, mDirectionPoints1[1].y);
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[2].x, mDirectionPoints1[2].y);
        mDirectionPath.moveTo(mDirectionPoints1[0].x, mDirectionPoints1[0].y);
        mDirectionPath.lineTo(mDirectionPoints1[3].x, mDirectionPoints1[3].y);

        // For TWO_WAY, the second arrow's three strokes are added to the same Path. Null is
        // returned if the second array was never built.
        if (mDirection == TWO_WAY) {
            if (mDirectionPoints2 == null) {
                return null;
            }
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[1].x, mDirectionPoints2[1].y);
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[2].x, mDirectionPoints2[2].y);
            mDirectionPath.moveTo(mDirectionPoints2[0].x, mDirectionPoints2[0].y);
            mDirectionPath.lineTo(mDirectionPoints2[3].x, mDirectionPoints2[3].y);
        }

        return mDirectionPath;
    }
}
