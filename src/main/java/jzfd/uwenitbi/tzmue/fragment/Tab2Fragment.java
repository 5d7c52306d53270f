/*
 * Presents four games as a cover-flow carousel with a matching indicator row. The carousel's
 * selection swaps the background and start-button images and records the game number in
 * pendingGame. Tapping the start button copies pendingGame into selectedGame and requests an
 * interstitial ad. onViewReady later turns selectedGame into the matching activity launch and
 * clears it. Both adapters are built from the same coverImages array, so carousel position n and
 * indicator position n refer to the same game.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Arrays;

import jzfd.uwenitbi.tzmue.activity.GuessIdiomActivity;
import jzfd.uwenitbi.tzmue.activity.ReadHeartActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.adapter.CFAdapter2;
import jzfd.uwenitbi.tzmue.adapter.IndicatorAdapter;
import jzfd.uwenitbi.tzmue.activity.CaiquanActivity;
import jzfd.uwenitbi.tzmue.view.CoverFlowLayoutManger;
import jzfd.uwenitbi.tzmue.view.RecyclerCoverFlow;

import uyn.ndoxew.grlwyh.R;

/**
 * 轮播选择游戏
 */
public class Tab2Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.qib1)
    ImageView qib1;
    private CFAdapter2 coverAdapter;
    private IndicatorAdapter indicatorAdapter;


    //pendingGame 轮播当前选中的游戏  selectedGame 点击后待启动的游戏
    private int selectedGame = -1;
    /**
     * Starts at 1, the number position 0 maps to, so tapping start before any carousel selection
     * picks the first game.
     */
    private int pendingGame = 1;

    /**
     * The order defines carousel positions 0 to 3, which onItemSelected switches on; adding an
     * image needs a new case there and in onViewReady.
     */
    private Integer[] coverImages={R.mipmap.yq1_2,R.mipmap.yq2_2,R.mipmap.yq3_2,R.mipmap.yq4_2};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        // The indicator row scrolls sideways.
        rvIndicator.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Arrays.asList wraps the array, so both adapters see the same four resource ids in the
        // same order.
        indicatorAdapter = new IndicatorAdapter(Arrays.asList(coverImages));
        rvIndicator.setAdapter(indicatorAdapter);
        coverAdapter = new CFAdapter2(Arrays.asList(coverImages));
        rcf.setAdapter(coverAdapter);
        rcf.setAlphaItem(true);
        rcf.setOnItemSelectedListener(new CoverFlowLayoutManger.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Position n stores game number n+1. For example, position 2 sets pendingGame to
                // 3, which onViewReady maps to GuessIdiomActivity. Positions outside 0 to 3 change
                // nothing.
                switch (position) {
                    case 0:
                        bg.setBackgroundResource(R.mipmap.yq1_1);
                        qib1.setImageResource(R.mipmap.yq1_4);
                        indicatorAdapter.setSelectedPosition(position);
                        pendingGame = 1;
                        break;
                    case 1:
                        bg.setBackgroundResource(R.mipmap.yq2_1);
                        qib1.setImageResource(R.mipmap.yq2_3);
                        indicatorAdapter.setSelectedPosition(position);
                        pendingGame = 2;
                        break;
                    case 2:
                        bg.setBackgroundResource(R.mipmap.yq3_1);
                        qib1.setImageResource(R.mipmap.yq3_3);
                        indicatorAdapter.setSelectedPosition(position);
                        pendingGame = 3;
                        break;
                    case 3:
                        bg.setBackgroundResource(R.mipmap.yq4_1);
                        qib1.setImageResource(R.mipmap.yq4_3);
                        indicatorAdapter.setSelectedPosition(position);
                        pendingGame = 4;
                        break;
                }
            }
        });


        qib1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Only the game chosen at tap time is kept; later carousel moves change
                // pendingGame but not selectedGame.
                selectedGame = pendingGame;
                showInterstitialAd();
            }
        });




    }

    @Override
    protected void onViewReady() {
        // -1 means no tap is waiting, so showing the view without a tap launches nothing.
        if (selectedGame == -1)
        {
            return;
        }
        Intent intent = null;
        switch (selectedGame)
        {
            case 1:
                intent = new Intent(activity, ReadHeartActivity.class);
                break;
            case 2:
                intent = new Intent(getContext(), ZhenxinhuaActivity.class);
                break;
            case 3:
                // Game 3 starts through GuessIdiomActivity's own start helper with 0, so intent
                // stays null and the generic startActivity below is skipped.
                GuessIdiomActivity.start(activity,0);
                break;
            case 4:
                intent = new Intent(getContext(), CaiquanActivity.class);
        }
        if (intent != null)
            startActivity(intent);
        // Reset so a later onViewReady does not start the same game again.
        selectedGame = -1;
    }
}
