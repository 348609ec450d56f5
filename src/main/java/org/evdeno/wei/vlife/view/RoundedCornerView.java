/*
 * Clips its child views to a rounded rectangle whose four corner radii come from XML attributes or
 * from the setters. A single cornerRadius attribute is the default for any corner that has no
 * attribute of its own, and the clip path is rebuilt at every draw from the current size.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.evdeno.wei.vlife.R;

public class RoundedCornerView extends FrameLayout {

    /**
     * Holds four x/y pairs in the order top-left, top-right, bottom-right, bottom-left, as
     * Path.addRoundRect expects; equal x and y values make each corner circular.
     */
    private final float[] cornerRadii = new float[8];
    private Path path;
    private RectF rectF;

    public RoundedCornerView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        path = new Path();
        rectF = new RectF();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerView);
            // With no attributes set, every radius is 0 and the view clips to a plain rectangle.
            float radius = a.getDimension(R.styleable.RoundedCornerView_cornerRadius, 0);
            float topLeftRadius = a.getDimension(R.styleable.RoundedCornerView_cornerTopLeftRadius, radius);
            float topRightRadius = a.getDimension(R.styleable.RoundedCornerView_cornerTopRightRadius, radius);
            float bottomRightRadius = a.getDimension(R.styleable.RoundedCornerView_cornerBottomRightRadius, radius);
            float bottomLeftRadius = a.getDimension(R.styleable.RoundedCornerView_cornerBottomLeftRadius, radius);

            setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
            a.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rectF.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        // The clip is set before super.dispatchDraw so that it applies to the children; the view's
        // own background is drawn before this method and is not clipped.
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadii[0] = topLeft;
        cornerRadii[1] = topLeft;

        cornerRadii[2] = topRight;
        cornerRadii[3] = topRight;

        cornerRadii[4] = bottomRight;
        cornerRadii[5] = bottomRight;

        cornerRadii[6] = bottomLeft;
        cornerRadii[7] = bottomLeft;

        // Redraws so the new radii take effect at the next dispatchDraw.
        invalidate();
    }
    public void setRadius(float radius) {
        this.setCornerRadii(radius,radius,radius,radius);
    }
}
