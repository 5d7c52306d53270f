/*
 * Shows five cards in a three-column grid with wider spacing, picked from one of two fixed
 * six-card sets by ColorPalette.redCards. initData sets up the grid and adapter, then posts to rv
 * the start of a worker thread. That thread fills and shuffles cards and hands the result to the
 * adapter on the UI thread through runOnUiThread.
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

public class HeartChild06Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private CardAdapter adapter;

    List<Integer> cards = new ArrayList<>();

    private void refreshAdapter() {
        adapter.setList(cards);
    }

    private void loadCards(boolean isRed) {
        if (isRed) {
            cards = Arrays.asList(R.mipmap.card_2_02, R.mipmap.card_2_04,
                    R.mipmap.card_3_01, R.mipmap.card_3_03,
                    R.mipmap.card_4_01, R.mipmap.card_4_04);
        } else {
            cards = Arrays.asList(R.mipmap.card_j_01, R.mipmap.card_j_03,
                    R.mipmap.card_q_02, R.mipmap.card_q_04,
                    R.mipmap.card_k_02, R.mipmap.card_k_03);
        }

        // only five of the six cards are shown
        cards = cards.subList(0, 5);

        // The shuffle permutes only the five-element view, so the sixth card of the chosen set,
        // card_4_04 or card_k_03, never appears and the other five show in random order.
        Collections.shuffle(cards);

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
        return R.layout.fragment_heart_child06;
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The spacing values of 23 and 26 dp are converted to pixels for the current display
        // before being given to the decoration.
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(mContext, 23), QMUIDisplayHelper.dp2px(mContext, 26)));
        adapter = new CardAdapter();

        rv.setAdapter(adapter);
        postLoadCards(ColorPalette.redCards);
    }
}
