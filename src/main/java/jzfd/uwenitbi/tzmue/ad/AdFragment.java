/*
 * Sends every ad call in a fragment to onViewReady. Subclasses put their show-time work there, and
 * because that method also runs on each onResume, its code must cope with running many times.
 */
package jzfd.uwenitbi.tzmue.ad;

import android.widget.FrameLayout;

import jzfd.uwenitbi.tzmue.base.BaseFragment;

/**
 * Stand-in for the ad service in fragments: no ad network. Feed slots stay empty; an
 * interstitial counts as shown and closed at once and ends in onViewReady, which also runs on
 * every resume.
 */
public abstract class AdFragment extends BaseFragment {

    public void showFeedAd(FrameLayout container) {
    }

    public void showAd() {
        onViewReady();
    }

    public void showInterstitialAd() {
        onViewReady();
    }

    protected void onViewReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewReady();
    }
}
