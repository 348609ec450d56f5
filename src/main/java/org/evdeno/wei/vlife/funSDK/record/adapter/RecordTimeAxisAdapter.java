/*
 * Draws each entry of the minute map as one fixed-width cell of a horizontal RecyclerView. The
 * adapter keeps the list it was given, not a copy, so changes to its entries appear once cells are
 * rebound. onBindViewHolder only stores the position and invalidates; onDraw then reads that entry
 * and paints the recorded minutes, a tick and the start time.
 */
package org.evdeno.wei.vlife.funSDK.record.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

/**
 * The playback time axis: one cell of timeUnit minutes per entry of the record time list
 * (5 chars of two 2-minute slots), showCount cells across the screen; recorded minutes are marked.
 */
public class RecordTimeAxisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<char[]> recordTimeList;
    private final int cellWidth, timeUnit;

    public RecordTimeAxisAdapter(Context context, List<char[]> recordTimeList, int screenWidth, int showCount, int timeUnit) {
        this.context = context;
        this.recordTimeList = recordTimeList;
        // Integer division: a 1080 px screen with showCount 6 gives 180 px cells, and any
        // remainder is dropped.
        this.cellWidth = screenWidth / showCount;
        this.timeUnit = timeUnit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellView cell = new CellView(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CellView cell = (CellView) holder.itemView;
        cell.position = position;
        cell.invalidate();
    }

    @Override
    public int getItemCount() {
        return recordTimeList.size();
    }

    private class CellView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int position;

        CellView(Context context) {
            super(context);
            paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            char[] slots = recordTimeList.get(position);
            // With a 180 px cell and timeUnit 10, each minute is 18 px wide.
            float minuteWidth = getWidth() / (float) timeUnit;
            paint.setColor(Color.argb(160, 51, 153, 255));
            for (int m = 0; m < timeUnit; m++) {
                char c = slots[m / 2];
                // Even minutes read the low nibble of char m / 2 and odd minutes its high nibble;
                // a non-zero nibble fills the lower half of that minute.
                if (((m % 2 == 0 ? c : c >> 4) & 0xf) != 0)
                    canvas.drawRect(m * minuteWidth, getHeight() / 2f, (m + 1) * minuteWidth, getHeight(), paint);
            }
            paint.setColor(Color.GRAY);
            canvas.drawLine(0, 0, 0, getHeight() / 3f, paint);
            // The label is the cell's first minute of the day: position 7 with timeUnit 10 gives
            // minute 70, shown as 01:10.
            int minute = position * timeUnit;
            canvas.drawText(String.format(Locale.ENGLISH, "%02d:%02d", minute / 60, minute % 60), 4, paint.getTextSize() + 2, paint);
        }
    }
}
