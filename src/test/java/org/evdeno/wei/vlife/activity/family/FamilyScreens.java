package org.evdeno.wei.vlife.activity.family;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;


import java.util.Map;

/** Shared steps of the family screens' tests: list rows, popup entries and the picture selector's answer. */
public abstract class FamilyScreens extends AppTest {
    /**
     * Seed ids: the home the tests manage, and the member other than the logged-in user.
     */
    static final String HOME = "1002", OTHER_USER = "1001";

    /** The row at the position once the list shows it. */
    static View row(RecyclerView list, int position) {
        // The list is measured and laid out on every poll, 1080 px wide and up to 4000 px tall, so
        // the holder can appear without a real layout pass.
        list.scrollToPosition(position);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the visible text (a popup's entry) on the activity's window. */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text, v != null);
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Hidden views and everything inside them are skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match in full. contentEquals also accepts styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            // Children are searched from last to first, so a view drawn on top, such as a popup,
            // wins.
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The membership of the user in the home on the server, or null. */
    Map<String, Object> member(String homeId, String userId) {
        for (Map<String, Object> m : server.state().members) {
            // The first match is returned. A membership without a homeId would throw here.
            if (m.get("homeId").equals(homeId) && m.get("userId").equals(userId)) return m;
        }
        return null;
    }
}
