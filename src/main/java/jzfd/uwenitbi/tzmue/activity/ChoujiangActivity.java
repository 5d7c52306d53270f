/*
 * Topic draw screen: initView loads the topic named by the "id" extra, closes with a tip when none
 * comes back, and reads the topic's entries once. Each press of the draw button then shows one
 * entry chosen uniformly at random. Since the entries are read only at start, changes made
 * elsewhere appear only after the screen is opened again.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;
import java.util.Random;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

/**
 * Draw screen for one topic (type 1): each press of 抽一个 shows one of the topic's entries,
 * picked at random. Edit opens the entry editor and leaves this screen, as YaoyiyaoActivity does.
 */
public class ChoujiangActivity extends AdActivity {

    /**
     * Kotlin-style companion, so callers write ChoujiangActivity.Companion.start(ctx, id).
     */
    public static final ChoujiangLauncher Companion = new ChoujiangLauncher();

    public static final class ChoujiangLauncher {
        /**
         * Passes the topic row id as the "id" extra.
         */
        public void start(Context context, long topicId) {
            Intent intent = new Intent(context, ChoujiangActivity.class);
            intent.putExtra("id", topicId);
            context.startActivity(intent);
        }
    }

    /**
     * One generator per screen, reused for every draw.
     */
    private final Random random = new Random();
    private ZhutiEntity topic;
    private List<ZhutiContent> contentList;
    private TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choujiang;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvResult = findViewById(R.id.tv_result);

        // A missing extra gives 0; the null check below handles a null result from the lookup.
        long id = getIntent().getLongExtra("id", 0);
        topic = LitePal.find(ZhutiEntity.class, id);
        if (topic == null) {
            Toast.makeText(this, R.string.choujiang_missing, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        topBar.setTitle(topic.getTitle());

        // Entries belong to the topic through its sysId, not its row id.
        contentList = LitePal.where("ztSysId=?", String.valueOf(topic.getSysId()))
                .find(ZhutiContent.class);

        findViewById(R.id.btn_draw).setOnClickListener(v -> draw());
        findViewById(R.id.btn_edit).setOnClickListener(v -> {
            // finish removes this screen, so leaving the editor does not come back to stale rows.
            EditZhuti1Activity.start(mActivity, topic.getId());
            finish();
        });
    }

    private void draw() {
        // Required because nextInt(0) throws, so a topic with no entries shows a tip instead.
        if (contentList.isEmpty()) {
            Toast.makeText(this, R.string.choujiang_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // nextInt(size) yields 0 to size - 1; with 4 entries each has a one-in-four chance, and
        // the same entry can come up twice in a row.
        ZhutiContent picked = contentList.get(random.nextInt(contentList.size()));
        // Trimmed for display only; the stored row is unchanged.
        tvResult.setText(picked.getContent().trim());
    }
}
