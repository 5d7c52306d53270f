/*
 * Runs a seven-step mind-reading sequence in a single fragment slot. showStep replaces the
 * fragment in fl_heart and records the step, and the next button moves it forward. A
 * RefreshCardEvent received over EventBus sends it back to step 0. The screen is registered with
 * the default EventBus from onCreate to onDestroy, so events reach it only while it exists.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.entity.RefreshCardEvent;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild01Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild02Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild03Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild04Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild05Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild06Fragment;
import jzfd.uwenitbi.tzmue.fragment.heart.HeartChild07Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyn.ndoxew.grlwyh.R;

/**
 * 读心术: shows the seven heart steps one after another in fl_heart; 下一步 moves on. The last
 * step has its own start button, which posts RefreshCardEvent; that restarts at step one with
 * new fragments (HeartChild01 flips the card colour each time it is made).
 */
public class ReadHeartActivity extends AdActivity {

    /**
     * Steps run from index 0 to STEP_COUNT - 1, and newStep needs a case for each of them.
     */
    private static final int STEP_COUNT = 7;
    /**
     * Index of the fragment now on screen; only showStep writes it.
     */
    private int step;
    private View btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, which has already run initView and shown step 0, so no
        // event can arrive before btnNext is set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_heart;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.read_heart_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            // At the last step (index 6) a tap does nothing, and showStep has hidden the button
            // there as well.
            if (step < STEP_COUNT - 1) {
                showStep(step + 1);
            }
        });
        showStep(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshCardEvent e) {
        // A restart always builds a fresh first-step fragment, even when step 0 is already
        // showing.
        showStep(0);
    }

    /**
     * Puts a new fragment for the step into fl_heart. The next control hides on the last step.
     */
    private void showStep(int index) {
        step = index;
        // Done at once so the step is on screen when the tap returns; allowing state loss
        // because the event may arrive while the screen is stopped.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_heart, newStep(index))
                .commitNowAllowingStateLoss();
        // Example: index 6 equals STEP_COUNT - 1, so the button is GONE; index 5 leaves it
        // VISIBLE.
        btnNext.setVisibility(index < STEP_COUNT - 1 ? View.VISIBLE : View.GONE);
    }

    private static Fragment newStep(int index) {
        switch (index) {
            case 1:
                return new HeartChild02Fragment();
            case 2:
                return new HeartChild03Fragment();
            case 3:
                return new HeartChild04Fragment();
            case 4:
                return new HeartChild05Fragment();
            case 5:
                return new HeartChild06Fragment();
            case 6:
                return new HeartChild07Fragment();
            // Index 0 and any index outside 1 to 6 both map to the first step.
            default:
                return new HeartChild01Fragment();
        }
    }
}
