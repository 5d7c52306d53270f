/*
 * Drives the app's topic games end to end under Robolectric, going through the same buttons a user
 * taps. Each test sets up MainActivity, or HomeActivity after it, so the seeded topics exist in
 * LitePal. next() follows each started screen: it takes the started Intent, checks its target and
 * builds that activity from it. The main looper is paused, so click() and idle() advance its clock
 * to run posted work and animations; only the shake test waits in real time. Edits are checked by
 * saving in an editor screen and replaying the game, whose next result must then come from the
 * saved entries alone.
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
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jzfd.uwenitbi.tzmue.activity.ChoujiangActivity;
import jzfd.uwenitbi.tzmue.activity.EditZhuti1Activity;
import jzfd.uwenitbi.tzmue.activity.EditZhuti3Activity;
import jzfd.uwenitbi.tzmue.activity.EditZhutiActivity;
import jzfd.uwenitbi.tzmue.activity.Game1Activity;
import jzfd.uwenitbi.tzmue.activity.HomeActivity;
import jzfd.uwenitbi.tzmue.activity.NbwcActivity;
import jzfd.uwenitbi.tzmue.activity.YaoyiyaoActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import uyn.ndoxew.grlwyh.R;

/** The topic games kept on LitePal, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class TopicGamesTest {

    /**
     * Entries the dare topic holds after seeding; any result of the shake screen must be one of
     * them.
     */
    private static final List<String> DARE = Arrays.asList("问美女微信", "男女互换衣服", "找陌生人搭讪", "跟室友表白");
    /**
     * Entries the truth topic holds after seeding, in this order: the draw test expects the editor
     * to show exactly these joined by newlines.
     */
    private static final List<String> TRUTH = Arrays.asList("初恋是什么时候", "做过最刺激的事", "谈过几个对象", "做过最后悔的事情是什么");

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then, delayed posts
     * and animation frames included; idle(0) runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives the looper 50 ms after the click so that work the click posts, such as starting
     * another screen, has run before the caller checks anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    /** Starts the screen that `from` started last, checking that it is `cls`. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so repeated calls
        // walk through the started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the Intent the app
        // built, so its extras reach it as in the app.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** MainActivity, which seeds the topics, then its 首页 game 1. */
    private static ZhenxinhuaActivity truthOrDare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qib1);
        return next(main, ZhenxinhuaActivity.class).get();
    }

    /** Saves `entries` (one per line) in an editor screen. */
    private static void save(Activity editor, String entries) {
        ((TextView) editor.findViewById(R.id.et_content)).setText(entries);
        click(editor, R.id.btn_save);
    }

    /**
     * Only rows the RecyclerView has laid out have a holder; a position off screen gives null here
     * and the call throws NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void truthOrDareOpensTruthDrawAndDareShakeAfterTheAd() {
        ZhenxinhuaActivity game = truthOrDare();
        // findAll gives the topics in stored order: the draw screen (qib1) must get the id of the
        // second stored topic and the shake screen (qib2) that of the first.
        List<ZhutiEntity> topics = LitePal.findAll(ZhutiEntity.class);
        click(game, R.id.qib1);
        assertEquals(topics.get(1).getId(), next(game, ChoujiangActivity.class).getIntent().getLongExtra("id", 0));
        click(game, R.id.qib2);
        assertEquals(topics.get(0).getId(), next(game, YaoyiyaoActivity.class).getIntent().getLongExtra("id", 0));
        // qib_back must finish the game screen rather than start another.
        click(game, R.id.qib_back);
        assertTrue(game.isFinishing());
    }

    @Test
    public void drawShowsAnEntryAndEditedEntriesAreDrawnNext() {
        ZhenxinhuaActivity game = truthOrDare();
        click(game, R.id.qib1);
        ChoujiangActivity draw = next(game, ChoujiangActivity.class).get();
        assertEquals("真心话", title(draw));
        click(draw, R.id.btn_draw);
        assertTrue(TRUTH.contains(text(draw, R.id.tv_result)));

        // Editing must close the draw screen and open EditZhuti1Activity filled with the current
        // entries, one per line.
        click(draw, R.id.btn_edit);
        assertTrue(draw.isFinishing());
        EditZhuti1Activity editor = next(draw, EditZhuti1Activity.class).get();
        assertEquals(String.join("\n", TRUTH), text(editor, R.id.et_content));
        // Saving a single line replaces the entries, so the next draw can only yield that line.
        save(editor, "唱一首歌");
        assertTrue(editor.isFinishing());

        // A new draw screen from the same game must pick up the saved entry.
        click(game, R.id.qib1);
        draw = next(game, ChoujiangActivity.class).get();
        click(draw, R.id.btn_draw);
        assertEquals("唱一首歌", text(draw, R.id.tv_result));
    }

    @Test
    public void shakeFlipsEntriesThenShowsTheLastInADialog() throws InterruptedException {
        // Every data source handed to a MediaPlayer is recorded, so sounds.size() counts the
        // sounds played; each reports 500 ms of length and no preparation delay.
        List<Object> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        ZhenxinhuaActivity game = truthOrDare();
        click(game, R.id.qib2);
        YaoyiyaoActivity shake = next(game, YaoyiyaoActivity.class).get();
        assertEquals("大冒险", text(shake, R.id.titleText));

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Gravity alone (0, 0, 9.8) must not count as a shake, so no sound may be played.
        shake.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertTrue("a phone at rest shook", sounds.isEmpty());
        // Adding 15 on the y axis counts as a shake: exactly one sound plays and the vibrator runs
        // for 500 ms.
        shake.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 15, 9.8f}).build());
        long shaken = System.currentTimeMillis();
        assertEquals(1, sounds.size());
        assertEquals(500, shadowOf((Vibrator) shake.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        AlertDialog dialog = null;
        // The dialog comes only after more than 2.5 s of wall-clock time, which the looper clock
        // does not advance, so the test sleeps in real 20 ms steps for up to 10 s. Between steps
        // idle(0) runs whatever has become due, until the dialog appears.
        for (long end = System.currentTimeMillis() + 10_000; dialog == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle(0);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("no dialog after the shake", dialog);
        assertTrue(System.currentTimeMillis() - shaken > 2500);
        assertEquals("大冒险", shadowOf(dialog).getTitle().toString());
        assertTrue(DARE.contains(shadowOf(dialog).getMessage().toString()));
        // The dialog must show the entry the screen flipped to last.
        assertEquals(text(shake, R.id.contentText), shadowOf(dialog).getMessage().toString());

        // editButton must finish the shake screen and open EditZhuti1Activity for the same topic,
        // as its title shows.
        click(shake, R.id.editButton);
        assertTrue(shake.isFinishing());
        assertEquals("大冒险", title(next(shake, EditZhuti1Activity.class).get()));
    }

    @Test
    public void homeListsNewTopicsFirstAndOpensThemByType() {
        // MainActivity is set up first so the topics are seeded before HomeActivity reads them;
        // its controller is not used again.
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Paired by index: a topic saved with rb_type1 must open ChoujiangActivity, one saved with
        // rb_type2 YaoyiyaoActivity.
        int[] types = {R.id.rb_type1, R.id.rb_type2};
        Class<?>[] games = {ChoujiangActivity.class, YaoyiyaoActivity.class};
        for (int i = 0; i < types.length; i++) {
            click(home, R.id.c);
            EditZhutiActivity editor = next(home, EditZhutiActivity.class).get();
            ((TextView) editor.findViewById(R.id.et_title)).setText("主题" + i);
            editor.findViewById(types[i]).performClick();
            // The newline splits this into two entries; the row must show them trimmed and joined
            // with 、, as checked below.
            save(editor, "唱歌\n跳舞 ");
            // Pausing and resuming HomeActivity brings the new topic into its list; row 0 must be
            // the topic just saved, so the newest comes first.
            controller.pause().resume();
            idle(50);
            RecyclerView list = home.findViewById(R.id.z);
            assertEquals("主题" + i, ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
            assertEquals("唱歌、跳舞", ((TextView) row(list, 0).findViewById(R.id.desc)).getText().toString());
            row(list, 0).findViewById(R.id.title).performClick();
            idle(50);
            // Read straight from the shadow instead of through next(), so the game screen is not
            // built; the Intent is still taken off the queue.
            assertEquals(games[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home, R.id.qmui_topbar_item_left_back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void wheelSpinsAfterTheAdAndShowsEditedEntries() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle(50);
        click(main, R.id.iv_start);
        // The spin runs on the looper clock, so 6 s of idling lets it finish and the result dialog
        // show.
        idle(6000);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("转盘结果:", shadowOf(result).getTitle().toString());
        // The result must be one of these five entries.
        assertTrue(Arrays.asList("奖励一", "奖励二", "奖励三", "安慰奖", "惩罚").contains(shadowOf(result).getMessage().toString()));

        click(main, R.id.qib_edit);
        EditZhuti3Activity editor = next(main, EditZhuti3Activity.class).get();
        assertEquals("幸运转盘", editor.getIntent().getStringExtra("title"));
        // EditZhuti3Activity must be opened with the title extra and a fromTurn flag set to true.
        assertTrue(editor.getIntent().getBooleanExtra("fromTurn", false));
        save(editor, "再转一次");
        // With one entry saved and MainActivity resumed, the next spin can land only on that
        // entry.
        controller.pause().resume();
        idle(50);
        click(main, R.id.iv_start);
        idle(6000);
        assertEquals("再转一次", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void wordListsOpenHiddenEntriesPagedOneAtATime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qib5);
        Game1Activity game = next(main, Game1Activity.class).get();
        RecyclerView lists = game.findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lists.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(lists, i)).getText().toString());
        }
        // Six lists must be shown in this order; the tests below open index 3 and index 5.
        assertEquals(Arrays.asList("电影达人", "K歌之王", "吃货", "常见动物", "热门游戏", "随机"), names);

        row(lists, 3).performClick();
        NbwcActivity words = next(game, NbwcActivity.class).get();
        assertEquals("常见动物", words.getIntent().getStringExtra("title"));
        RecyclerView pages = words.findViewById(R.id.recyclerView);
        // The entries stay hidden behind hintText until showButton is tapped.
        assertEquals(View.GONE, pages.getVisibility());
        assertEquals(View.VISIBLE, words.findViewById(R.id.hintText).getVisibility());
        click(words, R.id.showButton);
        assertEquals(View.GONE, words.findViewById(R.id.hintText).getVisibility());
        // One page at a time: only a single child is laid out.
        assertEquals(1, pages.getChildCount());
        assertEquals("猫", ((TextView) pages.getChildAt(0)).getText().toString());
        // The scroll runs on the looper clock, so idling lets it settle on the next page.
        pages.smoothScrollToPosition(1);
        idle(1000);
        assertEquals("狗", ((TextView) pages.getChildAt(0)).getText().toString());
        // No dialog may show before the last page; once the scroll to the last page settles, one
        // must be showing.
        assertNull(ShadowDialog.getLatestDialog());
        int last = pages.getAdapter().getItemCount() - 1;
        pages.smoothScrollToPosition(last);
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The game screen stays open under the word screen, so its last list can still be tapped;
        // that list must hold ten entries.
        row(lists, 5).performClick();
        words = next(game, NbwcActivity.class).get();
        assertEquals(10, ((RecyclerView) words.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void editorRefusesABlankTitleOrEntryWithATipAndSavesNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Counts taken before the refused saves; neither table may grow.
        int topics = LitePal.count(ZhutiEntity.class);
        int entries = LitePal.count(ZhutiContent.class);
        // Built without an Intent, so the editor gets no extras.
        EditZhutiActivity editor = Robolectric.buildActivity(EditZhutiActivity.class).setup().get();
        // Each case is title, entries and expected toast. A title of only spaces counts as blank,
        // and entries made only of blank lines count as none. A blank line between two entries
        // refuses the whole save rather than being dropped.
        String[][] cases = {{" ", "唱歌", "请输入主题名称"}, {"主题", " \n ", "请至少输入一个条目"},
                {"主题", "唱歌\n \n跳舞", "条目不能为空"}};
        for (String[] c : cases) {
            ((TextView) editor.findViewById(R.id.et_title)).setText(c[0]);
            save(editor, c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Every refusal leaves the editor open.
        assertFalse(editor.isFinishing());
        assertEquals(topics, LitePal.count(ZhutiEntity.class));
        assertEquals(entries, LitePal.count(ZhutiContent.class));
    }
}
