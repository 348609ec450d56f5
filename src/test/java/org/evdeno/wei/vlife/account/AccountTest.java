/*
 * Helpers for account-screen tests that find a view by the text it shows, type into a field by id
 * and click. Before each test the Utils library is pointed at the Robolectric application. find
 * walks the view tree depth first and returns the first visible TextView that matches, and both
 * click helpers call settle() after the click.
 */
package org.evdeno.wei.vlife.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import org.evdeno.wei.vlife.AppTest;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Account screens: helpers to find, type into and click views by what they show. */
public abstract class AccountTest extends AppTest {
    /**
     * Runs before every test, so Utils-based code in the screens works against the Robolectric
     * application.
     */
    @Before
    public void pointUtilsAtThisApp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Matches on a substring, so find(root, "Log") also returns a TextView showing "Log in".
     */
    static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** The visible TextView under the root whose text is (or, unless exact, contains) the given text. */
    static TextView find(View root, String text, boolean exact) {
        // An invisible or gone view hides its whole subtree, so nothing below it is returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String s = ((TextView) root).getText().toString();
            if (exact ? s.equals(text) : s.contains(text)) return (TextView) root;
        }
        // Children are searched in index order, so the first match in the depth-first walk wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void click(Activity a, String text) {
        // Matches the text exactly, searching from the activity's content view; if nothing
        // matches, the test fails with a message naming the text.
        TextView t = find(a.findViewById(android.R.id.content), text, true);
        assertTrue("no view showing " + text, t != null);
        t.performClick();
        settle();
    }

    static void click(Activity a, int id) {
        // There is no null check here, so an id missing from the layout throws
        // NullPointerException instead of failing an assertion.
        a.findViewById(id).performClick();
        settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
