/*
 * Walks the app's launch path under Robolectric: the start screen's consent dialog, then the
 * launcher, then the main screen, building each next activity from the intent the previous one
 * recorded. launchToMain agrees when the dialog is showing and otherwise passes straight through,
 * so it serves first and later launches alike. The tests cover agreeing, refusing, the four main
 * tabs, that a second launch adds no seed rows to the LitePal tables, and that each home button
 * starts its game screen. screen and collect gather the visible texts of a screen for printing.
 */
package jzfd.uwenitbi.tzmue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import jzfd.uwenitbi.tzmue.activity.CaiquanActivity;
import jzfd.uwenitbi.tzmue.activity.Game1Activity;
import jzfd.uwenitbi.tzmue.activity.GuessBrainsActivity;
import jzfd.uwenitbi.tzmue.activity.GuessIdiomActivity;
import jzfd.uwenitbi.tzmue.activity.LauncherActivity;
import jzfd.uwenitbi.tzmue.activity.ReadHeartActivity;
import jzfd.uwenitbi.tzmue.activity.StartActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import uyn.ndoxew.grlwyh.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app's next screen from the intent the given one started. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call takes the oldest recorded intent, so following the same activity twice sees
        // the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Started intents are only recorded, so the target screen is built and set up here from
        // the intent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static MainActivity launchToMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // When the consent was already given no dialog shows and the click is skipped; isShowing
        // keeps a dialog from an earlier start from being clicked.
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        LauncherActivity launcher = follow(start, LauncherActivity.class);
        return follow(launcher, MainActivity.class);
    }

    /** The screen as a reader sees it: the activity, its tabs and the texts that are shown. */
    private static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        // tabs is null on screens without a tab bar, which ends the loop before any tab is read.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            texts.add("[" + tabs.getTab(i).getText() + "]");
        }
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " " + texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one with no visible area on screen, is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void firstLaunchAgreeOpensMainWithFourTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing finishes the start screen after it starts the launcher.
        assertTrue(start.isFinishing());
        MainActivity main = follow(follow(start, LauncherActivity.class), MainActivity.class);

        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        String[] titles = {"首页", "转盘", "资讯", "个人"};
        assertEquals(titles.length, tabs.getTabCount());
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The visible page is the fragment with its user-visible hint set and a shown view;
            // each tab must give a different fragment.
            Fragment page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getUserVisibleHint() && f.getView() != null && f.getView().isShown())
                    .findFirst().orElse(null);
            assertNotNull("page " + titles[i] + " is not shown", page);
            assertFalse(pages.contains(page));
            pages.add(page);
        }
        tabs.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Prints the main screen's texts only; nothing here is asserted.
        System.out.println(screen(main));
    }

    @Test
    public void refusingClosesStartWithoutOpeningTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // Refusing starts nothing, so the recorded intent queue is empty.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightThrough() {
        launchToMain();
        // Clears the recorded dialogs so that a null below proves the second start showed no
        // dialog.
        ShadowAlertDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        follow(again, LauncherActivity.class);
    }

    @Test
    public void secondLaunchAddsNoSeedRows() {
        launchToMain();
        List<ZhutiEntity> topics = LitePal.findAll(ZhutiEntity.class);
        // The seed topics are expected in this order, each with four entries linked through
        // ztSysId.
        assertEquals("大冒险", topics.get(0).getTitle());
        assertEquals("真心话", topics.get(1).getTitle());
        for (int i = 0; i < 2; i++) {
            assertEquals(4, LitePal.where("ztSysId = ?", "" + topics.get(i).getSysId()).count(ZhutiContent.class));
        }
        for (String list : new String[]{"电影达人", "K歌之王", "吃货", "常见动物", "热门游戏"}) {
            assertTrue(LitePal.where("title = ?", list).count(ZhutiContent.class) >= 12);
        }
        int topicCount = topics.size();
        int entryCount = LitePal.count(ZhutiContent.class);
        // The counts taken here are compared after a second launch, which must add no topic or
        // entry rows.
        assertEquals(5, LitePal.where("title = ?", "幸运转盘").count(ZhutiContent.class));

        launchToMain();
        assertEquals(topicCount, LitePal.count(ZhutiEntity.class));
        assertEquals(entryCount, LitePal.count(ZhutiContent.class));
    }

    @Test
    public void eachHomeButtonOpensItsGameAfterTheAd() {
        MainActivity main = launchToMain();
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6};
        Class<?>[] games = {ZhenxinhuaActivity.class, GuessBrainsActivity.class, CaiquanActivity.class,
                GuessIdiomActivity.class, Game1Activity.class, ReadHeartActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("button " + (i + 1) + " opened nothing", next);
            assertEquals(games[i].getName(), next.getComponent().getClassName());
            // The two quiz screens must receive the extra type 0, with -1 standing for a missing
            // extra.
            if (games[i] == GuessBrainsActivity.class || games[i] == GuessIdiomActivity.class) {
                assertEquals(0, next.getIntExtra("type", -1));
            }
            @SuppressWarnings("unchecked")
            Class<Activity> game = (Class<Activity>) games[i];
            ActivityController<Activity> screen = Robolectric.buildActivity(game, next).setup();
            // The game screen must survive setup without finishing itself.
            assertFalse(screen.get().isFinishing());
            // Closed again, so no game stays on the shared event bus for later tests.
            screen.destroy();
        }
    }
}
