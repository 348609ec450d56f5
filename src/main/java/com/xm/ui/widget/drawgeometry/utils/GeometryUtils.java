/*
 * Static helpers for screen-space geometry. getAngle turns a vector into an angle measured
 * clockwise from screen-up in [0, 360), using getQuadrant to pick the formula.
 * getSameAngleDifferRadius does the reverse, placing a point at a given angle and distance from a
 * centre. The two hit tests check a touch against a fixed 50-pixel rotate radius and against a
 * point's own radius.
 */
package com.xm.ui.widget.drawgeometry.utils;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

public class GeometryUtils {

    /**
     * Screen y grows downward, so quadrant 1 is up-right. Traces: (0,-10) gives 0; (10,0) is in
     * quadrant 4 and gives 180-90=90; (0,10) gives 180; (-10,0) is in quadrant 3 and gives
     * 180-(-90)=270; (-10,-10) is in quadrant 2 and gives 360-45=315. A zero vector lands in
     * quadrant 4 with hypot 0, so asin receives 0/0 and the result is NaN.
     */
    public static double getAngle(double cross, double top) {//cross是x坐标，top 是y坐标
        double result = 0;
        int quadrant = getQuadrant(cross, top);
        switch (quadrant) {
            case 1://一象限
                result = Math.asin(cross / Math.hypot(cross, top)) * 180 / Math.PI;
                break;
            case 2:// 二象限
                result = 360 + Math.asin(cross / Math.hypot(cross, top)) * 180 / Math.PI;
                break;
            case 3:// 三象限
                result = 180 - Math.asin(cross / Math.hypot(cross, top)) * 180 / Math.PI;
                break;
            case 4:// 四象限
                result = 180 - Math.asin(cross / Math.hypot(cross, top)) * 180 / Math.PI;
                break;
        }
        return result;
    }

    /**
     * Points on an axis count as x>=0 or y>=0, so (0,-5) is quadrant 1 and (-5,0) is quadrant 3.
     */
    public static int getQuadrant(double cross, double top) {
        if (cross >= 0)
            return top >= 0 ? 4 : 1;
        else
            return top >= 0 ? 3 : 2;
    }


/**
 * 该方法的作用：求和中心点位置距离一样，相同角度时的坐标
 */
public static GeometryPoints getSameAngleDifferRadius(float angle, float arf, GeometryPoints centerPointF){
    //新建结果点
    GeometryPoints newpf=new GeometryPoints(0,0);
    //角度属于哪个象限
    if (angle >= 0 && angle < 90) {
        // All four branches use the same formula, x = centre + r*sin and y = centre - r*cos, which
        // inverts getAngle. For example, angle 90 and radius 20 around (100,100) give (120,100).
        // Angles outside [0, 360) match no branch, so the result stays (0,0).
        newpf.x = (float) Math.sin(Math.toRadians(angle)) * arf + centerPointF.x;
        newpf.y = (float) Math.cos(Math.toRadians(angle)) * -1 * arf + centerPointF.y;
    }
    if (angle >= 90 && angle < 180) {
        newpf.x = (float) Math.sin(Math.toRadians(angle)) * arf + centerPointF.x;
        newpf.y = (float) Math.cos(Math.toRadians(angle)) * -1 * arf + centerPointF.y;
    }
    if (angle >= 180 && angle < 270) {
        newpf.x = (float) Math.sin(Math.toRadians(angle)) * arf + centerPointF.x;
        newpf.y = (float) Math.cos(Math.toRadians(angle)) * -1 * arf + centerPointF.y;
    }
    if (angle >= 270 && angle < 360) {
        newpf.x = (float) Math.sin(Math.toRadians(angle)) * arf + centerPointF.x;
        newpf.y = (float) Math.cos(Math.toRadians(angle)) * -1 * arf + centerPointF.y;
    }
    return newpf;
}


    /**
     * 该方法的作用：判断是否旋转
     */
    public static boolean isRotate(GeometryPoints pointF,GeometryPoints rotatePointF){
        // If either point is null the result is false; otherwise a touch up to 50 pixels from the
        // rotate point, inclusive, counts as a rotate hit.
        if(pointF!=null&&rotatePointF!=null){
            double distance=Math.hypot(pointF.x-rotatePointF.x,pointF.y-rotatePointF.y);
            if(distance<=50){
                return true;
            }
        }
        return false;
    }

       /**
     * 功能：判断点是否在圆内
     */
    public static boolean pointInCircular(GeometryPoints centerPoint ,GeometryPoints pointF) {
        // The test is inclusive, so a point exactly radius away counts as inside.
        double distance = Math.hypot(pointF.x - centerPoint.x, pointF.y - centerPoint.y);
        return distance <= centerPoint.radius;
    }

}
