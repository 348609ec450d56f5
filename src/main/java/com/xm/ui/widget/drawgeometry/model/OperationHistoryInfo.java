/*
 * Plain record of one undo step: the operated points array, their count, the fill direction and
 * the geometry type, each stored and returned as given.
 */
package com.xm.ui.widget.drawgeometry.model;

/**
 * 功能：操作记录
 */

public class OperationHistoryInfo {
    /**
     * The setter keeps the array reference it is passed, and pointsCount is stored separately
     * without being checked against the array's length.
     */
    private GeometryPoints[] operationPoints;//操作的点集合
    private int pointsCount;//点的数量
    private int direction;//方向
    private int geometryType;

    public int getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(int geometryType) {
        this.geometryType = geometryType;
    }

    public int getDirection() {
        return direction;
    }

    public GeometryPoints[] getOperationPoints() {
        return operationPoints;
    }

    public int getPointsCount() {
        return pointsCount;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setOperationPoints(GeometryPoints[] operationPoints) {
        this.operationPoints = operationPoints;
    }

    public void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

}
