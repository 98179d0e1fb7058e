/*
 * Tests the home screen under Robolectric. Its records come from a local feed server that reads a
 * JSON file in a temporary folder, and its settings are written through the PeriodManager
 * singleton. useFeed points the app's server property at a newly started server and writes the
 * list file. home builds the screen and polls, idling the main looper, until the list is shown, so
 * loads finished on other threads are delivered before any assertion. Tests then read the list's
 * header and footer, the popup menu, the intents the screen starts and the data loader's
 * callbacks.
 */
package com.elrara.apps.emmenia.period.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.config.AppUrls;
import com.elrara.apps.emmenia.period.calendar.PeriodDetailActivity;
import com.elrara.apps.emmenia.period.data.PeriodDataCallback;
import com.elrara.apps.emmenia.period.data.PeriodDataLoader;
import com.elrara.apps.emmenia.period.data.PeriodRecord;
import com.elrara.apps.emmenia.period.model.PeriodDateFormat;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.push.PeriodPushSettingsActivity;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.stub.feed.FeedServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class PeriodIndexActivityTest {

    @Rule
    public TemporaryFolder feedDir = new TemporaryFolder();

    final PeriodManager pm = PeriodManager.getInstance();

    @Before
    public void setUp() throws Exception {
        // Two records: the first with a summary, the second without one.
        useFeed(feedDir.getRoot(), "[{\"title\":\"t1\",\"summary\":\"s1\"},{\"title\":\"t2\"}]");
    }

    /** Points the app at the feed stand-in, serving json for list 118. */
    static void useFeed(File dir, String json) throws Exception {
        // Each call starts another server and points the app's server property at the address
        // start returns.
        System.setProperty(AppUrls.SERVER_PROPERTY, FeedServer.start(0));
        System.setProperty(FeedServer.DATA_PROPERTY, dir.getPath());
        // The file name matches the list id "118" that PeriodDataLoader.load is given.
        Files.write(new File(dir, "118.json").toPath(), json.getBytes("UTF-8"));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so posted results run; fails if the condition is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static long seconds(int fromToday) {
        // Epoch seconds of today's date shifted by fromToday days, the unit the manager's time
        // setters take; -2 gives two days ago.
        return PeriodDateFormat.toVDate(System.currentTimeMillis()).addDays(fromToday).toMillis() / 1000;
    }

    void saveCycle(int startedDaysAgo) {
        // State 0 with a 5-day period in a 28-day cycle whose last period began startedDaysAgo
        // days ago.
        pm.setUserState(0);
        pm.setPeriodDuration(5);
        pm.setPeriodCircle(28);
        pm.setLastPeriodTime(seconds(-startedDaysAgo));
    }

    static PeriodIndexActivity home() throws InterruptedException {
        PeriodIndexActivity activity = Robolectric.buildActivity(PeriodIndexActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.period_index_listview).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The view id in the list's header (position 0) or footer (-1). */
    static View view(Activity activity, int position, int id) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((ListView) activity
                .findViewById(R.id.period_index_listview)).getAdapter();
        // Position -1 maps to the last adapter position, the footer; each row is built fresh with
        // no parent.
        return adapter.getView(position < 0 ? adapter.getCount() - 1 : position, null, null).findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, 0, id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> names(List<?> objects) {
        return objects.stream().map(o -> o.getClass().getSimpleName()).collect(Collectors.toList());
    }

    static ListView openMenu(Activity activity) {
        activity.findViewById(R.id.title_btn_right).performClick();
        // The menu opens in its own window, so the last root view in WindowManagerGlobal's private
        // mViews list is walked through first children until the ListView is reached.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View view = windows.get(windows.size() - 1);
        while (!(view instanceof ListView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (ListView) view;
    }

    static List<String> titles(ListView menu) {
        return IntStream.range(0, menu.getCount()).mapToObj(i -> menu.getItemAtPosition(i).toString())
                .collect(Collectors.toList());
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstStartOpensSettingsAndHomeShowsOnceSaved() throws Exception {
        // Without saved settings the home screen finishes at once and opens the state settings
        // screen.
        PeriodIndexActivity first = Robolectric.buildActivity(PeriodIndexActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertOpens(UserStateSettingActivity.class, next(first));
        saveCycle(2);
        assertFalse(home().isFinishing());
    }

    @Test
    public void headerShowsTodayAndFollowsTheState() throws Exception {
        saveCycle(2);
        PeriodIndexActivity activity = home();
        Calendar now = Calendar.getInstance();
        assertTrue(text(activity, R.id.period_index_txt_today).startsWith(now.get(Calendar.YEAR) + "年"
                + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 星期"));
        // A period that began two days ago is on its 3rd day today.
        assertEquals("3 天", text(activity, R.id.period_index_txt_tips_day));
        assertEquals(R.drawable.period_index_icon_state_period, shadowOf(((ImageView) view(activity, 0,
                R.id.period_index_img_state)).getDrawable()).getCreatedFromResId());
        view(activity, 0, R.id.period_index_txt_enter_calendar).performClick();
        Intent calendar = next(activity);
        assertOpens(PeriodDetailActivity.class, calendar);

        saveCycle(20);
        // Delivering RESULT_OK for the calendar intent makes the header read the new settings: 20
        // days into a 28-day cycle leaves 8 days.
        shadowOf(activity).receiveResult(calendar, Activity.RESULT_OK, null);
        assertEquals("8 天", text(activity, R.id.period_index_txt_tips_day));

        pm.setUserState(2);
        // 280 days are counted on the expected birth day, so 100 days before it shows 180; the
        // pregnancy end lies in the future, so no expiry dialog appears.
        pm.setExpectedBirthTime(seconds(100));
        pm.setPregnancyEndTime(seconds(100));
        activity = home();
        assertEquals("180 天", text(activity, R.id.period_index_txt_tips_day));
        // In state 2 the calendar link opens the browser on the pregnancy page instead of the
        // calendar.
        view(activity, 0, R.id.period_index_txt_enter_calendar).performClick();
        Intent page = next(activity);
        assertOpens(BrowserActivity.class, page);
        assertEquals(AppUrls.PREGNANCY, page.getStringExtra("url"));

        pm.removePeriod(pm.getPeriods().get(0).getStartDate());
        pm.setUserState(3);
        // In state 3 the header counts days since the baby's birth: a birth 30 days ago shows 30.
        pm.setBabyBirthTime(seconds(-30));
        assertEquals("30 天", text(home(), R.id.period_index_txt_tips_day));
    }

    @Test
    public void listShowsRecordsOrJustItsEnds() throws Exception {
        saveCycle(2);
        PeriodIndexActivity activity = home();
        // Header, spacer, one row per feed record and the footer; position 3 is the second record.
        assertEquals(List.of("PeriodTopItem", "PeriodSpacerItem", "PeriodRecordItem", "PeriodRecordItem",
                "CommonFooterItem"), names(activity.items));
        View record = activity.adapter.getView(3, null, activity.findViewById(R.id.period_index_listview));
        assertEquals("t2", ((TextView) record.findViewById(R.id.period_index_txt_record_title)).getText().toString());

        // Without the list file no records arrive, and only the header and footer remain.
        new File(feedDir.getRoot(), "118.json").delete();
        assertEquals(List.of("PeriodTopItem", "CommonFooterItem"), names(home().items));

        // Port 1 on the loopback address makes the load fail; the list keeps only its ends and the
        // tips layout is hidden.
        System.setProperty(AppUrls.SERVER_PROPERTY, "http://127.0.0.1:1/");
        activity = home();
        assertEquals(List.of("PeriodTopItem", "CommonFooterItem"), names(activity.items));
        assertEquals(View.GONE, activity.findViewById(R.id.period_index_layout_tips).getVisibility());
    }

    @Test
    public void menuItemsDoWhatTheySay() throws Exception {
        saveCycle(2);
        PeriodIndexActivity activity = home();
        assertEquals(List.of("选择个人状态", "提醒管理", "分享给好友", "给我们好评"), titles(openMenu(activity)));
        List<Intent> started = new ArrayList<Intent>();
        for (int i = 0; i < 4; i++) {
            // Reopens the menu for each entry and keeps the intent that each choice starts.
            openMenu(activity).performItemClick(null, i, i);
            started.add(next(activity));
        }
        assertOpens(UserStateSettingActivity.class, started.get(0));
        assertOpens(PeriodPushSettingsActivity.class, started.get(1));
        // The share entry wraps its intent in EXTRA_INTENT; that intent's text carries the app's
        // wording.
        Intent share = started.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("经期记录"));
        // The last entry opens the market page for the app's package, and after it is chosen that
        // entry no longer appears.
        assertEquals("market://details?id=com.elrara.apps.dym", started.get(3).getDataString());
        assertEquals(List.of("选择个人状态", "提醒管理", "分享给好友"), titles(openMenu(activity)));
        pm.setUserState(2);
        // In state 2 the second entry is left out as well.
        assertEquals(List.of("选择个人状态", "分享给好友"), titles(openMenu(activity)));
    }

    @Test
    public void appWallButtonHidesOnceTapped() throws Exception {
        saveCycle(2);
        View appWall = home().findViewById(R.id.title_btn_app_wall);
        assertEquals(View.VISIBLE, appWall.getVisibility());
        appWall.performClick();
        assertEquals(View.GONE, appWall.getVisibility());
        // A new home screen keeps the button hidden, so the tap is saved beyond the activity.
        assertEquals(View.GONE, home().findViewById(R.id.title_btn_app_wall).getVisibility());
    }

    @Test
    public void helpLinkOpensHelpPage() throws Exception {
        saveCycle(2);
        PeriodIndexActivity activity = home();
        view(activity, -1, R.id.period_index_txt_help).performClick();
        // Builds the browser from the started intent to check its title, the URL it loaded and its
        // back button.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next(activity)).setup().get();
        assertEquals("使用帮助", ((TextView) browser.findViewById(R.id.title_txt_title)).getText().toString());
        assertEquals(AppUrls.HELP, shadowOf((WebView) browser.findViewById(R.id.browser_web_view)).getLastLoadedUrl());
        browser.findViewById(R.id.title_btn_back).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void expiredPregnancyAsksToChangeTheState() throws Exception {
        pm.setUserState(2);
        // An end time of today does not count as expired; one day earlier does and shows a dialog
        // whose positive button opens the state settings.
        pm.setPregnancyEndTime(seconds(0));
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pm.setPregnancyEndTime(seconds(-1));
        PeriodIndexActivity activity = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(UserStateSettingActivity.class, next(activity));
    }

    @Test
    public void listKeepsShownRecordsAndDropsLateResults() throws Exception {
        saveCycle(2);
        PeriodIndexActivity activity = home();
        PeriodIndexDataListener listener = new PeriodIndexDataListener(activity);
        // No data or an error arriving after records are shown leaves all five items in place.
        listener.onNoData();
        listener.onError();
        assertEquals(5, activity.items.size());
        activity.items.clear();
        // An empty load on a cleared list leaves two items.
        listener.onLoaded(List.of());
        assertEquals(2, activity.items.size());
        activity.finish();
        // Once the screen is finishing, a late result no longer changes the items.
        listener.onLoaded(List.of(new PeriodRecord("late", "")));
        assertEquals(2, activity.items.size());
    }

    String result;

    String load() throws Exception {
        result = null;
        // Loads with a null first argument and waits for whichever callback fires; result is reset
        // first so a value from the previous call is not read.
        PeriodDataLoader.load(null, "118", new PeriodDataCallback() {
            public void onLoaded(List<PeriodRecord> records) {
                // Joins the count with both summaries: two records with "s1" and an empty second
                // summary give "2s1|".
                result = records.size() + records.get(0).summary + "|" + records.get(1).summary;
            }

            public void onNoData() {
                result = "none";
            }

            public void onError() {
                result = "error";
            }
        });
        await(() -> result != null);
        return result;
    }

    @Test
    public void loaderAnswersRecordsNoneOrError() throws Exception {
        assertEquals("2s1|", load());
        // An empty array reports no data, text that is not JSON reports an error, and an
        // unreachable server reports an error too.
        useFeed(feedDir.getRoot(), "[]");
        assertEquals("none", load());
        useFeed(feedDir.getRoot(), "not json");
        assertEquals("error", load());
        System.setProperty(AppUrls.SERVER_PROPERTY, "http://127.0.0.1:1/");
        assertEquals("error", load());
    }
}
