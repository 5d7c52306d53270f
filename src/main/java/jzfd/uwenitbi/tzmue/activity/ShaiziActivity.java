/*
 * Runs a dice-rolling screen. The user picks one to five dice with the minus and plus buttons. The
 * roll button shows a rolling image, waits four seconds, then shows that many dice with random
 * faces. The count lives only as the text of countText and every step parses it again. A
 * TextWatcher on that text turns minus and plus on or off so the count stays between 1 and 5.
 * Every view is reached through findViewCached, which fills the views map the first time each id
 * is looked up.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import jzfd.uwenitbi.tzmue.ad.AdActivity;

import uyn.ndoxew.grlwyh.R;

public final class ShaiziActivity extends AdActivity {
    private void onCloseClick(View view) {
        ShaiziActivity.this.finish();
    }

    /**
     * Reads the shown count and writes it back one lower. The write fires the TextWatcher set up
     * in initViews, so going from 2 to 1 disables minus.
     */
    private void onMinusClick(View view) {
        int count = Integer.parseInt(((TextView) this.findViewCached(R.id.countText)).getText().toString());
        ((TextView) this.findViewCached(R.id.countText)).setText(String.valueOf(count - 1));
    }

    /**
     * Works like onMinusClick but adds one. Going from 4 to 5 makes onTextChanged test 5 < 5,
     * which is false, so plus is disabled.
     */
    private void onPlusClick(View view) {
        int count = Integer.parseInt(((TextView) this.findViewCached(R.id.countText)).getText().toString());
        ((TextView) this.findViewCached(R.id.countText)).setText(String.valueOf(count + 1));
    }

    private void onRollClick(View view) {
        ShaiziActivity.this.rollDice();
    }

    /**
     * Shows result dice and draws each face separately from the six images. nextInt(6) gives 0 to
     * 5, so a draw of 2 shows s3. Only results 1 to 5 are handled. Any other value leaves every
     * die hidden, because rollDice has already set all five to GONE.
     */
    private void showResult(int result) {
        Integer[] dices = {R.mipmap.s1, R.mipmap.s2, R.mipmap.s3, R.mipmap.s4, R.mipmap.s5, R.mipmap.s6};
        switch (result) {
            case 1: {
                this.findViewCached(R.id.diceView1).setVisibility(View.VISIBLE);
                int which = new Random().nextInt(6);
                ((ImageView) findViewCached(R.id.diceView1)).setImageResource(dices[which]);
                break;
            }
            case 2: {
                this.findViewCached(R.id.diceView1).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView2).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(R.id.diceView1)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView2)).setImageResource(dices[new Random().nextInt(6)]);
                break;
            }
            case 3: {
                this.findViewCached(R.id.diceView1).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView2).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView3).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(R.id.diceView1)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView2)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView3)).setImageResource(dices[new Random().nextInt(6)]);
                break;
            }
            // Four dice use diceView1, diceView2, diceView5 and diceView4 and leave diceView3
            // hidden. Five dice also show diceView3.
            case 4: {
                this.findViewCached(R.id.diceView1).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView2).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView5).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView4).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(R.id.diceView1)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView2)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView5)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView4)).setImageResource(dices[new Random().nextInt(6)]);
                break;
            }
            case 5: {
                this.findViewCached(R.id.diceView1).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView2).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView3).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView5).setVisibility(View.VISIBLE);
                this.findViewCached(R.id.diceView4).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(R.id.diceView1)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView2)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView3)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView5)).setImageResource(dices[new Random().nextInt(6)]);
                ((ImageView) findViewCached(R.id.diceView4)).setImageResource(dices[new Random().nextInt(6)]);
                break;
            }
        }
    }

    /**
     * Hiding all five dice first clears an earlier roll with more dice. Rolling 2 after 5 then
     * leaves no faces showing on dice 3 to 5.
     */
    private void rollDice() {
        this.findViewCached(R.id.diceView1).setVisibility(View.GONE);
        this.findViewCached(R.id.diceView2).setVisibility(View.GONE);
        this.findViewCached(R.id.diceView3).setVisibility(View.GONE);
        this.findViewCached(R.id.diceView4).setVisibility(View.GONE);
        this.findViewCached(R.id.diceView5).setVisibility(View.GONE);
        String originCount = ((TextView) this.findViewCached(R.id.countText)).getText().toString();
        int diceNum = Integer.parseInt(originCount);
        Integer[] dices = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3, R.drawable.dice4, R.drawable.dice5};
        // show the rolling animation for the chosen number of dice, then reveal the result after 4 seconds
        this.findViewCached(R.id.rollingImage).setVisibility(View.VISIBLE);
        // The 1-based count less one is the array index: a count of 3 gives index 2.
        Glide.with(this.activity).load(dices[diceNum - 1]).into((ImageView) this.findViewCached(R.id.rollingImage));
        // The wait runs on a new thread so the UI thread can keep drawing the rolling image. After
        // the sleep, post moves the view changes back to the UI thread, where they have to run. A
        // second roll within four seconds starts its own thread, and each thread shows the count
        // it captured when it wakes.
        new Thread(() -> {
            try {
                Thread.sleep(4000);
                ((ImageView) ShaiziActivity.this.findViewCached(R.id.rollingImage)).post(() -> {
                    ((ImageView) ShaiziActivity.this.findViewCached(R.id.rollingImage)).setVisibility(View.GONE);
                    ShaiziActivity.this.showResult(diceNum);
                });
            } catch (Throwable throwable) {
                // An interrupted sleep, or any other throwable, is rethrown unchanged through
                // sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaizi;
    }

    @Override
    protected void initViews() {
        ((ImageView) this.findViewCached(R.id.backImage)).setOnClickListener(view -> onCloseClick(view));
        ((QMUIAlphaImageButton) this.findViewCached(R.id.minusButton)).setOnClickListener(view -> onMinusClick(view));
        ((QMUIAlphaImageButton) this.findViewCached(R.id.plusButton)).setOnClickListener(view -> onPlusClick(view));
        ((TextView) this.findViewCached(R.id.countText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including those made by onMinusClick and onPlusClick.
                // Minus works only above 1 and plus only below 5, so a count of 3 leaves both
                // enabled.
                int count2 = Integer.parseInt(((TextView) ShaiziActivity.this.findViewCached(R.id.countText)).getText().toString());
                ((QMUIAlphaImageButton) ShaiziActivity.this.findViewCached(R.id.minusButton)).setEnabled(count2 > 1);
                ((QMUIAlphaImageButton) ShaiziActivity.this.findViewCached(R.id.plusButton)).setEnabled(count2 < 5);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // An image button does not read android:enabled from its layout, so the first count of 1
        // disables minus here.
        this.findViewCached(R.id.minusButton).setEnabled(false);
        ((QMUIAlphaImageButton) this.findViewCached(R.id.rollButton)).setOnClickListener(view -> onRollClick(view));
        this.showAds((FrameLayout) this.findViewCached(R.id.topAdContainer), (FrameLayout) this.findViewCached(R.id.bottomAdContainer));
    }

    /**
     * Cache used by findViewCached, keyed by view id. Once a view is found it stays here for the
     * life of the activity.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    // findViewById with a cache of the views already found
    public View findViewCached(int id) {
        Map<Integer, View> views = this.views;
        View view = views.get(id);
        // A lookup that finds nothing is not stored, so a later call for that id searches the
        // layout again.
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }
            views.put(id, view);
        }

        return view;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
