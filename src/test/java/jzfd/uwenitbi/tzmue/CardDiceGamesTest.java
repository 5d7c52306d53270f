/*
 * Robolectric tests that drive the game screens and the two launcher tabs through clicks, touches
 * and fake sensor events, then check the pictures, text, button states and started activities. The
 * helpers share the paused main looper: idle runs posted work, await also sleeps so the screens'
 * worker threads move on, and art or shows identify a picture by resource name or by centre
 * colour.
 */
package jzfd.uwenitbi.tzmue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.util.ColorPalette;
import jzfd.uwenitbi.tzmue.activity.CaiquanActivity;
import jzfd.uwenitbi.tzmue.activity.CalcActivity;
import jzfd.uwenitbi.tzmue.activity.ChessGameActivity;
import jzfd.uwenitbi.tzmue.activity.GuessIdiomActivity;
import jzfd.uwenitbi.tzmue.activity.ReadHeartActivity;
import jzfd.uwenitbi.tzmue.activity.ShaiziActivity;
import jzfd.uwenitbi.tzmue.activity.XiaohauActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.entity.BtnModel;
import jzfd.uwenitbi.tzmue.fragment.Tab2Fragment;
import jzfd.uwenitbi.tzmue.fragment.Tab4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import uyn.ndoxew.grlwyh.R;

/** The card, hand, dice, calculator and board games, and the two tabs that start them. */
@RunWith(RobolectricTestRunner.class)
public class CardDiceGamesTest {

    /**
     * The main looper is paused, so posted work and delayed callbacks run only when this advances
     * its clock.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
            // Lets each click's posted work finish before the next click.
            idle(50);
        }
    }

    private static void click(Activity a, int id) {
        click(a, id, 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the screen that `from` started last, or null. */
    private static String next(Activity from) {
        // Pops the intent from the shadow's queue, so each call sees only the starts made since
        // the previous call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Idles until `done`, for what the screens' own threads and Glide hand back. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Real sleep is needed besides idle: worker threads run on the wall clock, and what they
        // post to the main thread runs only when idle advances it. After 10 s of wall time the
        // assertion fails with the label.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(20);
        }
    }

    /** The name of the picture a drawable was made from. */
    private static String art(View v, Drawable d) {
        // Robolectric records the resource id a drawable was created from; a drawable without one
        // cannot be named here.
        return v.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
    }

    private static String art(View v) {
        return art(v, ((ImageView) v).getDrawable());
    }

    /** The colour in the middle of a picture: the art is discs of one colour each. */
    private static int colour(Drawable d) {
        // Only a BitmapDrawable works; any other drawable type throws on the cast.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Whether an image Glide loaded (it keeps no resource id) shows `res`. */
    private static boolean shows(ImageView v, int res) {
        // Compares centre pixels instead of resource names, which works because each disc picture
        // has its own colour; a missing drawable counts as not shown.
        return v.getDrawable() != null && colour(v.getDrawable()) == colour(ContextCompat.getDrawable(v.getContext(), res));
    }

    /** The fragment alone in a plain activity: no screen hosts the tabs. */
    private static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment and builds its views before returning, so lookups on the
        // host work at once.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(50);
        return host;
    }

    private static View row(RecyclerView rv, int position) {
        // Only positions already laid out have a holder, so the rows asked for must be on screen.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cards a step deals on its worker: `count` of them, none twice, all red (2-4) or black (J-K). */
    private static List<String> cards(ReadHeartActivity heart, int count, boolean red) throws InterruptedException {
        RecyclerView rv = heart.findViewById(R.id.rv);
        // The cards are dealt on a worker thread, so wait until the list holds exactly count
        // children.
        await("cards", () -> rv.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(art(rv.getChildAt(i)));
        }
        // A set of the same size proves that no card was dealt twice.
        assertEquals(count, new HashSet<>(names).size());
        assertTrue(names + " red " + red, names.stream().allMatch(c -> c.matches(red ? "card_[234]_.*" : "card_[jqk]_.*")));
        return names;
    }

    @Test
    public void readHeartShowsSevenStepsAndRestartsWithTheOtherColour() throws Exception {
        // Setting up the screen flips ColorPalette.redCards, so the first round expects the
        // opposite of the value read before setup.
        boolean red = !ColorPalette.redCards;
        ActivityController<ReadHeartActivity> screen = Robolectric.buildActivity(ReadHeartActivity.class).setup();
        ReadHeartActivity heart = screen.get();
        // Restarting from the last step flips the colour again, which the second round checks.
        for (int round = 0; round < 2; round++, red = !red) {
            assertEquals(red, ColorPalette.redCards);
            List<String> shown = null;
            for (int i = 1; i <= 7; i++) {
                assertEquals("HeartChild0" + i + "Fragment",
                        heart.getSupportFragmentManager().findFragmentById(R.id.fl_heart).getClass().getSimpleName());
                // Next shows on steps 1 to 6 only; step 7 is left by the start button instead.
                assertEquals(i < 7, heart.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
                if (i == 2) {
                    shown = cards(heart, 6, red);
                } else if (i == 6) {
                    // The five cards of step 6 share none with the six of step 2.
                    assertTrue(Collections.disjoint(shown, cards(heart, 5, red)));
                }
                click(heart, i < 7 ? R.id.btn_next : R.id.qib_start);
            }
        }
        screen.destroy();
    }

    @Test
    public void handGameBuzzesUntilAShakeShowsAHand() throws InterruptedException {
        ActivityController<CaiquanActivity> screen = Robolectric.buildActivity(CaiquanActivity.class).setup();
        CaiquanActivity game = screen.get();
        View start = game.findViewById(R.id.startButton);
        ImageView hand = game.findViewById(R.id.resultImage);
        ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
        ShadowSensorManager sensors = shadowOf(game.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int round = 0; round < 2; round++) {
            // Clears the recorded buzz, so the next wait sees only a new 300 ms vibration.
            ShadowVibrator.reset();
            click(game, R.id.startButton);
            assertFalse(start.isEnabled());
            await("a buzz", () -> vibrator.getMilliseconds() == 300);
            long first = System.currentTimeMillis();
            ShadowVibrator.reset();
            await("another buzz", () -> vibrator.getMilliseconds() == 300);
            // The second buzz comes at least 300 ms after the first one was seen.
            assertTrue(System.currentTimeMillis() - first >= 300);
            await("rolling picture", () -> shows(hand, R.drawable.caiquan));

            // A reading of gravity alone, about 9.8 on z, is the resting case.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
            assertFalse("a phone at rest stopped it", start.isEnabled());
            // Adding 12 on y makes the reading strong enough to end the roll and enable start
            // again.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 12, 9.8f}).build());
            assertTrue(start.isEnabled());
            // The final hand is any one of the three mipmap pictures, loaded through Glide and so
            // matched by colour.
            await("a hand", () -> IntStream.of(R.mipmap.jiandao, R.mipmap.bu, R.mipmap.quantou).anyMatch(h -> shows(hand, h)));
        }
        // Two pauses of 700 ms, each longer than two 300 ms buzzes, with the record cleared
        // between them, so a loop still running after the shake would leave a nonzero total.
        Thread.sleep(700);
        idle(50);
        ShadowVibrator.reset();
        Thread.sleep(700);
        idle(50);
        assertEquals("buzzed after the shake", 0, vibrator.getMilliseconds());

        // Leaving before a shake ends the buzzing loop too.
        click(game, R.id.startButton);
        await("a buzz", () -> vibrator.getMilliseconds() == 300);
        screen.destroy();
        Thread.sleep(700);
        // Matching on the class-name prefix also catches inner and lambda classes of
        // CaiquanActivity on any live thread's stack.
        assertFalse("the loop outlived the screen", Thread.getAllStackTraces().values().stream().anyMatch(
                stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(CaiquanActivity.class.getName()))));
    }

    @Test
    public void diceCountStaysInOneToFiveAndRollShowsThatManyDice() throws Exception {
        ShaiziActivity dice = Robolectric.buildActivity(ShaiziActivity.class).setup().get();
        View minus = dice.findViewById(R.id.minusButton);
        View plus = dice.findViewById(R.id.plusButton);
        // The count starts at 1, so minus starts disabled.
        assertFalse(minus.isEnabled());
        click(dice, R.id.plusButton, 4);
        assertEquals("5", text(dice, R.id.countText));
        assertTrue(minus.isEnabled() && !plus.isEnabled());
        click(dice, R.id.minusButton, 4);
        assertEquals("1", text(dice, R.id.countText));
        assertTrue(!minus.isEnabled() && plus.isEnabled());

        // From 1, three presses set the count to 4.
        click(dice, R.id.plusButton, 3);
        long rolled = System.currentTimeMillis();
        click(dice, R.id.rollButton);
        ImageView rolling = dice.findViewById(R.id.rollingImage);
        assertFalse(dice.findViewById(R.id.diceView1).isShown());
        // While the dice roll, their views are hidden and a rolling image shows the dice4 picture.
        await("rolling picture", () -> rolling.isShown() && shows(rolling, R.drawable.dice4));
        await("dice", () -> !rolling.isShown());
        // The roll lasts at least 4 s of wall time, measured from just before the roll click.
        assertTrue(System.currentTimeMillis() - rolled >= 4000);
        int shown = 0;
        for (int id : new int[]{R.id.diceView1, R.id.diceView2, R.id.diceView3, R.id.diceView4, R.id.diceView5}) {
            if (dice.findViewById(id).isShown()) {
                shown++;
                assertTrue(art(dice.findViewById(id)).matches("s[1-6]"));
            }
        }
        assertEquals(4, shown);

        // Every face turns up: 20 rolls of five dice, as the roll ends them.
        Method showResult = ShaiziActivity.class.getDeclaredMethod("showResult", int.class);
        // showResult is private, so it is called through reflection, with 5 dice each time.
        showResult.setAccessible(true);
        HashSet<String> faces = new HashSet<>();
        for (int roll = 0; roll < 20; roll++) {
            showResult.invoke(dice, 5);
            for (int id : new int[]{R.id.diceView1, R.id.diceView2, R.id.diceView3, R.id.diceView4, R.id.diceView5}) {
                faces.add(art(dice.findViewById(id)));
            }
        }
        // That makes 100 faces in all; with fair dice the chance that one face never appears is
        // about 6 × (5/6)^100, under one in ten million.
        assertEquals(6, faces.size());
    }

    /**
     * Parallel to KEY_IDS: a key's index in this string picks the button at the same index, so '×'
     * at 13 gives btnMultiply. A character not listed gives -1 and throws.
     */
    private static final String KEYS = "0123456789.+-×÷=%C<";
    private static final int[] KEY_IDS = {R.id.btnDigit0, R.id.btnDigit1, R.id.btnDigit2, R.id.btnDigit3,
            R.id.btnDigit4, R.id.btnDigit5, R.id.btnDigit6, R.id.btnDigit7, R.id.btnDigit8, R.id.btnDigit9,
            R.id.btnDot, R.id.btnAdd, R.id.btnSubtract, R.id.btnMultiply, R.id.btnDivide, R.id.btnEquals,
            R.id.btnPercent, R.id.btnClear, R.id.btnDelete};

    /** Presses the calculator's keys (C clear, < delete) and gives what it shows. */
    private static String press(CalcActivity calc, String keys) {
        for (char key : keys.toCharArray()) {
            click(calc, KEY_IDS[KEYS.indexOf(key)]);
        }
        return text(calc, R.id.tvResult);
    }

    @Test
    public void calculatorEvaluatesAsEachOperatorComes() {
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class).setup().get();
        // Pressing × evaluates 3+4 first, shows 7.0 and appends the new operator; 2 then = gives
        // 7.0 × 2 = 14.0.
        assertEquals("7.0×", press(calc, "3+4×"));
        assertEquals("14.0", press(calc, "2="));
        assertEquals("3.5", press(calc, "÷4="));
        // % divides the shown value by 100, so 3.5 becomes 0.035, and < then deletes its last
        // character.
        assertEquals("0.035", press(calc, "%"));
        assertEquals("0.03", press(calc, "<"));
        assertEquals("", press(calc, "C"));
    }

    @Test
    public void calculatorDotsOperatorsAndBadInput() {
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class).setup().get();
        // A dot on an empty display gets a leading 0; a second dot in the same number is ignored,
        // and so is a dot right after an operator.
        assertEquals("0.", press(calc, "."));
        assertEquals("0.5", press(calc, ".5."));
        assertEquals("0.5+", press(calc, "+."));
        assertEquals("0.5+2.", press(calc, "2.."));
        // 0.5 + 2. evaluates to 2.5.
        assertEquals("2.5", press(calc, "="));
        // Three deletes empty 2.5; operators, % and = on an empty display add nothing.
        assertEquals("", press(calc, "<<<×%="));
        // = after a trailing operator drops it and keeps 12 as typed, with no decimal added.
        assertEquals("12", press(calc, "12÷="));
        assertEquals("-2.0", press(calc, "C3-5="));
        // = with no pending operator leaves the result unchanged.
        assertEquals("-2.0", press(calc, "="));
        // A negative result goes on: its sign is no operator.
        assertEquals("-2.0+", press(calc, "-+"));
        assertEquals("-2.0+3.", press(calc, "3."));
        assertEquals("1.5", press(calc, "5="));
        // 1.5 - 2 = -0.5, then -0.5 - 1 = -1.5.
        assertEquals("-1.5", press(calc, "-2=-1="));
        // % first evaluates -1.5 + 2 and then divides by 100: 0.5 / 100 = 0.005.
        assertEquals("0.005", press(calc, "+2%"));
        // None of the odd input above raised a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carouselSelectsACoverAndStartsItsGame() {
        ActivityController<FragmentActivity> controller = host(new Tab2Fragment());
        FragmentActivity host = controller.get();
        RecyclerView dots = host.findViewById(R.id.rv_indicator);
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.rcf)).getAdapter().getItemCount());
        assertEquals(4, dots.getAdapter().getItemCount());
        // For each cover index: the backdrop and start-button art it shows, and the screen its
        // start button opens.
        String[] backdrops = {"yq1_1", "yq2_1", "yq3_1", "yq4_1"};
        String[] starts = {"yq1_4", "yq2_3", "yq3_3", "yq4_3"};
        Class<?>[] games = {ReadHeartActivity.class, ZhenxinhuaActivity.class, GuessIdiomActivity.class, CaiquanActivity.class};
        // Position 0 is selected at start, so it is visited last; every scroll then moves to a new
        // cover.
        for (int i : new int[]{1, 2, 3, 0}) {
            ((RecyclerView) host.findViewById(R.id.rcf)).smoothScrollToPosition(i);
            // Long enough for the smooth scroll and the snap to settle on the cover.
            idle(1000);
            View bg = host.findViewById(R.id.bg);
            assertEquals(backdrops[i], art(bg, bg.getBackground()));
            assertEquals(starts[i], art(host.findViewById(R.id.qib1)));
            // The indicator dot at the selected index takes this colour.
            assertEquals(0xFFFF5722, ((ColorDrawable) row(dots, i).getBackground()).getColor());
            click(host, R.id.qib1);
            assertEquals(games[i].getName(), next(host));
            // Coming back to the tab starts nothing.
            controller.pause().stop().restart().start().resume();
            idle(50);
            assertNull(next(host));
        }
    }

    @Test
    public void gridSelectsAGameAndStartsIt() {
        FragmentActivity host = host(new Tab4Fragment()).get();
        RecyclerView grid = host.findViewById(R.id.funList);
        List<BtnModel> games = BtnModel.getSmallGames();
        assertEquals(games.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < games.size(); i++) {
            assertEquals(games.get(i).getName(), ((TextView) row(grid, i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Grid positions in click order, with the start art and the screen expected for each:
        // position 1 starts nothing, and positions 3 and 4 share the same start art.
        int[] order = {1, 2, 3, 4, 0};
        String[] starts = {"dz1_4", "dz1_5", "dz1_6", "dz1_6", "dz1_3"};
        Class<?>[] opened = {null, ZhenxinhuaActivity.class, XiaohauActivity.class, ChessGameActivity.class, ShaiziActivity.class};
        for (int k = 0; k < order.length; k++) {
            row(grid, order[k]).performClick();
            idle(50);
            assertEquals(starts[k], art(host.findViewById(R.id.qib_start)));
            click(host, R.id.qib_start);
            // A null entry expects no start at all.
            assertEquals(opened[k] == null ? null : opened[k].getName(), next(host));
        }
    }

    /** Taps the board's squares (x, y) in turn. */
    private static void tap(View board, int... xy) {
        // The board is 8 squares across, and each tap hits a square's centre: a width of 800 gives
        // 100 px squares and puts (4, 3) at (450, 350).
        float cell = board.getWidth() / 8f;
        for (int i = 0; i < xy.length; i += 2) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (xy[i] + 0.5f) * cell, (xy[i + 1] + 0.5f) * cell, 0));
            }
        }
    }

    @Test
    public void chessMovesATappedPieceAndSendsTheMoveToTheBoard() {
        View board = Robolectric.buildActivity(ChessGameActivity.class).setup().get().findViewById(R.id.chess_board);
        // Taps need a laid-out square board, so that the cell size is the same in both directions.
        assertTrue(board.getWidth() > 0 && board.getWidth() == board.getHeight());
        // Empty squares choose nothing; the chosen piece tapped again is let go.
        tap(board, 3, 4, 3, 5, 0, 1, 0, 1, 0, 3);
        assertEquals(List.of(), sent());
        // A piece of the same side takes over the choice; the device's rows run the other way.
        tap(board, 0, 1, 4, 1, 4, 3);
        assertEquals(List.of("move x=[10, 10] y=[14, 10] z=[2, 2]"), sent());
        // The pawn has left (4, 1); from (4, 3) it takes the black pawn.
        tap(board, 4, 1, 4, 2, 4, 3, 4, 6);
        // Exactly one more entry: only the capture reached the board client.
        assertEquals(List.of("move x=[10, 10] y=[14, 10] z=[2, 2]", "move x=[10, 10] y=[10, 4] z=[2, 2]"), sent());
    }

    /** The moves the board device's client was given. */
    private static List<String> sent() {
        // The messages come back in the order they were logged, which the list comparisons rely
        // on.
        return ShadowLog.getLogsForTag("BoardClient").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
