// Stands in for the camera SDK's drawing point (com.xm.ui.widget.drawgeometry.model.GeometryPoints).
package com.xm.ui.widget.drawgeometry.model;

public class GeometryPoints implements Cloneable {
    public float x, y, radius;

    public GeometryPoints() {
    }

    public GeometryPoints(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public GeometryPoints(float x, float y, float radius) {
        this(x, y);
        this.radius = radius;
    }

    @Override
    public GeometryPoints clone() throws CloneNotSupportedException {
        return (GeometryPoints) super.clone();
    }

    /** Keeps the point inside a width x height area. */
    public void checkLegality(int width, int height) {
        x = Math.max(0, Math.min(x, width));
        y = Math.max(0, Math.min(y, height));
    }
}
