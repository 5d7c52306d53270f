/*
 * A single editor behind three entry points: the mode from the subclass's getMode decides both how
 * initView fills the form and which save path runs. Each save path first checks the text through
 * readEntries, then creates the topic or deletes the old rows, and writes one ZhutiContent per
 * entry through saveEntries, which also closes the screen. Rows belong to a topic through ztSysId,
 * with a null title, or to a named list through title, with ztSysId 0.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

/**
 * The one topic editor. Entries are typed one per line in et_content. Three modes:
 * MODE_NEW (this class, from HomeActivity's add button) makes a topic with title, entries and
 * play type; MODE_TOPIC (EditZhuti1Activity) replaces the entries of a stored topic; MODE_LIST
 * (EditZhuti3Activity) replaces the rows kept under a title alone, like 幸运转盘.
 * A blank title or a blank entry is refused with a tip and nothing is saved.
 */
public class EditZhutiActivity extends AdActivity {

    protected static final int MODE_NEW = 0;
    protected static final int MODE_TOPIC = 1;
    /**
     * The values only need to differ; getMode is compared against them in initView and again in
     * save, so a subclass must return the same mode every time.
     */
    protected static final int MODE_LIST = 3;

    protected QMUITopBarLayout topBar;
    protected EditText etTitle;
    protected EditText etContent;
    protected RadioGroup rgType;

    /** The topic being edited in MODE_TOPIC. */
    private ZhutiEntity topic;
    /** The list title in MODE_LIST. */
    private String listTitle;

    /**
     * Subclasses pick their mode here.
     */
    protected int getMode() {
        return MODE_NEW;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_zhuti;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.topBar);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        rgType = findViewById(R.id.rg_type);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        switch (getMode()) {
            case MODE_TOPIC:
                initTopicMode();
                break;
            case MODE_LIST:
                initListMode();
                break;
            default:
                topBar.setTitle(getString(R.string.edit_zhuti_new));
                break;
        }
    }

    private void initTopicMode() {
        // Closing on null here is what lets saveTopicEntries use topic without a check.
        topic = LitePal.find(ZhutiEntity.class, getIntent().getLongExtra("id", 0));
        if (topic == null) {
            Toast.makeText(this, R.string.choujiang_missing, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        topBar.setTitle(topic.getTitle());
        // Only the entries are edited here: the title is shown but fixed, the type stays.
        etTitle.setText(topic.getTitle());
        etTitle.setEnabled(false);
        rgType.setVisibility(View.GONE);
        // Matched by the topic's sysId, the same key saveEntries writes.
        List<ZhutiContent> rows = LitePal.where("ztSysId=?", String.valueOf(topic.getSysId()))
                .find(ZhutiContent.class);
        etContent.setText(joinLines(rows));
    }

    private void initListMode() {
        listTitle = getIntent().getStringExtra("title");
        topBar.setTitle(listTitle);
        // The rows are named by the title alone: there is no topic title or type to edit.
        etTitle.setVisibility(View.GONE);
        rgType.setVisibility(View.GONE);
        List<ZhutiContent> rows = LitePal.where("title=?", listTitle).find(ZhutiContent.class);
        etContent.setText(joinLines(rows));
    }

    /**
     * The inverse of readEntries: one trimmed entry per line, so rows "a " and "b" become "a\nb",
     * and no rows give an empty string.
     */
    private static String joinLines(List<ZhutiContent> rows) {
        StringBuilder sb = new StringBuilder();
        for (ZhutiContent row : rows) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(row.getContent().trim());
        }
        return sb.toString();
    }

    /**
     * One entry per line of et_content, trimmed. Leading and trailing empty lines are ignored;
     * returns null (after a tip) when there is no entry or a blank line between entries.
     */
    private List<String> readEntries() {
        // Trimming the whole text first drops leading and trailing blank lines, so "\n a \nb\n"
        // yields [a, b], while "a\n\nb" is refused for its blank middle line.
        String text = etContent.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.edit_zhuti_need_content, Toast.LENGTH_SHORT).show();
            return null;
        }
        List<String> entries = new ArrayList<>();
        for (String line : text.split("\n")) {
            // The per-line trim also strips the \r left by \r\n line breaks.
            String entry = line.trim();
            if (entry.isEmpty()) {
                Toast.makeText(this, R.string.edit_zhuti_blank_entry, Toast.LENGTH_SHORT).show();
                return null;
            }
            entries.add(entry);
        }
        return entries;
    }

    private void save() {
        switch (getMode()) {
            case MODE_TOPIC:
                saveTopicEntries();
                break;
            case MODE_LIST:
                saveListEntries();
                break;
            default:
                saveNewTopic();
                break;
        }
    }

    private void saveNewTopic() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.edit_zhuti_need_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // Entries are checked before the topic is saved, so a refused entry list leaves no topic
        // without entries behind.
        List<String> entries = readEntries();
        if (entries == null) {
            return;
        }
        ZhutiEntity entity = new ZhutiEntity();
        entity.setTitle(title);
        // Entries point to this sysId, not to the row id, and it is set before save.
        entity.setSysId(System.currentTimeMillis());
        // HomeActivity opens type 1 as 抽奖 and type 2 as 摇一摇.
        entity.setType(rgType.getCheckedRadioButtonId() == R.id.rb_type2 ? 2 : 1);
        entity.save();
        // getSysId reads back the value just set; the title stays null for topic rows.
        saveEntries(entries, entity.getSysId(), null);
    }

    private void saveTopicEntries() {
        // The check comes before the delete, so a refused edit leaves the old entries in place.
        List<String> entries = readEntries();
        if (entries == null) {
            return;
        }
        String sysId = String.valueOf(topic.getSysId());
        // Replace rather than update: every old row for the topic goes, then the list is written
        // again in order.
        LitePal.deleteAll(ZhutiContent.class, "ztSysId=?", sysId);
        saveEntries(entries, topic.getSysId(), null);
    }

    private void saveListEntries() {
        List<String> entries = readEntries();
        if (entries == null) {
            return;
        }
        LitePal.deleteAll(ZhutiContent.class, "title=?", listTitle);
        // ztSysId 0 marks rows owned by the title alone.
        saveEntries(entries, 0, listTitle);
    }

    /** Saves each entry under a topic's sysId or a list's title, then closes. */
    private void saveEntries(List<String> entries, long ztSysId, String title) {
        // One save per entry in list order; finish runs only after all are written, whichever mode
        // called.
        for (String s : entries) {
            ZhutiContent content = new ZhutiContent();
            content.setZtSysId(ztSysId);
            content.setTitle(title);
            content.setContent(s);
            content.save();
        }
        Toast.makeText(this, R.string.edit_zhuti_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
