/*
 * Shows six game buttons and a feed ad. A click records which button was pressed in selectedGame
 * and requests an interstitial ad. onViewReady then posts launchSelectedGame, which starts the
 * matching activity and resets the choice to -1. The buttons reach onClick through the debouncing
 * listeners set up in Tab3Fragment_ViewBinding.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import jzfd.uwenitbi.tzmue.activity.CaiquanActivity;
import jzfd.uwenitbi.tzmue.activity.Game1Activity;
import jzfd.uwenitbi.tzmue.activity.GuessBrainsActivity;
import jzfd.uwenitbi.tzmue.activity.GuessIdiomActivity;
import jzfd.uwenitbi.tzmue.activity.ReadHeartActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

/**
 * 游戏界面
 */
public class Tab3Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.qib4)
    ImageView qib4;
    @BindView(R.id.qib5)
    ImageView qib5;
    @BindView(R.id.qib6)
    ImageView qib6;





    //待处理游戏
    private int selectedGame = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        LitePal.findAll(ZhutiEntity.class);
    }

    @Override
    protected void onViewReady() {
        // Deferred with post, so the launch runs on a later UI-thread turn instead of inside
        // onViewReady.
        flFeed.post(this::launchSelectedGame);
    }

    @OnClick
    public void onClick(View view) {
        // Button qibN maps to game N. An unknown id leaves selectedGame unchanged, but the
        // interstitial is still requested.
        switch (view.getId()) {
            case R.id.qib1:
                selectedGame = 1;
                break;
            case R.id.qib2:
                selectedGame = 2;
                break;
            case R.id.qib3:
                selectedGame = 3;
                break;
            case R.id.qib4:
                selectedGame = 4;
                break;
            case R.id.qib5:
                selectedGame = 5;
                break;
            case R.id.qib6:
                selectedGame = 6;
                break;
        }
        showInterstitialAd();
    }

    private void launchSelectedGame()
    {
        // -1 means no button was pressed since the last launch.
        if (selectedGame == -1) {
            return;
        }
        Intent intent;
        switch (selectedGame) {
            case 1:
                intent = new Intent(getContext(), ZhenxinhuaActivity.class);
                startActivity(intent);
                break;
            case 2:
                // Games 2 and 4 go through their activities' own start helpers with 0 instead of a
                // plain intent.
                GuessBrainsActivity.Companion.start(context,0);
                break;
            case 3:
                intent = new Intent(activity, CaiquanActivity.class);
                startActivity(intent);
                break;
            case 4:
                GuessIdiomActivity.start(activity,0);
                break;
            case 5:
                intent = new Intent(activity, Game1Activity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(activity, ReadHeartActivity.class);
                startActivity(intent);
                break;

            default:break;
        }
        // Cleared after every pass, so one click yields at most one launch even if onViewReady
        // runs again.
        selectedGame = -1;
    }
}
