/*
 * Drives the quiz, joke, news, about and game-type screens under Robolectric and checks what they
 * show against the rows DataRepository returns, so every expected value comes from the same
 * repository the screens read. The helpers wrap each click or read and then idle the main looper,
 * so posted work such as adapter updates, dialogs and toasts has run before the next assertion.
 * AlertDialog text is read through its shadow, while other dialogs are searched by text in the
 * latest dialog's view tree. Screens that fill their lists off the main thread are waited on with
 * await, which polls until a condition holds.
 */
package jzfd.uwenitbi.tzmue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.DataRepository;
import app.util.NumberToChinese;
import jzfd.uwenitbi.tzmue.activity.AboutActivity;
import jzfd.uwenitbi.tzmue.activity.ArticleDetailActivity;
import jzfd.uwenitbi.tzmue.activity.GuessActivity;
import jzfd.uwenitbi.tzmue.activity.GuessBrainsActivity;
import jzfd.uwenitbi.tzmue.activity.GuessIdiomActivity;
import jzfd.uwenitbi.tzmue.activity.TypesActivity;
import jzfd.uwenitbi.tzmue.activity.XiaohauActivity;
import jzfd.uwenitbi.tzmue.entity.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uyn.ndoxew.grlwyh.R;

@RunWith(RobolectricTestRunner.class)
public class QuizReadingTest {

    /**
     * Runs every task currently queued on the main looper, so UI work posted by a click is
     * finished before the caller asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: some screens load on a thread of their own. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, giving the condition about five seconds; the
        // sleep lets the loading thread run, and the idle delivers whatever it posted to the main
        // thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        // findViewById returns null for an id that is not in the current layout, so a wrong id
        // fails here with a NullPointerException rather than an assertion.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void clickItem(RecyclerView rv, int position) {
        // Scrolling first makes the row laid out and bound; findViewHolderForAdapterPosition
        // returns null for an unbound position, and the click would then throw.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static List<String> items(RecyclerView rv) {
        // The copy keeps the returned list fixed even if the screen later changes its adapter
        // data; the cast requires the adapter to be a BaseQuickAdapter.
        return new ArrayList<>(((BaseQuickAdapter<String, ?>) rv.getAdapter()).getData());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // getLatestAlertDialog is null when no AlertDialog has been shown, and this call then
        // throws.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void clickDialogButton(int which) {
        // which is one of the AlertDialog.BUTTON_ constants, such as BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /** The QMUI dialog's view that shows the given text, or null. */
    private static TextView findText(View view, String text) {
        // Depth-first search in child order; only a TextView whose whole text equals the argument
        // matches, not one that merely contains it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // For a view that is not a ViewGroup the loop condition fails at once and the method falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing is checked so that a dismissed earlier dialog cannot satisfy a later check.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    private static String title(Activity activity, int topBarId) {
        return ((QMUITopBarLayout) activity.findViewById(topBarId)).getTitleView().getText().toString();
    }

    private static String loadedHtml(WebView webView) throws InterruptedException {
        // The HTML may reach the WebView after setup, so this waits for loadDataWithBaseURL to be
        // called and returns only the data of the most recent call.
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void brainTeasersAnswerStepAndTip() {
        Context app = RuntimeEnvironment.getApplication();
        // The extra type 0 is the value the home button passes to this screen, as StartTest
        // checks.
        GuessBrainsActivity quiz = Robolectric.buildActivity(GuessBrainsActivity.class,
                new Intent(app, GuessBrainsActivity.class).putExtra("type", 0)).setup().get();
        idle();
        // The first question shown is expected to be the row at index 190 of getBrainsDataModels;
        // its content is the question and its title the answer.
        DataModel first = DataRepository.getBrainsDataModels().get(190);
        assertEquals("脑筋急转弯 第 1 题", text(quiz, R.id.mIndexText));
        assertEquals(first.getContent(), text(quiz, R.id.mQuestionText));
        RecyclerView options = quiz.findViewById(R.id.mRv);
        List<String> shown = items(options);
        // The options are read from the adapter rather than assumed, and the answer must be among
        // them.
        int right = shown.indexOf(first.getTitle());
        assertTrue(shown.size() > 1 && right >= 0);

        // Taps position 1 when the answer is at 0 and position 0 otherwise, so the tap always hits
        // a wrong option; this needs the two or more options asserted above.
        clickItem(options, right == 0 ? 1 : 0);
        assertEquals("选错了", ShadowToast.getTextOfLatestToast());
        // The tip shows the answer in an AlertDialog and leaves the question unchanged.
        click(quiz, R.id.mTipImg);
        assertEquals("答案：" + first.getTitle(), dialogMessage());

        clickItem(options, right);
        assertEquals("回答正确", dialogMessage());
        // The quiz moves on only after the success dialog is confirmed, taking the index from
        // question 1 to question 2.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("脑筋急转弯 第 2 题", text(quiz, R.id.mIndexText));

        // From question 2 the first tap returns to question 1 and the second finds no earlier
        // question and toasts.
        click(quiz, R.id.mPrevImg);
        click(quiz, R.id.mPrevImg);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        // From question 1, 109 taps reach question 110 and the 110th runs past the end and toasts,
        // so the index stays at 110.
        for (int i = 0; i < 110; i++) {
            click(quiz, R.id.mNextImg);
        }
        assertEquals("脑筋急转弯 第 110 题", text(quiz, R.id.mIndexText));
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idiomLevelsFillHintAndFinish() {
        Context app = RuntimeEnvironment.getApplication();
        GuessIdiomActivity game = Robolectric.buildActivity(GuessIdiomActivity.class,
                new Intent(app, GuessIdiomActivity.class).putExtra("type", 0)).setup().get();
        idle();
        List<DataModel> idioms = DataRepository.getIdioms();
        // Level one is expected to use row 6 of getIdioms, and each of its characters must be
        // among the 24 choices.
        String idiom = idioms.get(6).getTitle();
        RecyclerView slots = game.findViewById(R.id.rv_answer);
        RecyclerView choices = game.findViewById(R.id.rv_choose);
        assertEquals("关卡一", text(game, R.id.level));
        assertNotNull(((ImageView) game.findViewById(R.id.img)).getDrawable());
        // Four empty slots, one per character of the idiom.
        assertEquals(List.of("", "", "", ""), items(slots));
        assertEquals(24, items(choices).size());
        for (char c : idiom.toCharArray()) {
            assertTrue(items(choices).contains(String.valueOf(c)));
        }

        click(game, R.id.hint);
        // The hint is not an AlertDialog, so its text is found in the latest dialog's view tree
        // instead.
        assertTrue(latestDialogShows("答案：" + idiom));
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong fill: the idiom's first character four times.
        int wrong = items(choices).indexOf(idiom.substring(0, 1));
        // Tapping the same choice four times fills all four slots; a full wrong answer toasts and
        // empties every slot again.
        for (int i = 0; i < 4; i++) {
            clickItem(choices, wrong);
        }
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("", "", "", ""), items(slots));

        fill(choices, idiom);
        assertTrue(latestDialogShows("回答正确,是否进入下一关？"));
        // The confirm button is found by its label, since this dialog has no AlertDialog buttons
        // to ask for.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("关卡二", text(game, R.id.level));

        // From level two the first tap returns to level one, and the second finds no earlier level
        // and stays there.
        click(game, R.id.pre);
        click(game, R.id.pre);
        assertEquals("关卡一", text(game, R.id.level));
        // Forty taps from level one stop at level thirty-nine, so taps past the last level leave
        // it in place.
        for (int i = 0; i < 40; i++) {
            click(game, R.id.next);
        }
        assertEquals("关卡三十九", text(game, R.id.level));
        // The last level is expected to use row 44 of getIdioms; solving it shows the all-cleared
        // dialog instead of the next-level prompt.
        fill(choices, idioms.get(44).getTitle());
        assertTrue(latestDialogShows("恭喜您已通关"));
    }

    private static void fill(RecyclerView choices, String idiom) {
        // Reads the choices fresh before each tap; a character not among them gives index -1 and
        // the tap fails.
        for (char c : idiom.toCharArray()) {
            clickItem(choices, items(choices).indexOf(String.valueOf(c)));
        }
    }

    @Test
    public void movieDirectorsQuiz() {
        GuessActivity quiz = Robolectric.buildActivity(GuessActivity.class).setup().get();
        idle();
        // The first question is expected to be row 70 of getMovieList, and the right option is the
        // first comma-separated name in its actors field.
        DataModel movie = DataRepository.getMovieList().get(70);
        String director = movie.actors.split(",")[0];
        assertEquals("《" + movie.getContent() + "》电影导演是谁？", text(quiz, R.id.mQuestionText));
        RecyclerView options = quiz.findViewById(R.id.mRv);
        int right = items(options).indexOf(director);
        assertTrue(right >= 0);

        clickItem(options, right == 0 ? 1 : 0);
        assertEquals("您猜错了", ShadowToast.getTextOfLatestToast());
        clickItem(options, right);
        // Confirming the success dialog advances to row 71.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        DataModel next = DataRepository.getMovieList().get(71);
        assertEquals("《" + next.getContent() + "》电影导演是谁？", text(quiz, R.id.mQuestionText));

        click(quiz, R.id.mPrevImg);
        click(quiz, R.id.mPrevImg);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        // One hundred taps run past the last question; only the end-of-list toast is checked, not
        // the index reached.
        for (int i = 0; i < 100; i++) {
            click(quiz, R.id.mNextImg);
        }
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jokeTapCopiesItAfterTheAd() throws InterruptedException {
        XiaohauActivity jokes = Robolectric.buildActivity(XiaohauActivity.class).setup().get();
        RecyclerView rv = jokes.findViewById(R.id.rv);
        // The jokes arrive off the main thread, so the list is polled until its 25 rows are bound.
        await(() -> rv.getAdapter().getItemCount() == 25);
        clickItem(rv, 3);
        ClipboardManager clipboard = (ClipboardManager) jokes.getSystemService(Context.CLIPBOARD_SERVICE);
        // Row 3's copied text must equal the content of getBrainsModels row 28.
        assertEquals(DataRepository.getBrainsModels().get(28).getContent(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsTabOpensTheArticleCleaned() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        idle();
        RecyclerView list = main.findViewById(R.id.rv_article);
        List<DataModel> news = DataRepository.getGameNews();
        assertEquals(news.size(), list.getAdapter().getItemCount());
        // Robolectric records the started intent without starting the screen, so the detail screen
        // is built from that intent below.
        clickItem(list, 1);

        Intent opened = shadowOf(main).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        assertEquals(news.get(1).getTitle(), title(detail, R.id.topBar));
        String html = loadedHtml(detail.findViewById(R.id.webView));
        // The detail screen rewrites the article before loading it: images carry width 100% and
        // links keep their tag but no href.
        assertTrue(html.contains("<img") && html.contains("width=\"100%\""));
        assertTrue(html.contains("<a") && !html.contains("href"));
    }

    @Test
    public void agreementOpensItsAssetPage() throws InterruptedException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The user-agreement entry opens the same detail screen, loaded from a page whose heading
        // matches the title.
        click(about, R.id.qtv_user);
        Intent opened = shadowOf(about).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        assertEquals("用户协议", title(detail, R.id.topBar));
        assertTrue(loadedHtml(detail.findViewById(R.id.webView)).contains("<h3>用户协议</h3>"));
    }

    @Test
    public void gameTypeListsItsGames() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        TypesActivity types = Robolectric.buildActivity(TypesActivity.class,
                new Intent(app, TypesActivity.class).putExtra("type", "策略")).setup().get();
        assertEquals("策略游戏资讯", title(types, R.id.topBar));
        RecyclerView rv = types.findViewById(R.id.rv);
        List<DataModel> games = DataRepository.searchGames("策略");
        assertFalse(games.isEmpty());
        // Advances the looper clock by 600 ms so that tasks posted with a delay run, which a plain
        // idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(games.size(), rv.getAdapter().getItemCount());
        clickItem(rv, 0);
        Intent opened = shadowOf(types).getNextStartedActivity();
        // The started intent carries the tapped game as a Serializable DataModel under the key
        // model.
        assertEquals(games.get(0).getTitle(), ((DataModel) opened.getSerializableExtra("model")).getTitle());
    }

    @Test
    public void repositoryQueriesReadTheShippedRows() {
        // Exact counts bind this test to the shipped data: 12 news rows, 3 of them matching the
        // query.
        assertEquals(12, DataRepository.getGameNews().size());
        List<DataModel> found = DataRepository.searchGameNews("策略");
        assertEquals(3, found.size());
        for (DataModel model : found) {
            assertTrue(model.getTitle().contains("策略") && model.getMiaoshu() != null);
        }
        List<DataModel> chinese = DataRepository.getChineseMovies();
        assertFalse(chinese.isEmpty());
        for (DataModel model : chinese) {
            assertEquals("中国", model.getLocal());
        }
        assertTrue(DataRepository.getMovieList().size() >= 170);
        assertTrue(DataRepository.getBrainsDataModels().size() >= 300);
    }

    @Test
    public void levelNumbersInChinese() {
        // Paired by index with numbers below; covers single digits, 10 written without a leading
        // one, tens with and without units, and the 100, 1000 and 10000 units.
        String[] expected = {"一", "九", "十", "十一", "十九", "二十", "二十一", "三十", "三十九", "一百", "一千", "一萬"};
        int[] numbers = {1, 9, 10, 11, 19, 20, 21, 30, 39, 100, 1000, 10000};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], NumberToChinese.toChinese(numbers[i]));
        }
    }
}
