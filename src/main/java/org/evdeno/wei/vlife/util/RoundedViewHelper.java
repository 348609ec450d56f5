/*
 * Gives a view a solid-colour rectangular background whose rounded corners are chosen by a bit
 * mask, and clips the view to that shape.
 */
package org.evdeno.wei.vlife.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
* 圆角绘制
*/

public class RoundedViewHelper {

    /**
     * Bit flags combined with |; ALL is 1|2|4|8 = 15.
     */
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_RIGHT = 8;
    public static final int BOTTOM_LEFT = 4;
    public static final int ALL = 15;

    /**
     * 为指定的View设置圆角效果
     * @param view 需要设置圆角的View
     * @param radius 圆角半径
     * @param corners 需要设置圆角的角（可以使用TOP_LEFT、TOP_RIGHT、BOTTOM_RIGHT、BOTTOM_LEFT或ALL）
     * @param backgroundColor 背景颜色
     */
    public static void setRoundedCorners(View view, float radius, int corners, int backgroundColor) {
        // 创建一个GradientDrawable对象，用于设置View的背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置GradientDrawable的形状为矩形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 设置GradientDrawable的背景颜色
        gradientDrawable.setColor(backgroundColor);

        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, and corners left out stay 0 (square). For corners = TOP_LEFT|TOP_RIGHT = 3,
        // the array is r,r,r,r,0,0,0,0.
        float[] radii = new float[8];

        if ((corners & TOP_LEFT) == TOP_LEFT) {
            radii[0] = radius;
            radii[1] = radius;
        }
        if ((corners & TOP_RIGHT) == TOP_RIGHT) {
            radii[2] = radius;
            radii[3] = radius;
        }
        if ((corners & BOTTOM_RIGHT) == BOTTOM_RIGHT) {
            radii[4] = radius;
            radii[5] = radius;
        }
        if ((corners & BOTTOM_LEFT) == BOTTOM_LEFT) {
            radii[6] = radius;
            radii[7] = radius;
        }

        gradientDrawable.setCornerRadii(radii);
        // Replaces any background the view already had.
        view.setBackground(gradientDrawable);
        // The default outline follows the background, so the view's content is also clipped to the
        // rounded shape.
        view.setClipToOutline(true);
    }
}
