/*
 * Fills the news tab inside initViews. It titles the top bar, sets up a vertical list with an
 * ArticleAdapter, and opens ArticleDetailActivity with the tapped DataModel.
 * DataRepository.getGameNews() supplies the rows.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.util.DataRepository;
import jzfd.uwenitbi.tzmue.activity.ArticleDetailActivity;
import jzfd.uwenitbi.tzmue.adapter.ArticleAdapter;
import jzfd.uwenitbi.tzmue.base.BaseFragment;
import jzfd.uwenitbi.tzmue.entity.DataModel;

import uyn.ndoxew.grlwyh.R;

/**
 * Tab 资讯: the game news list; a tap opens the article.
 */
public class ArticleFragment extends BaseFragment {
    private ArticleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        // initViews runs from onViewCreated, so requireView returns the inflated layout here.
        View view = requireView();
        QMUITopBarLayout topBar = view.findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.shell_news_title));

        RecyclerView rvArticle = view.findViewById(R.id.rv_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new ArticleAdapter();
        rvArticle.setAdapter(adapter);
        // The item is read from the adapter when the tap happens, so the listener stays correct
        // after the list is replaced.
        adapter.setOnItemClickListener((a, v, position) -> {
            DataModel item = adapter.getItem(position);
            ArticleDetailActivity.start(v.getContext(), item);
        });
        adapter.setList(DataRepository.getGameNews());
    }
}
