/*
 * Robolectric tests for the drawing, media-picking and video screens, the network client set up at
 * app start, and the screens behind the 个人 tab. Drawing is checked through legacy graphics, which
 * keeps a text record of what a canvas drew: shown renders a view and returns that record, strokes
 * counts the paths in it, and the Bitmap shadow keeps the record through copies. Screens launched
 * from another are rebuilt from the started intent by next, and await polls for work done off the
 * main thread.
 */
package jzfd.uwenitbi.tzmue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import jzfd.uwenitbi.tzmue.activity.AboutActivity;
import jzfd.uwenitbi.tzmue.activity.AdviceActivity;
import jzfd.uwenitbi.tzmue.activity.ArticleDetailActivity;
import jzfd.uwenitbi.tzmue.activity.DrawImageActivity;
import jzfd.uwenitbi.tzmue.activity.IcpActivity;
import jzfd.uwenitbi.tzmue.activity.SimplePlayer;
import jzfd.uwenitbi.tzmue.entity.ArticleModel;
import jzfd.uwenitbi.tzmue.fragment.PtFragment;
import jzfd.uwenitbi.tzmue.fragment.TestFragment;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import uyn.ndoxew.grlwyh.R;

/** The drawing, picking and playing screens, the network set-up, and the 个人 tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class MediaAndMineTest {

    /** Legacy graphics (runs on every machine) drops a bitmap's drawing record on copy: keep it. */
    @Implements(Bitmap.class)
    public static class ShadowCopyKeepsDrawing extends ShadowLegacyBitmap {
        @Implementation
        protected Bitmap copy(Bitmap.Config config, boolean mutable) {
            Bitmap copy = super.copy(config, mutable);
            ReflectionHelpers.setField(Shadow.extract(copy), "description", getDescription());
            return copy;
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles until the condition holds: some loads run on threads of their own. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleep plus 10 ms of looper time, about 5 s of wall time,
        // before the final check fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a, int topBarId) {
        return ((QMUITopBarLayout) a.findViewById(topBarId)).getTopBar().getTitle().toString();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the started screen from that very intent, so its extras reach it, and runs it
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** A plain host for a fragment nothing in the app hosts. */
    private static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow builds the fragment's views before returning.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(50);
        return host;
    }

    /** What the view shows, as legacy graphics records it. */
    private static String shown(View view) {
        // Sized to the view; a view with zero width or height cannot be captured.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shadowOf(shot).getDescription();
    }

    private static int strokes(View view) {
        // Counts occurrences of the path marker: split with limit -1 keeps trailing empty pieces,
        // so a record with two markers, even one ending in a marker, splits into three pieces and
        // gives 2.
        return shown(view).split("Path \\[Point", -1).length - 1;
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        // One stroke is a down, one move and an up, 10 ms apart, so each call adds exactly one
        // path.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static boolean within(View view, View root) {
        // Walks up the parents; a view that is detached from root, or is root itself, gives false.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == root) {
                return true;
            }
        }
        return false;
    }

    private static DrawImageActivity draw(String image) {
        return Robolectric.buildActivity(DrawImageActivity.class, new Intent(app(), DrawImageActivity.class)
                .putExtra(DrawImageActivity.EXTRA_IMAGE_URL, image)).setup().get();
    }

    @Test
    public void pictureOpensForDrawingOnceByItselfThenOnEachTap() {
        ActivityController<FragmentActivity> host = host(new PtFragment());
        // The fragment opens the drawing screen by itself on first show, with no tap.
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(DrawImageActivity.class.getName(), opened.getComponent().getClassName());
        String image = opened.getStringExtra(DrawImageActivity.EXTRA_IMAGE_URL);
        assertTrue(image.startsWith("https://"));
        // Showing the tab again does not open the screen a second time.
        host.pause().resume();
        idle(50);
        assertNull(shadowOf(host.get()).getNextStartedActivity());
        click(host.get(), R.id.Hb_1);
        // A tap on Hb_1 opens the same image URL that was opened automatically.
        assertEquals(image, shadowOf(host.get()).getNextStartedActivity().getStringExtra(DrawImageActivity.EXTRA_IMAGE_URL));
    }

    @Test
    @Config(shadows = ShadowCopyKeepsDrawing.class)
    public void drawingOverTheImageUndoesRedoesAndSaves() throws Exception {
        File wide = new File(app().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // A 40 × 20 picture, twice as wide as it is tall, so fitting it to the canvas width
            // gives a known height.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DrawImageActivity draw = draw(wide.getPath());
        View canvas = draw.findViewById(R.id.draw_view);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // The fitted picture fills the width and is centred vertically: on a 320 × 480 canvas it
        // is drawn at (0.0,160.0) with height 160.0.
        String fitted = " at (0.0," + (h - w / 2f) / 2 + ") with height=" + w / 2f + " and width=" + (float) w;
        // The picture loads off the main thread, so wait for it to be drawn.
        await(() -> shown(canvas).contains(fitted));
        View undo = draw.findViewById(R.id.undo_btn);
        View redo = draw.findViewById(R.id.redo_btn);
        assertEquals(View.INVISIBLE, undo.getVisibility());
        // With no strokes, neither undo nor redo shows.
        assertEquals(View.INVISIBLE, redo.getVisibility());

        stroke(canvas, 10, 10, 100, 100);
        stroke(canvas, 50, 200, 300, 250);
        assertEquals(2, strokes(canvas));
        int[] buttons = {R.id.undo_btn, R.id.undo_btn, R.id.redo_btn, R.id.redo_btn};
        // Strokes left after each click in turn: undo, undo, redo, redo gives 1, 0, 1, 2.
        int[] left = {1, 0, 1, 2};
        for (int i = 0; i < buttons.length; i++) {
            click(draw, buttons[i]);
            assertEquals(left[i], strokes(canvas));
            // Undo shows while a stroke is left to remove, and redo while an undone stroke is left
            // to restore.
            assertEquals(left[i] > 0 ? View.VISIBLE : View.INVISIBLE, undo.getVisibility());
            assertEquals(left[i] < 2 ? View.VISIBLE : View.INVISIBLE, redo.getVisibility());
        }
        // Undoing and redoing strokes never removed the picture under them.
        assertTrue(shown(canvas).contains(fitted));

        click(draw, R.id.save_btn);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到：" + App.getContext().getImgPath() + "/IMG_"));
        // The toast ends with the saved file's path; reading the file back checks that the image
        // has the canvas's size.
        BufferedImage png = ImageIO.read(new File(toast.substring("已保存到：".length())));
        assertEquals(w + "x" + h, png.getWidth() + "x" + png.getHeight());

        // A URL on local port 1, where the load gets no picture.
        View blank = draw("http://127.0.0.1:1/none.png").findViewById(R.id.draw_view);
        idle(500);
        // After a failed load, nothing is fitted to the canvas width.
        assertFalse(shown(blank).contains(" and width=" + (float) blank.getWidth()));
    }

    @Test
    public void picksShowWhatWasPickedAndACancelShowsNothing() {
        FragmentActivity host = host(new TestFragment()).get();
        // The tab's top bar shows the app name.
        assertEquals(app().getString(R.string.app_name), title(host, R.id.topBar));
        ShadowActivity shadow = shadowOf(host);
        int[] buttons = {R.id.pickImage, R.id.pickImages, R.id.pickVideo, R.id.pickAudio};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        Uri file = Uri.parse("file:///sdcard/DCIM/a.jpg");
        // One picked item toasts its URI; several toast a count, here 2 from the clip data.
        String[] tips = {file.toString(), "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < buttons.length; i++) {
            click(host, buttons[i]);
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals(types[i], pick.getType());
            // Only the single-image pick leaves multiple selection off.
            assertEquals(i > 0, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            Intent result = new Intent().setData(file);
            if (i > 0) {
                // Clip data of two items: the same file and a second URI.
                result.setClipData(ClipData.newRawUri("", file));
                result.getClipData().addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.mp3")));
            }
            shadow.receiveResult(pick, Activity.RESULT_OK, result);
            idle(50);
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
        }
        int shownTips = ShadowToast.shownToastCount();
        click(host, R.id.pickImage);
        // A cancelled pick returns no data.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(50);
        // Comparing counts rather than the latest text also catches a repeat of the previous
        // toast.
        assertEquals(shownTips, ShadowToast.shownToastCount());
    }

    @Test
    public void playerPlaysTheRawVideoLeavesFullScreenOnBackAndReleasesOnExit() {
        Uri video = Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.shake_sound);
        // Every source reports a 1000 ms duration and prepares with no delay, so playback can
        // start during setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so the test can count and inspect
        // them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The raw resource id is passed as a string extra.
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class,
                new Intent(app(), SimplePlayer.class).putExtra("title", "开场").putExtra("rawId", "" + R.raw.shake_sound)).setup();
        SimplePlayer screen = controller.get();
        idle(50);
        assertEquals("开场", title(screen, R.id.topbar));
        assertEquals(1, players.size());
        // The player's source is the android.resource URI of that raw resource.
        assertEquals(DataSource.toDataSource(app(), video, null), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        View player = screen.findViewById(R.id.video_player);
        ArrayList<View> shown = new ArrayList<>();
        player.findViewsWithText(shown, "开场", View.FIND_VIEWS_WITH_TEXT);
        // The first view under the player that shows the title text.
        View onVideo = shown.get(0);
        ((View) onVideo.getParent()).performClick();
        // Clicking the title's parent entered full screen, which moved the title out of the player
        // view.
        assertFalse(within(onVideo, player));
        // The first Back only leaves full screen; the second one closes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(within(onVideo, player));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // Destroying the screen releases the player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void appStartHoldsTheNetworkClientAndCacheSettings() {
        File cacheDir = app().getExternalCacheDir();
        // Read through reflection from RxHttp's static field "client", which app start has filled.
        OkHttpClient client = ReflectionHelpers.getStaticField(RxHttp.class, "client");
        assertEquals(10_000, client.connectTimeoutMillis());
        assertEquals(10_000, client.readTimeoutMillis());
        assertEquals(10_000, client.writeTimeoutMillis());
        assertTrue(client.cookieJar() instanceof CookieStore);
        // The cookie store keeps its data in RxHttpCookie under the external cache directory.
        assertEquals(new File(cacheDir, "RxHttpCookie"), ReflectionHelpers.getField(client.cookieJar(), "file"));
        assertNotNull(client.sslSocketFactory());

        Cache cache = ReflectionHelpers.getStaticField(RxHttpPlugins.class, "cache");
        assertEquals(new File(cacheDir, "RxHttpCache"), cache.directory());
        // The response cache lives in RxHttpCache in that directory and is capped at 100000 bytes.
        assertEquals(100000, cache.maxSize());
        // Requests go to the network and read the cache only when that fails.
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, ReflectionHelpers.getStaticField(RxHttpPlugins.class, "cacheMode"));
        // The "time" parameter is left out of cache keys.
        assertEquals(Arrays.asList("time"), ReflectionHelpers.getStaticField(RxHttpPlugins.class, "excludeCacheKeys"));
    }

    @Test
    public void mineTabRowsOpenAboutAdviceAgreementAndPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        // Index 3 selects the fourth tab.
        idle(50);
        int[] rows = {R.id.tv_about, R.id.tv_advice, R.id.tv_agreement, R.id.tv_privacy};
        // Agreement and policy open the same article screen and differ only in the title and file
        // carried in the articleModel extra.
        String[] opens = {AboutActivity.class.getName(), AdviceActivity.class.getName(),
                ArticleDetailActivity.class.getName() + " 用户协议 agreement.html",
                ArticleDetailActivity.class.getName() + " 隐私政策 privacy.html"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            ArticleModel page = (ArticleModel) opened.getSerializableExtra("articleModel");
            // Screens opened without an article are compared by class name alone.
            assertEquals(opens[i], opened.getComponent().getClassName() + (page == null ? "" : " " + page.title + " " + page.filePath));
        }
    }

    @Test
    public void aboutShowsVersionOpensPolicyAndFilingAndCloses() throws InterruptedException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about, R.id.topBar));
        assertEquals("V1.1", text(about, R.id.version));

        click(about, R.id.qtv_private);
        ArticleDetailActivity policy = next(about, ArticleDetailActivity.class).get();
        assertEquals("隐私政策", title(policy, R.id.topBar));
        WebView page = policy.findViewById(R.id.webView);
        // The page text arrives later, so wait until loadDataWithBaseURL has been called.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>隐私政策</h3>"));

        click(about, R.id.id);
        IcpActivity icp = next(about, IcpActivity.class).get();
        assertEquals("备案信息", title(icp, R.id.topBar));
        assertEquals(app().getString(R.string.shell_icp_text), text(icp, R.id.tv_icp));
        // The top bar's right image closes the about screen.
        click(about, R.id.top_bar_right_image);
        assertTrue(about.isFinishing());
    }

    @Test
    public void adviceRefusesBlankFieldsAndClosesOnceSomethingIsWritten() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((TextView) advice.findViewById(R.id.etContent)).setText(" \n ");
        // Spaces and a line break count as blank.
        click(advice, R.id.btnSubmit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        ((TextView) advice.findViewById(R.id.etContent2)).setText("qq 12345");
        // The first field still holds only whitespace, so text in the second field alone is enough
        // to submit.
        click(advice, R.id.btnSubmit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }
}
