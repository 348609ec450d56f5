// Stands in for the camera SDK's multi-window play layout (com.xm.ui.media.MultiWinLayout): a grid of play
// windows; a tap selects a window, a double tap shows it alone or goes back to the grid.
package com.xm.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MultiWinLayout extends LinearLayout {
    private FrameLayout[] windows = new FrameLayout[0];
    private int columns = 1, selectedId, singleId = -1;
    private OnMultiWndListener listener;

    public MultiWinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ViewGroup[] setViewCount(int count) {
        int c = (int) Math.ceil(Math.sqrt(count));
        return setViewCount(c, (count + c - 1) / Math.max(c, 1));
    }

    public ViewGroup[] setViewCount(int columns, int rows) {
        this.columns = columns;
        removeAllViews();
        windows = new FrameLayout[columns * rows];
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < columns; c++) {
                int id = r * columns + c;
                FrameLayout w = windows[id] = new FrameLayout(getContext());
                GestureDetector g = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        selectedId = id;
                        return listener == null || !listener.onSelectedWnd(id, e, true);
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return listener != null && listener.onSingleTapUp(id, e, isSingleWnd());
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return listener != null && listener.onSingleTapConfirmed(id, e, isSingleWnd());
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (listener != null && (listener.onDoubleTap(w, e) || listener.isDisableToChangeWndSize(id))) return true;
                        showSingleWnd(id, !isSingleWnd());
                        if (listener != null) listener.onSingleWnd(id, e, isSingleWnd());
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (listener != null) listener.onLongPress(w, e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                        if (listener != null) listener.onFling(w, e1, e2, vx, vy);
                        return true;
                    }
                });
                w.setOnTouchListener((v, e) -> listener != null && listener.onTouchEvent(id, e) || g.onTouchEvent(e));
                row.addView(w, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        singleId = windows.length == 1 ? 0 : -1;
        return windows;
    }

    public void setOnMultiWndListener(OnMultiWndListener listener) {
        this.listener = listener;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void changeChannel(int id) {
        if (id >= 0 && id < windows.length) selectedId = id;
        if (isSingleWnd()) showSingleWnd(selectedId, true);
    }

    public boolean isSingleWnd() {
        return singleId >= 0;
    }

    /** single: only window id shows; otherwise every window does. */
    public void showSingleWnd(int id, boolean single) {
        singleId = single ? id : windows.length == 1 ? 0 : -1;
        for (int i = 0; i < windows.length; i++) {
            boolean show = !single || i == id;
            windows[i].setVisibility(show ? View.VISIBLE : View.GONE);
            View row = (View) windows[i].getParent();
            row.setVisibility(single && i / columns != id / columns ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnMultiWndListener {
        boolean isDisableToChangeWndSize(int id);

        boolean onSingleWnd(int id, MotionEvent event, boolean isSingle);

        boolean onSelectedWnd(int id, MotionEvent event, boolean isSelected);

        boolean onSingleTapUp(int id, MotionEvent event, boolean isSingle);

        boolean onSingleTapConfirmed(int id, MotionEvent event, boolean isSingle);

        void onLongPress(View view, MotionEvent event);

        void onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        boolean onDoubleTap(View view, MotionEvent event);

        boolean onTouchEvent(int id, MotionEvent event);
    }
}
