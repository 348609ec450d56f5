/*
 * Hit test for a two-point line shape. A touch counts as on the line only when it lies inside a
 * 50-pixel margin around the line's bounding box. Within that margin it must be within 50 pixels
 * of a vertical or horizontal line, or its direction from the first point must be within 10
 * degrees of the line's direction.
 */
package com.xm.ui.widget.drawgeometry.model;

import com.xm.ui.widget.drawgeometry.utils.GeometryUtils;

public class LineDirectionPath extends DirectionPath{
    @Override
    protected boolean isPointInGeometry(int i, GeometryPoints[] geometryPoints, GeometryPoints pointF) {
        // Rejects the touch when it is more than 50 pixels past both endpoints on the same side in
        // x, and then likewise in y. Touches between the endpoints, or near either one, go on to
        // the finer tests.
        if (!(pointF.x - geometryPoints[0].x > 50 && pointF.x - geometryPoints[1].x > 50)
                && !(geometryPoints[0].x - pointF.x  > 50 && geometryPoints[1].x - pointF.x > 50))
            if (!(pointF.y - geometryPoints[0].y > 50 && pointF.y - geometryPoints[1].y > 50)
                    && !(geometryPoints[0].y - pointF.y > 50 && geometryPoints[1].y - pointF.y > 50)) {
                //如果是竖线
                if (geometryPoints[1].x == geometryPoints[0].x && Math.abs(geometryPoints[0].x - pointF.x) < 50) {
                    return true;
                }
                //如果是横线
                if (geometryPoints[1].y == geometryPoints[0].y && Math.abs(geometryPoints[0].y - pointF.y) < 50) {
                    return true;
                }
                //以直线的绝对角传入的点和直线的末点，判断传入点是否在直线上
                float angle1 = (float) GeometryUtils.getAngle(geometryPoints[1].x - geometryPoints[0].x, geometryPoints[1].y - geometryPoints[0].y);
                float angle2 = (float) GeometryUtils.getAngle(pointF.x - geometryPoints[0].x, pointF.y - geometryPoints[0].y);
                float angleDiff = Math.abs(angle1 - angle2);
                // Taking the minimum with 360 - diff handles wrap-around, so 355 and 2 differ by 7
                // rather than 353.
                return Math.min(angleDiff, 360 - angleDiff) < 10;
            }
        return false;
    }

}
