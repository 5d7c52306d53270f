/*
 * Lists small games in a four-column grid and launches the chosen one after an interstitial ad
 * request. A grid tap marks the item, swaps the start-button image and stores its position in
 * selectedFun. The start button copies that into startPending and requests the ad. onViewReady
 * posts launchSelectedFun, which does nothing while startPending is -1, otherwise starts an
 * activity chosen by selectedFun, then clears startPending.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.uwenitbi.tzmue.activity.ChessGameActivity;
import jzfd.uwenitbi.tzmue.activity.ShaiziActivity;
import jzfd.uwenitbi.tzmue.activity.XiaohauActivity;
import jzfd.uwenitbi.tzmue.activity.ZhenxinhuaActivity;
import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.adapter.ImageFunAdapter;
import jzfd.uwenitbi.tzmue.entity.BtnModel;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

/**
 * 骰子等小游戏入口
 */
public class Tab4Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    private ImageFunAdapter funAdapter;

    //挂起待处理
    private int startPending = -1;

    /**
     * Defaults to 0, so pressing start without choosing uses the first grid item.
     */
    private int selectedFun = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        LitePal.findAll(ZhutiEntity.class);
        funList.setLayoutManager(new GridLayoutManager(context, 4));
        // The item order comes from BtnModel.getSmallGames; these positions are the ones
        // onFunItemClick and launchSelectedFun switch on.
        funAdapter = new ImageFunAdapter(BtnModel.getSmallGames());
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFunItemClick(adapter, view, position);

        });
        qibStart.setOnClickListener(view -> onStartClick(view));
    }

    @Override
    protected void onViewReady() {

        // Posting defers the launch to a later UI-thread turn rather than running it inside
        // onViewReady.
        flFeed.post(this::launchSelectedFun);
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        funAdapter.setSelectedPosition(position);
        // Positions 0 to 3 each set their own start-button image. Any other position keeps the
        // current image but is still stored in selectedFun below.
        switch (position) {
            case 0:
                qibStart.setImageResource(R.mipmap.dz1_3);
                break;
            case 1:
                qibStart.setImageResource(R.mipmap.dz1_4);
                break;
            case 2:
                qibStart.setImageResource(R.mipmap.dz1_5);
                break;
            case 3:
                qibStart.setImageResource(R.mipmap.dz1_6);
                break;


        }
        selectedFun = position;
    }

    private void onStartClick(View view)
    {
        // startPending acts as a flag: any value other than -1 means a launch is waiting.
        startPending = selectedFun;
        showInterstitialAd();
    }
    private void launchSelectedFun() {
        if (startPending == -1) return;
        Intent intent;
        switch (selectedFun) {
            case 0:
                intent = new Intent(getContext(), ShaiziActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getContext(), ZhenxinhuaActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getContext(), XiaohauActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getContext(), ChessGameActivity.class);
                startActivity(intent);
                break;
        }
        // Cleared after each pass, so a later onViewReady does not launch again without a new
        // start tap.
        startPending = -1;
    }
}
