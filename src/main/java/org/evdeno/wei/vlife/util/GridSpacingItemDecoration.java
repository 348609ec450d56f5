/*
 * Adds even gaps between grid cells in a RecyclerView. Each item's left and right insets come from
 * its column and its top and bottom from its row, and the outer edges can get the same spacing.
 */
package org.evdeno.wei.vlife.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item的位置
        int column = position % spanCount; // 列号

        if (includeEdge) {
            // The insets are split so each inner gap totals spacing. For example, spanCount 3 and
            // spacing 30 give left/right of 30/10, 20/20 and 10/30 for columns 0 to 2. Integer
            // division can drop a pixel.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // 第一行顶部留白
                outRect.top = spacing;
            }
            // 设置底部边距
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                // 非第一行顶部边距
                outRect.top = spacing;
            }
        }
    }
}
