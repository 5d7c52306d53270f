/*
 * Lists game articles of the type given in the intent extra "type" and opens the detail screen for
 * a tapped item. The query is posted to the top bar's message queue, and its result reaches the
 * adapter 500 ms later, so the list starts out empty.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.ArticleAdapter;
import jzfd.uwenitbi.tzmue.entity.DataModel;
import app.util.DataRepository;

import uyn.ndoxew.grlwyh.R;

public class TypesActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private ArticleAdapter adapter;
    private List<DataModel> dataList = new ArrayList<>();
    private String type;
    private DataModel currentModel;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Keeps the tapped model in currentModel and passes it to ArticleDetailActivity.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        currentModel = adapter.getItem(position);
        ArticleDetailActivity.start(activity, currentModel);
    }

    private void refreshData() {
        adapter.setList(dataList);
    }

    private void loadData() {
        // Runs on the UI thread because it was posted through a view. The list it returns goes to
        // the adapter after a 500 ms delay.
        dataList = DataRepository.searchGames(type);
        topBar.postDelayed(this::refreshData, 500);
    }

    private void loadDataAsync() {
        // Posting puts the query off until after initViews has returned, instead of running it
        // during setup.
        topBar.post(this::loadData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_types;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle(type + "游戏资讯");
        rv.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadDataAsync();
    }
}
