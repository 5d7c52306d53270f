/*
 * Shows a list of jokes loaded on a background thread and copies a tapped joke to the clipboard. A
 * tap stores the text in copyText and calls showAd. The copy waits for the next onResumeUi, which
 * posts copyToClipboard. copyText is then cleared so later resumes copy nothing.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.FunnyAdapter;
import jzfd.uwenitbi.tzmue.entity.BrainsModel;
import app.util.DataRepository;

import uyn.ndoxew.grlwyh.R;

public class XiaohauActivity extends AdActivity {
    @BindView(R.id.qib_back)
    ImageView qibBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    private FunnyAdapter adapter;
    private List<BrainsModel> jokes;
    private String copyText;

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        copyText = adapter.getItem(position).getContent();
        showAd();
    }

    private void refreshData() {
        adapter.setList(jokes);
    }

    private void loadData() {
        // Takes entries 25 to 49 of the repository list, which makes 25 items, so that list must
        // hold at least 50. The result is a view of that list. The adapter has to be updated on
        // the UI thread, which is why runOnUiThread is used.
        jokes = DataRepository.getBrainsModels().subList(25, 50);
        activity.runOnUiThread(this::refreshData);
    }

    private void loadDataAsync() {
        new Thread(this::loadData).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaohua;
    }

    @Override
    protected void initViews() {
        qibBack.setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new FunnyAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadDataAsync();
    }

    @Override
    protected void onResumeUi() {
        qibBack.post(this::copyToClipboard);
    }

    private void copyToClipboard() {
        if (copyText != null) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
            ClipData clipboardData = ClipData.newPlainText("", copyText);
            cm.setPrimaryClip(clipboardData);
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
        }
        copyText = null;
    }
}
