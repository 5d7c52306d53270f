/*
 * Shows six card images in a three-column grid, choosing one of two fixed sets by the shared
 * ColorPalette.redCards flag. initData builds the grid and adapter, then posts to rv the start of
 * a worker thread. That thread fills cards with the chosen set, shuffles it and hands it back to
 * the adapter through runOnUiThread.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.adapter.CardAdapter;
import jzfd.uwenitbi.tzmue.decoration.GridSpaceItemDecoration;
import app.util.ColorPalette;

import uyn.ndoxew.grlwyh.R;

public class HeartChild02Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private CardAdapter adapter;

    /**
     * Replaced on the worker thread by a fixed-size list from Arrays.asList, then read on the UI
     * thread by refreshAdapter.
     */
    List<Integer> cards = new ArrayList<>();

    private void refreshAdapter() {
        adapter.setList(cards);
    }

    private void loadCards(boolean isRed) {
        if (isRed) {
            cards = Arrays.asList(R.mipmap.card_2_01, R.mipmap.card_2_03,
                    R.mipmap.card_3_02, R.mipmap.card_3_04,
                    R.mipmap.card_4_02, R.mipmap.card_4_03);
        } else {
            cards = Arrays.asList(R.mipmap.card_j_02, R.mipmap.card_j_04,
                    R.mipmap.card_q_01, R.mipmap.card_q_03,
                    R.mipmap.card_k_01, R.mipmap.card_k_04);
        }

        Collections.shuffle(cards);

        // The adapter is updated on the UI thread, after the shuffle has finished.
        mActivity.runOnUiThread(this::refreshAdapter);
    }

    private void loadCardsAsync(boolean isRed) {
        new Thread(() -> loadCards(isRed)).start();
    }

    private void postLoadCards(boolean isRed) {
        rv.post(() -> loadCardsAsync(isRed));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_child02;
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(mContext, 11), QMUIDisplayHelper.dp2px(mContext, 12)));
        adapter = new CardAdapter();

        rv.setAdapter(adapter);

        // The flag is read here, so a flip after this call does not change the set being loaded.
        postLoadCards(ColorPalette.redCards);
    }

}
