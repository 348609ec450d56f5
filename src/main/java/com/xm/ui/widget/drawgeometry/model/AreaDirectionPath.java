/*
 * Decides whether a point lies inside the polygon formed by the first geometryPointNum points,
 * which DirectionPath uses to orient its arrow.
 */
package com.xm.ui.widget.drawgeometry.model;

/**
 * 区域方向箭头
 */
public class AreaDirectionPath extends DirectionPath {

    @Override
    protected boolean isPointInGeometry(int geometryPointNum, GeometryPoints[] geometryPoints, GeometryPoints point) {
        int posCnt = 0;

        for (int i = 0; i < geometryPointNum; i++) {

            int next = i + 1;
            if (next >= geometryPointNum) {
                next = 0;
            }

            float x1 = geometryPoints[i].x;
            float y1 = geometryPoints[i].y;

            float x2 = geometryPoints[next].x;
            float y2 = geometryPoints[next].y;

            double k = 0;
            if (x2 != x1) {
                k = (y2 - y1) / (x2 - x1);
            }

            // 射线法：统计点上方与各边相交的次数
            boolean isInterval1 = ((x1 <= point.x) && (point.x < x2));
            boolean isInterval2 = ((x2 <= point.x) && (point.x < x1));
            // Half-open x ranges count a shared vertex once, and vertical edges never match.
            // Example: square (0,0),(10,0),(10,10),(0,10) with point (5,5) gives a count of 1, so
            // the point is inside.
            if ((isInterval1 || isInterval2) && point.y < (k * (point.x - x1) + y1)) {
                posCnt++;
            }
        }

        return (posCnt % 2) != 0;
    }
}
