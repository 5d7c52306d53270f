/*
 * Gives screens the ad calls with no network behind them. showAd goes straight to onAdClosed and
 * then to onResumeUi, so a screen's after-ad code runs at once, inside the caller.
 */
package jzfd.uwenitbi.tzmue.ad;

import android.widget.FrameLayout;

import jzfd.uwenitbi.tzmue.base.BaseActivity;

/**
 * Stand-in for the ad service in activities: no ad network. Banner slots stay empty; an
 * interstitial counts as shown and closed at once, so what follows its close runs.
 */
public abstract class AdActivity extends BaseActivity {

    public void showBanner(FrameLayout container) {
    }

    public void showAds(FrameLayout top, FrameLayout bottom) {
    }

    public void showAd() {
        onAdClosed();
    }

    protected void onAdClosed() {
        onResumeUi();
    }
}
