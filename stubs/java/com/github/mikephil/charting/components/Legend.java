// Stand-in for MPAndroidChart 3.1's Legend (com.github.mikephil.charting, not served by any registry): colour forms and labels in a row or column.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class Legend {

    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float xEntrySpace = 6f;
    private float yEntrySpace;
    private float yOffset = 3f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean enabled) {
        drawInside = enabled;
    }

    public void setXEntrySpace(float spaceDp) {
        xEntrySpace = spaceDp;
    }

    public void setYEntrySpace(float spaceDp) {
        yEntrySpace = spaceDp;
    }

    public void setYOffset(float offsetDp) {
        yOffset = offsetDp;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Draws the entries at their place in area and, unless drawn inside, takes their room out of area. */
    public void draw(Canvas canvas, RectF area, List<String> labels, List<Integer> colors, float density) {
        if (labels.isEmpty()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size is used as given here; the library's Legend clamps text size to 6 to 24 dp.
        paint.setTextSize(textSize * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float formSize = 8 * density;
        // The form-to-text gap is fixed at 4dp here; the library's Legend defaults to 5dp and lets
        // it be set.
        float gap = 4 * density;
        float xSpace = xEntrySpace * density;
        float ySpace = yEntrySpace * density;
        float offset = yOffset * density;
        boolean horizontal = orientation == LegendOrientation.HORIZONTAL;
        float[] widths = new float[labels.size()];
        float width = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = formSize + gap + paint.measureText(labels.get(i) == null ? "" : labels.get(i));
            width = horizontal ? width + widths[i] + (i > 0 ? xSpace : 0) : Math.max(width, widths[i]);
        }
        float height = horizontal ? lineHeight : widths.length * lineHeight + (widths.length - 1) * ySpace;
        boolean left = horizontalAlignment == LegendHorizontalAlignment.LEFT;
        boolean top = verticalAlignment == LegendVerticalAlignment.TOP;
        float x = left ? area.left + 5 * density : area.right - width - 5 * density;
        float y = top ? area.top + offset : area.bottom - height - offset;
        for (int i = 0; i < widths.length; i++) {
            paint.setColor(colors.get(i));
            if (form == LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, y + lineHeight / 2, formSize / 2, paint);
            } else {
                canvas.drawRect(x, y + (lineHeight - formSize) / 2, x + formSize, y + (lineHeight + formSize) / 2, paint);
            }
            paint.setColor(textColor);
            canvas.drawText(labels.get(i) == null ? "" : labels.get(i), x + formSize + gap, y - fm.ascent, paint);
            if (horizontal) x += widths[i] + xSpace;
            else y += lineHeight + ySpace;
        }
        if (drawInside) return;
        if (!horizontal && left) area.left += width + xSpace;
        else if (!horizontal) area.right -= width + xSpace;
        else if (top) area.top += height + 2 * offset;
        else area.bottom -= height + 2 * offset;
    }
}
