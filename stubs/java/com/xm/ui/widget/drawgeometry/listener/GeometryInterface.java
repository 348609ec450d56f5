// Stands in for the camera SDK's drawing area type (com.xm.ui.widget.drawgeometry.listener.GeometryInterface).
package com.xm.ui.widget.drawgeometry.listener;

import android.view.MotionEvent;
import android.view.View;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

import java.util.List;

public interface GeometryInterface {
    GeometryPoints[] getAllPoints();

    List<GeometryPoints> getVertex();

    boolean onTouch(View v, MotionEvent event);

    void setGeometryPoints(GeometryPoints[] points);
}
