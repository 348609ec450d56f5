/*
 * Exercises the Smart tab under Robolectric: listing scenes and linkages, switching homes, running
 * and disabling rules, creating scenes, linkages and timer rules, editing and deleting rules, the
 * older scene editor and run-log paging. Most tests start from smartTab(), then move between
 * screens with follow() and settle(). Results are checked on screen through rows() and toast(),
 * and in the server's state through rule(). smartTab() or logIn() must set main before smartPage()
 * or tap(main, ...) is used.
 */
package org.evdeno.wei.vlife.activity.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.smartScene.AddSmartSceneActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The server state's values are cast to List<Map<String, Object>> and Map<String, Object>
 * throughout, so the unchecked warnings are silenced once for the whole class.
 */
@SuppressWarnings("unchecked")
public class SmartTest extends AppTest {
    /**
     * Set by smartTab() and by the empty-home test. Read by smartPage() and by tests that tap
     * popups shown over the main screen.
     */
    private MainActivity main;

    /** Logs in, opens the Smart tab with the tab bar and returns its two rule lists (scenes, linkages) once loaded. */
    private RecyclerView[] smartTab() {
        main = logIn();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1).performClick();
        // An array, because the waitFor lambda can fill it but cannot reassign a local variable.
        RecyclerView[] lists = new RecyclerView[2];
        waitFor(() -> {
            // The count restarts at zero on each poll, so lists from an earlier poll are
            // overwritten. The condition holds only when exactly two SmartListFragments have views
            // and both lists show rows. The tests treat the first as scenes and the second as
            // linkages.
            int i = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SmartListFragment && f.getView() != null) lists[i++] = f.getView().findViewById(R.id.smart_list);
            }
            return i == 2 && hasRows(lists[0]) && hasRows(lists[1]);
        });
        return lists;
    }

    private View smartPage() {
        // The Smart page is the fragment registered under the tag "f1". Its view holds familyName
        // and add_scene_click, and it is null until smartTab() has shown the tab.
        return main.getSupportFragmentManager().findFragmentByTag("f1").getView();
    }

    /** The list's visible texts, after laying it out on a screen-sized area. */
    private static List<String> rows(RecyclerView list) {
        // Measures and lays out at exactly 720 by 2000 pixels so the list binds its rows before
        // texts() reads them. Only rows that fit in that area are laid out, so only those rows'
        // texts are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return texts(list);
    }

    private static View row(RecyclerView list, String name) {
        // After the wait, the loop scans children with no upper bound. It stops at the first child
        // whose texts include the name, so a longer name that merely contains it does not match.
        waitFor(() -> rows(list).contains(name));
        for (int i = 0; ; i++) if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
    }

    /** Clicks the visible view showing this text (a popup row, a button). */
    private static void tap(Activity a, String text) {
        // Settles before searching so that a popup opened by the previous click is in the view
        // tree, and settles again afterwards so that the click's effects have run.
        settle();
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError(text + " not in " + texts(a.getWindow().getDecorView()));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Hidden or gone subtrees are skipped, so text in a closed popup or a collapsed view never
        // matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the CharSequence directly, so styled text matches without a
        // toString().
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Children are searched from last to first, so the view drawn on top wins when the
            // same text appears twice.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void save(Activity a) {
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        settle();
    }

    private Map<String, Object> rule(String name) {
        synchronized (server) { // the server adds rules under its lock while this reads
            // Returns the first rule with this exact name, or null when there is none. Tests use
            // the null case to wait for a rule to be created.
            return server.state().rules.values().stream().filter(r -> name.equals(r.get("name"))).findFirst().orElse(null);
        }
    }

    /** From the rule editor: add an action (or condition) through the type popup, the device grid and the device's functions. */
    private Activity pickDeviceItem(SmartRuleCreateNewActivity create, int addButton, String item) {
        // Opens the type popup. Clicking deviceView in it starts the device list, where the
        // "Tunable light" row starts that device's function list.
        create.findViewById(addButton).performClick();
        settle();
        create.getWindow().getDecorView().findViewById(R.id.deviceView).performClick();
        settle();
        Activity devices = follow(create);
        row(devices.findViewById(R.id.devicelist), "Tunable light").performClick();
        Activity funcs = follow(devices);
        row(funcs.findViewById(R.id.func_list_view), item).performClick();
        settle();
        // The caller finishes the step on the returned function screen, either by tapping a value
        // there or by following it to a value editor.
        return funcs;
    }

    private void addLightOn(SmartRuleCreateNewActivity create) {
        Activity funcs = pickDeviceItem(create, R.id.action_add, "On/off");
        // "On" is tapped in the value popup that opens after "On/off" is picked. The creation
        // tests expect this to store Cmd-1 with the value true.
        tap(funcs, "On");
        save(funcs);
    }

    @Test
    public void theSmartTabListsScenesAndLinkagesApart() {
        RecyclerView[] lists = smartTab();
        assertEquals("[Leave home]", rows(lists[0]).toString());
        // rows() returns every visible text, so a single linkage row can add more than one string.
        assertEquals("[Door opens, light on, Linkage switch]", rows(lists[1]).toString());
    }

    @Test
    public void anAccountWithoutHomesShowsTheEmptySmartTab() {
        server.state().members.clear(); // the seed user belongs to no home: the home list answers 200 with []
        main = logIn();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1).performClick();
        // The test only settles here and does not call waitFor(hasRows), because each empty list
        // shows a single placeholder row.
        settle();
        int lists = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartListFragment && f.getView() != null) {
                assertEquals("[" + main.getString(R.string.create_smart) + "]", rows(f.getView().findViewById(R.id.smart_list)).toString());
                lists++;
            }
        }
        // Both lists must show the placeholder, not just one of them.
        assertEquals(2, lists);
    }

    @Test
    public void choosingAnotherHomeShowsItsRules() {
        // Adds a second home sorted after the seed home. A copy of the seed membership points at
        // it, so the same user belongs to both homes.
        String other = server.state().id();
        server.state().homes.put(other, new java.util.LinkedHashMap<>(Map.of("id", other, "name", "Cottage", "imageUrl", "", "sort", 1)));
        Map<String, Object> member = new java.util.LinkedHashMap<>(server.state().members.get(0));
        member.put("homeId", other);
        server.state().members.add(member);
        RecyclerView[] lists = smartTab();
        smartPage().findViewById(R.id.familyName).performClick();
        tap(main, "Cottage");
        // The seed scene disappearing shows that the list was reloaded for the chosen home, which
        // has no rules.
        waitFor(() -> !rows(lists[0]).contains("Leave home"));
        assertEquals("[Cottage]", texts(smartPage().findViewById(R.id.familyName)).toString());
    }

    @Test
    public void runningASceneRunsItsActions() {
        RecyclerView[] lists = smartTab();
        row(lists[0], "Leave home").findViewById(R.id.executeBtn).performClick();
        waitFor(() -> toast().equals("Operate successful"));
        // The server records one log per run, so exactly one entry proves that one run happened.
        assertEquals(1, server.state().ruleLogs.size());
    }

    @Test
    public void switchingALinkageOffDisablesIt() {
        RecyclerView[] lists = smartTab();
        row(lists[1], "Door opens, light on").findViewById(R.id.linkage_switch).performClick();
        // Boolean.FALSE.equals also handles a missing state without a null check.
        waitFor(() -> Boolean.FALSE.equals(rule("Door opens, light on").get("state")));
    }

    @Test
    public void aNewSceneIsSavedWithItsActionAndTheSmartTabShows() {
        smartTab();
        smartPage().findViewById(R.id.add_scene_click).performClick();
        Activity menu = follow(main);
        menu.findViewById(R.id.scene_view).performClick();
        SmartRuleCreateNewActivity create = (SmartRuleCreateNewActivity) follow(menu);
        // Confirming with no name fails first with the name prompt. With a name but no action it
        // fails with the action prompt, so the name is checked before the actions.
        create.findViewById(R.id.confirm_btn).performClick();
        assertEquals(create.getString(R.string.input_smart_scene_name), toast());
        ((EditText) create.findViewById(R.id.name_view)).setText("Good night");
        create.findViewById(R.id.confirm_btn).performClick();
        assertEquals(create.getString(R.string.please_add_action), toast());
        addLightOn(create);
        create.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> rule("Good night") != null);
        Map<String, Object> action = ((List<Map<String, Object>>) rule("Good night").get("actionList")).get(0);
        assertEquals("Cmd-1", action.get("modelFunctionKey"));
        assertEquals(true, ((List<Map<String, Object>>) action.get("modelFunctionParamList")).get(0).get("modelFunctionParamsValue"));
        // The comment's claim is checked by the next started activity being MainActivity. The
        // static pager must then be on page 1, the Smart tab.
        waitFor(() -> { // the save's answer takes the user back to the main screen
            Intent next = shadowOf(create).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(1, MainActivity.mViewPager.getCurrentItem());
    }

    @Test
    public void aNewLinkageNeedsAConditionAndSavesItsThreshold() {
        smartTab();
        smartPage().findViewById(R.id.add_scene_click).performClick();
        Activity menu = follow(main);
        menu.findViewById(R.id.device_view).performClick();
        SmartRuleCreateNewActivity create = (SmartRuleCreateNewActivity) follow(menu);
        ((EditText) create.findViewById(R.id.name_view)).setText("Dim light");
        create.findViewById(R.id.confirm_btn).performClick();
        // A linkage is refused without a trigger condition, even when it has a name.
        assertEquals(create.getString(R.string.select_trigger_condition), toast());
        Activity funcs = pickDeviceItem(create, R.id.condition_add, "CurrentLevel");
        // Picking CurrentLevel opens a value editor. The test saves 30 there, and the saved
        // trigger's operator is expected to be LESS_THAN, which the test never sets.
        Activity slider = follow(funcs);
        ((EditText) slider.findViewById(R.id.value_text)).setText("30");
        save(slider);
        addLightOn(create);
        create.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> rule("Dim light") != null);
        Map<String, Object> trigger = ((List<Map<String, Object>>) rule("Dim light").get("triggerList")).get(0);
        // Joins key, value and operator name so that a single assertion shows all three.
        assertEquals("CurrentLevel 30 LESS_THAN", trigger.get("modelPropertyKey") + " " + trigger.get("modelPropertyValue") + " "
                + ((Map<String, Object>) trigger.get("triggerOperator")).get("name"));
    }

    @Test
    public void aTimerRuleRunsAtThePickedTime() throws Exception {
        smartTab();
        smartPage().findViewById(R.id.add_scene_click).performClick();
        Activity menu = follow(main);
        menu.findViewById(R.id.timing_view).performClick();
        Activity timing = follow(menu);
        // NumberPicker's setValue does not notify the value-change listener, but the private
        // setValueInternal does when its second argument is true, much as a user scroll would.
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(timing.findViewById(R.id.hourPicker), 7, true);
        scroll.invoke(timing.findViewById(R.id.minutePicker), 30, true);
        save(timing);
        SmartRuleCreateNewActivity create = (SmartRuleCreateNewActivity) follow(timing);
        // 7 hours and 30 minutes appear as "07:30" after the everyday label in the condition list.
        assertEquals(true, rows(create.findViewById(R.id.condition_list)).contains(create.getString(R.string.everyday) + " 07:30"));
        ((EditText) create.findViewById(R.id.name_view)).setText("Wake up");
        addLightOn(create);
        create.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> rule("Wake up") != null);
        // A Quartz-style cron with seconds first: second 0, minute 30, hour 7, every day of the
        // month, every month, no specific weekday.
        assertEquals("0 30 7 * * ?", ((List<Map<String, Object>>) rule("Wake up").get("triggerList")).get(0).get("cron"));
    }

    /**
     * tab is 0 for scenes and 1 for linkages. The method returns only once the editor has loaded
     * the rule's name into its field.
     */
    private SmartRuleCreateNewActivity openRule(int tab, String name) {
        RecyclerView[] lists = smartTab();
        row(lists[tab], name).performClick();
        SmartRuleCreateNewActivity edit = (SmartRuleCreateNewActivity) follow(main);
        waitFor(() -> name.contentEquals(((EditText) edit.findViewById(R.id.name_view)).getText()));
        return edit;
    }

    @Test
    public void editingALinkageKeepsItsConditionAndRenamesIt() {
        SmartRuleCreateNewActivity edit = openRule(1, "Door opens, light on");
        assertEquals(true, rows(edit.findViewById(R.id.condition_list)).contains("Door sensor"));
        ((EditText) edit.findViewById(R.id.name_view)).setText("Door light");
        edit.findViewById(R.id.confirm_btn).performClick();
        waitFor(edit::isFinishing);
        // Renaming keeps the single existing trigger, now stored under the new name.
        assertEquals(1, ((List<?>) rule("Door light").get("triggerList")).size());
    }

    @Test
    public void theRuleSettingsShowItsRunLogAndDeleteIt() {
        server.state().ruleLogs.add(Map.of("id", "1", "ruleId", rule("Leave home").get("id"), "ruleName", "Leave home", "runTime", "2020-05-06 07:00:00", "result", true));
        SmartRuleCreateNewActivity edit = openRule(0, "Leave home");
        // The id is read before deletion because rule() returns null afterwards.
        String id = (String) rule("Leave home").get("id");
        // In an existing rule's editor, the title bar action opens the rule's settings screen.
        save(edit);
        Activity settings = follow(edit);
        settings.findViewById(R.id.executionLog).performClick();
        Activity log = follow(settings);
        waitFor(() -> rows(log.findViewById(R.id.records_list)).contains("2020-05-06"));
        settings.findViewById(R.id.delete_btn).performClick();
        // The deletion dialog is confirmed through the platform's OK string.
        tap(settings, settings.getString(android.R.string.ok));
        waitFor(() -> !server.state().rules.containsKey(id));
        assertEquals(settings.getString(R.string.delete_successful), toast());
    }

    /** Opens the old scene editor and picks "scene" as an action's type; the returned type screen has started the scene list. */
    private Activity sceneTypeChosen() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSmartSceneActivity.class);
        intent.putExtra("homeId", (String) rule("Leave home").get("homeId")); // as smartOldFragment opens it
        intent.putExtra("isAdd", true);
        AddSmartSceneActivity editor = launch(AddSmartSceneActivity.class, intent);
        editor.findViewById(R.id.add_action_click).performClick();
        Activity types = follow(editor);
        // The returned types screen has started the scene list, which the callers follow.
        types.findViewById(R.id.scene_type_click).performClick();
        return types;
    }

    @Test
    public void aSceneChosenInTheOldEditorCarriesItsRuleId() throws Exception {
        Activity scenes = follow(sceneTypeChosen());
        row(scenes.findViewById(R.id.scenelist), "Leave home").performClick(); // the seed's only ACTIVE rule
        // actionList is a static field, read with get(null). Its first entry must carry the chosen
        // rule's id as subRuleId.
        Field actions = AddSmartSceneActivity.class.getDeclaredField("actionList");
        actions.setAccessible(true);
        assertEquals(rule("Leave home").get("id"), ((JSONArray) actions.get(null)).getJSONObject(0).getString("subRuleId"));
    }

    @Test
    public void theSceneListOpenedOfflineShowsTheNetworkError() throws Exception {
        Activity types = sceneTypeChosen();
        // goOffline() returns a port, and the error toast is expected to name it. The scene list
        // is followed only after going offline, so its first load fails.
        int port = goOffline();
        follow(types);
        waitFor(() -> toast().contains(String.valueOf(port)));
    }

    @Test
    public void aRunLogPageThatFailsEndsTheSpinnerShowsTheErrorAndIsAskedForAgain() throws Exception {
        logIn();
        String id = (String) rule("Leave home").get("id");
        // Adds 25 runs with minutes 10 to 34 on one day. Two-digit minutes keep the runTime
        // strings in time order.
        for (int i = 10; i < 35; i++) server.state().ruleLogs.add(Map.of("id", "l" + i, "ruleId", id, "ruleName", "Leave home", "runTime", "2020-05-06 07:" + i + ":00", "result", true));
        SmartRuleRecordActivity log = launch(SmartRuleRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), SmartRuleRecordActivity.class).putExtra("ruleId", id));
        SmartRefreshLayout layout = log.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = log.findViewById(R.id.records_list);
        waitFor(() -> list.getAdapter().getItemCount() == 21); // the day's header and the first 20 runs
        int port = goOffline();
        layout.autoLoadMore();
        // later(1) advances the clock on each poll so that the refresh layout's delayed work runs.
        // State None shows that the load-more spinner has ended.
        waitFor(() -> later(1) && toast().contains(String.valueOf(port)) && layout.getState() == RefreshState.None);
        System.setProperty("vlife.baseUrl", server.baseUrl()); // back online: the next load-more asks for page 2 again
        layout.autoLoadMore();
        // 26 rows are the first page's 21 plus the remaining 5 runs. They share the day already
        // shown, so no new header is added.
        waitFor(() -> later(1) && list.getAdapter().getItemCount() == 26);
    }

    private static boolean later(int seconds) {
        // Moves the main looper's clock forward and runs the tasks that fall due. It always
        // returns true, so it can be chained with && inside a waitFor condition and run on each
        // poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        return true;
    }
}
