/*
 * Word-list picker: a BrainsAdapter shows the fixed titles in WORD_LISTS, and tapping one starts
 * NbwcActivity with that title as the "title" extra.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.BrainsAdapter;

import uyn.ndoxew.grlwyh.R;

/**
 * 你比我猜: lists the word lists that MainActivity seeds (rows kept under these titles) and 随机,
 * which NbwcActivity reads as ten rows from a random offset. A tap opens NbwcActivity with the
 * chosen "title".
 */
public class Game1Activity extends AdActivity {

    /**
     * The order matters: the click handler maps position straight back into this list, the same
     * one given to the adapter.
     */
    private static final List<String> WORD_LISTS = Arrays.asList(
            "电影达人", "K歌之王", "吃货", "常见动物", "热门游戏", "随机");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game1;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.game1_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        BrainsAdapter adapter = new BrainsAdapter();
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setList(WORD_LISTS);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mActivity, NbwcActivity.class);
            // position indexes WORD_LISTS directly, e.g. position 5 sends "随机".
            intent.putExtra("title", WORD_LISTS.get(position));
            startActivity(intent);
        });
    }
}
