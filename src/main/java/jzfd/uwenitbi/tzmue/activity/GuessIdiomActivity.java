/*
 * Runs an idiom-guessing game. Each level shows a picture, a row of empty answer slots sized to
 * the level's title, and a shuffled six-column grid of up to 24 single-character tiles that mixes
 * the title's characters with random distractors. Tapping a tile writes it into the next slot.
 * Once every slot is filled, the joined slots are compared with the title: a match opens a dialog
 * to advance, or a finish dialog on the last level, and a mismatch shows an error tip and clears
 * the slots. showLevel drives each level; the previous and next buttons move the level index
 * within the list bounds, and the hint button reveals the title.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DataRepository;
import app.util.NumberToChinese;
import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.IdiomAnswerAdapter;
import jzfd.uwenitbi.tzmue.adapter.IdiomChooseAdapter;
import jzfd.uwenitbi.tzmue.decoration.GridSpaceItemDecoration;
import jzfd.uwenitbi.tzmue.entity.DataModel;

import app.party.main.R;

/**
 * Extends AdActivity, which declares the getLayoutId and initView hooks overridden here and
 * provides the mActivity context used throughout.
 */
public class GuessIdiomActivity extends AdActivity {
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    private IdiomAnswerAdapter answerAdapter;
    private IdiomChooseAdapter chooseAdapter;
    /**
     * Title of the current level; both the slot count and the correctness check come from it.
     */
    private String answer;
    /**
     * One entry per answer slot, with an empty string meaning unfilled; resetAnswer rebuilds it as
     * a fresh list.
     */
    private List<String> answerChars;
    /**
     * Index of the next slot a tapped tile fills; it returns to 0 after each full attempt, whether
     * right or wrong.
     */
    private int inputIndex = 0;
    /**
     * Level data, assigned only when type is 0.
     */
    private List<DataModel> levels;
    /**
     * Zero-based position in levels; the on-screen label shows this value plus one.
     */
    private int levelIndex = 0;
    private DataModel currentLevel;
    /**
     * Launch mode read from the "type" extra; -1 when the extra is absent.
     */
    private int type;

    /**
     * Builds the launching intent; the int passed as type selects which level set initView loads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GuessIdiomActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_idiom;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        // Both adapters start empty; resetAnswer and setupChoices fill them once showLevel runs.
        answerAdapter = new IdiomAnswerAdapter(null);
        // rvAnswer gets no layout manager here, because resetAnswer installs one whose span count
        // equals the answer length.
        rvAnswer.setAdapter(answerAdapter);
        //选择
        chooseAdapter = new IdiomChooseAdapter(null);
        // Six tiles per row, so 24 choices form four rows, with 8dp spacing from the decoration.
        rvChoose.setLayoutManager(new GridLayoutManager(mActivity, 6));
        rvChoose.addItemDecoration(new GridSpaceItemDecoration(6, QMUIDisplayHelper.dp2px(mActivity,
                8), QMUIDisplayHelper.dp2px(mActivity, 8)));
        rvChoose.setAdapter(chooseAdapter);
        if (type == 0) {
            // subList(6, 45) takes indices 6 through 44, which is 39 levels, as a view backed by
            // the repository's list.
            levels = DataRepository.getIdioms().subList(6, 45);
        }
        // Starts the game at level index 0.
        showLevel();
    }

    /**
     * Handles one tile tap; stringBuffer is the buffer captured by the listener in setupChoices
     * and is reused across taps within one level.
     */
    private void onChooseItem(StringBuffer stringBuffer, BaseQuickAdapter
            adapter, View view, int position) {
        // Tiles stay in the grid after use, so the same tile can fill several slots.
        String chosen = chooseAdapter.getItem(position);
        answerChars.set(inputIndex, chosen);
        inputIndex++;
        // The slot list is changed in place, so the explicit notify makes the answer row rebind.
        answerAdapter.setList(answerChars);
        answerAdapter.notifyDataSetChanged();
        // Fires when the last slot is filled: for a four-character title, the fourth tap moves
        // inputIndex from 3 to 4 and triggers the check.
        if (inputIndex == (answer.length())) {
            // Joins the slots in order; an empty slot string adds nothing.
            for (String a : answerChars) {
                stringBuffer.append(a);
            }
            if (stringBuffer.toString().equals(answer)) {
                showCorrectDialog();
            } else {
                // The tip and reset are posted to img's message queue, so they run after this
                // click handler has returned rather than inside it.
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorTip(rvAnswer, "回答错误");
                        resetAnswer();
                    }
                });
            }
            // Resetting on both outcomes lets the next tap start at slot 0; after a correct
            // answer, the slots keep the full answer until a dialog button is chosen.
            inputIndex = 0;
            // Empties the shared buffer so the next attempt's join starts from nothing.
            stringBuffer.delete(0, stringBuffer.length());
        }
    }

    /**
     * Replaces the slots with one empty string per character of answer, so it must run after
     * answer is set.
     */
    private void resetAnswer() {
        answerChars = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            answerChars.add("");
        }
        // The span count equals the slot count, which keeps every slot in one row; a
        // four-character title gives four columns.
        rvAnswer.setLayoutManager(new GridLayoutManager(mActivity, answer.length()));
        answerAdapter.setList(answerChars);
    }

    /**
     * Builds the tile set: first the answer's own characters, then distractors, then one final
     * shuffle.
     */
    private void setupChoices() {
        List<String> choices = new ArrayList<>();
        List<String> all = new ArrayList<>();
        // split("") yields one piece per char, and the isEmpty check drops any empty piece.
        String[] chars = answer.trim().split("");
        for (String s : chars) {
            if (!TextUtils.isEmpty(s))
                choices.add(s);
        }
        //写所有选项
        String allTxt = "的\n" +
                "一\n" +
                "是\n" +
                "在\n" +
                "不\n" +
                "了\n" +
                "有\n" +
                "和\n" +
                "人\n" +
                "这\n" +
                "中\n" +
                "大\n" +
                "为\n" +
                "上\n" +
                "个\n" +
                "国\n" +
                "我\n" +
                "以\n" +
                "要\n" +
                "他\n" +
                "时\n" +
                "来\n" +
                "用\n" +
                "们\n" +
                "生\n" +
                "到\n" +
                "作\n" +
                "地\n" +
                "于\n" +
                "出\n" +
                "就\n" +
                "分\n" +
                "对\n" +
                "成\n" +
                "会\n" +
                "可\n" +
                "主\n" +
                "发\n" +
                "年\n" +
                "动\n" +
                "同\n" +
                "工\n" +
                "也\n" +
                "能\n" +
                "下\n" +
                "过\n" +
                "子\n" +
                "说\n" +
                "产\n" +
                "种\n" +
                "面\n" +
                "而\n" +
                "方\n" +
                "后\n" +
                "多\n" +
                "定\n" +
                "行\n" +
                "学\n" +
                "法\n" +
                "所\n" +
                "民\n" +
                "得\n" +
                "经\n" +
                "十\n" +
                "三\n" +
                "之\n" +
                "进\n" +
                "着\n" +
                "等\n" +
                "部\n" +
                "度\n" +
                "家\n" +
                "电\n" +
                "力\n" +
                "里\n" +
                "如\n" +
                "水\n" +
                "化\n" +
                "高\n" +
                "自\n" +
                "二\n" +
                "理\n" +
                "起\n" +
                "小\n" +
                "物\n" +
                "现\n" +
                "实\n" +
                "加\n" +
                "量\n" +
                "都\n" +
                "两\n" +
                "体\n" +
                "制\n" +
                "机\n" +
                "当\n" +
                "使\n" +
                "点\n" +
                "从\n" +
                "业\n" +
                "本\n" +
                "去\n" +
                "把\n" +
                "性\n" +
                "好\n" +
                "应\n" +
                "开\n" +
                "它\n" +
                "合\n" +
                "还\n" +
                "因\n" +
                "由\n" +
                "其\n" +
                "些\n" +
                "然\n" +
                "前\n" +
                "外\n" +
                "天\n" +
                "政\n" +
                "四\n" +
                "日\n" +
                "那\n" +
                "社\n" +
                "义\n" +
                "事\n" +
                "平\n" +
                "形\n" +
                "相\n" +
                "全\n" +
                "表\n" +
                "间\n" +
                "样\n" +
                "与\n" +
                "关\n" +
                "各\n" +
                "重\n" +
                "新\n" +
                "线\n" +
                "内\n" +
                "数\n" +
                "正\n" +
                "心\n" +
                "反\n" +
                "你\n" +
                "明\n" +
                "看\n" +
                "原\n" +
                "又\n" +
                "么\n" +
                "利\n" +
                "比\n" +
                "或\n" +
                "但\n" +
                "质\n" +
                "气\n" +
                "第\n" +
                "向\n" +
                "道\n" +
                "命\n" +
                "此\n" +
                "变\n" +
                "条\n" +
                "只\n" +
                "没\n" +
                "结\n" +
                "解\n" +
                "问\n" +
                "意\n" +
                "建\n" +
                "月\n" +
                "公\n" +
                "无\n" +
                "系\n" +
                "军\n" +
                "很\n" +
                "情\n" +
                "者\n" +
                "最\n" +
                "立\n" +
                "代\n" +
                "想\n" +
                "已\n" +
                "通\n" +
                "并\n" +
                "提\n" +
                "直\n" +
                "题\n" +
                "党\n" +
                "程\n" +
                "展\n" +
                "五\n" +
                "果\n" +
                "料\n" +
                "象\n" +
                "员\n" +
                "革\n" +
                "位\n" +
                "入\n" +
                "常\n" +
                "文\n" +
                "总\n" +
                "次\n" +
                "品\n" +
                "式\n" +
                "活\n" +
                "设\n" +
                "及\n" +
                "管\n" +
                "特\n" +
                "件\n" +
                "长\n" +
                "求\n" +
                "老\n" +
                "头\n" +
                "基\n" +
                "资\n" +
                "边\n" +
                "流\n" +
                "路\n" +
                "级\n" +
                "少\n" +
                "图\n" +
                "山\n" +
                "统\n" +
                "接\n" +
                "知\n" +
                "较\n" +
                "将\n" +
                "组\n" +
                "见\n" +
                "计\n" +
                "别\n" +
                "她\n" +
                "手\n" +
                "角\n" +
                "期\n" +
                "根\n" +
                "论\n" +
                "运\n" +
                "农\n" +
                "指\n" +
                "几\n" +
                "九\n" +
                "区\n" +
                "强\n" +
                "放\n" +
                "决\n" +
                "西\n" +
                "被\n" +
                "干\n" +
                "做\n" +
                "必\n" +
                "战\n" +
                "先\n" +
                "回\n" +
                "则\n" +
                "任\n" +
                "取\n" +
                "据\n" +
                "处\n" +
                "队\n" +
                "南\n" +
                "给\n" +
                "色\n" +
                "光\n" +
                "门\n" +
                "即\n" +
                "保\n" +
                "治\n" +
                "北\n" +
                "造\n" +
                "百\n" +
                "规\n" +
                "热\n" +
                "领\n" +
                "七\n" +
                "海\n" +
                "口\n" +
                "东\n" +
                "导\n" +
                "器\n" +
                "压\n" +
                "志\n" +
                "世\n" +
                "金\n" +
                "增\n" +
                "争\n" +
                "济\n" +
                "阶\n" +
                "油\n" +
                "思\n" +
                "术\n" +
                "极\n" +
                "交\n" +
                "受\n" +
                "联\n" +
                "什\n" +
                "认\n" +
                "六\n" +
                "共\n" +
                "权\n" +
                "收\n" +
                "证\n" +
                "改\n" +
                "清\n" +
                "己\n" +
                "美\n" +
                "再\n" +
                "采\n" +
                "转\n" +
                "更\n" +
                "单\n" +
                "风\n" +
                "切\n" +
                "打\n" +
                "白\n" +
                "教\n" +
                "速\n" +
                "花\n" +
                "带\n" +
                "安\n" +
                "场\n" +
                "身\n" +
                "车\n" +
                "例\n" +
                "真\n" +
                "务\n" +
                "具\n" +
                "万\n" +
                "每\n" +
                "目\n" +
                "至\n" +
                "达\n" +
                "走\n" +
                "积\n" +
                "示\n" +
                "议\n" +
                "声\n" +
                "报\n" +
                "斗\n" +
                "完\n" +
                "类\n" +
                "八\n" +
                "离\n" +
                "华\n" +
                "名\n" +
                "确\n" +
                "才\n" +
                "科\n" +
                "张\n" +
                "信\n" +
                "马\n" +
                "节\n" +
                "话\n" +
                "米\n" +
                "整\n" +
                "空\n" +
                "元\n" +
                "况\n" +
                "今\n" +
                "集\n" +
                "温\n" +
                "传\n" +
                "土\n" +
                "许\n" +
                "步\n" +
                "群\n" +
                "广\n" +
                "石\n" +
                "记\n" +
                "需\n" +
                "段\n" +
                "研\n" +
                "界\n" +
                "拉\n" +
                "林\n" +
                "律\n" +
                "叫\n" +
                "且\n" +
                "究\n" +
                "观\n" +
                "越\n" +
                "织\n" +
                "装\n" +
                "影\n" +
                "算\n" +
                "低\n" +
                "持\n" +
                "音\n" +
                "众\n" +
                "书\n" +
                "布\n" +
                "复\n" +
                "容\n" +
                "儿\n" +
                "须\n" +
                "际\n" +
                "商\n" +
                "非\n" +
                "验\n" +
                "连\n" +
                "断\n" +
                "深\n" +
                "难\n" +
                "近\n" +
                "矿\n" +
                "千\n" +
                "周\n" +
                "委\n" +
                "素\n" +
                "技\n" +
                "备\n" +
                "半\n" +
                "办\n" +
                "青\n" +
                "省\n" +
                "列\n" +
                "习\n" +
                "响\n" +
                "约\n" +
                "支\n" +
                "般\n" +
                "史\n" +
                "感\n" +
                "劳\n" +
                "便\n" +
                "团\n" +
                "往\n" +
                "酸\n" +
                "历\n" +
                "市\n" +
                "克\n" +
                "何\n" +
                "除\n" +
                "消\n" +
                "构\n" +
                "府\n" +
                "称\n" +
                "太\n" +
                "准\n" +
                "精\n" +
                "值\n" +
                "号\n" +
                "率\n" +
                "族\n" +
                "维\n" +
                "划\n" +
                "选\n" +
                "标\n" +
                "写\n" +
                "存\n" +
                "候\n" +
                "毛\n" +
                "亲\n" +
                "快\n" +
                "效\n" +
                "斯\n" +
                "院\n" +
                "查\n" +
                "江\n" +
                "型\n" +
                "眼\n" +
                "王\n" +
                "按\n" +
                "格\n" +
                "养\n" +
                "易\n" +
                "置\n" +
                "派\n" +
                "层\n" +
                "片\n" +
                "始\n" +
                "却\n" +
                "专\n" +
                "状\n" +
                "育\n" +
                "厂\n" +
                "京\n" +
                "识\n" +
                "适\n" +
                "属\n" +
                "圆\n" +
                "包\n" +
                "火\n" +
                "住\n" +
                "调\n" +
                "满\n" +
                "县\n" +
                "局\n" +
                "照\n" +
                "参\n" +
                "红\n" +
                "细\n" +
                "引\n" +
                "听\n" +
                "该\n" +
                "冯\n" +
                "价\n" +
                "严\n" +
                "龙\n" +
                "飞";

        // The pool holds one character per line, and each line becomes one candidate distractor.
        for (String a : allTxt.split("\n")) {
            all.add(a);
        }
        // Shuffling the pool first makes the picked distractors differ between calls.
        Collections.shuffle(all);
        for (String s : all) {
            // Any character found in answer is skipped, so no distractor repeats a correct tile.
            if (!answer.contains(s)) {
                choices.add(s);
            }
            // The cap counts the answer characters already added: a four-character title gets 20
            // distractors, for 24 tiles.
            if (choices.size() == 24) {
                break;
            }
        }
        // This second shuffle spreads the answer characters, which sit at the front of choices,
        // among the distractors.
        Collections.shuffle(choices);
        // A fresh buffer is created on each call and captured by the listener lambda, so all taps
        // within one level share it.
        StringBuffer stringBuffer = new StringBuffer();
        chooseAdapter.setList(choices);
        // Setting the listener replaces the previous one, so only the current level's buffer is
        // used.
        chooseAdapter.setOnItemClickListener((adapter, view, position) ->
                onChooseItem(stringBuffer, adapter, view, position));
    }

    /**
     * Shows levels[levelIndex]; answer must be assigned before resetAnswer and setupChoices, since
     * both read it.
     */
    private void showLevel() {
        currentLevel = levels.get(levelIndex);
        // Glide shows the guess_default image until the level's picture has loaded.
        Glide.with(mActivity)
                .load(currentLevel.getImg())
                .placeholder(R.mipmap.guess_default).into(img);
        // The label uses a 1-based number converted by NumberToChinese, so levelIndex 0 is shown
        // as level one.
        level.setText("关卡" + NumberToChinese.toChinese(levelIndex + 1));
        answer = currentLevel.getTitle();
        resetAnswer();
        setupChoices();
    }

    /**
     * Does nothing on the last level; otherwise it shows the following level.
     */
    private void nextLevel() {
        if (levelIndex >= levels.size() - 1) {
            return;
        }
        levelIndex++;
        currentLevel = levels.get(levelIndex);
        showLevel();
    }

    /**
     * Does nothing on level 0; otherwise it shows the preceding level.
     */
    private void previousLevel() {
        if (levelIndex <= 0) {
            return;
        }
        levelIndex--;
        currentLevel = levels.get(levelIndex);
        showLevel();
    }

    /**
     * One handler for four buttons, wired by the binding class; the view id picks the action.
     */
    @OnClick({R.id.hint, R.id.qib_back, R.id.pre, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hint:
                // The hint dialog shows the current title, with a single button that only
                // dismisses it.
                QMUIDialog.MessageDialogBuilder confirmDialog = new QMUIDialog.MessageDialogBuilder(mActivity);
                confirmDialog.setMessage("答案：" + currentLevel.getTitle());
                confirmDialog.addAction("确定", new QMUIDialogAction.ActionListener() {
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                    }
                });
                confirmDialog.show();

                break;
            case R.id.qib_back:
                finish();
                break;
            case R.id.pre:
                previousLevel();
                break;
            case R.id.next:
                nextLevel();
                break;

        }

    }

    /**
     * Shown after the last level is solved: cancel clears the slots and stays on that level, while
     * confirm closes the screen.
     */
    private void showFinishDialog() {
        QMUIDialog.MessageDialogBuilder confirmDialog = new QMUIDialog.MessageDialogBuilder(mActivity);
        confirmDialog.setMessage("恭喜您已通关");
        confirmDialog.addAction("取消", new QMUIDialogAction.ActionListener() {
            public void onClick(QMUIDialog dialog, int index) {
                resetAnswer();
                dialog.dismiss();
            }
        });
        confirmDialog.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            public void onClick(QMUIDialog dialog, int index) {
                finish();
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * With the 39 levels loaded for type 0, indices 0 to 37 offer the next level, and index 38
     * leads to the finish dialog.
     */
    private void showCorrectDialog() {
        if (levelIndex < levels.size() - 1) {
            QMUIDialog.MessageDialogBuilder confirmDialog = new QMUIDialog.MessageDialogBuilder(mActivity);
            confirmDialog.setMessage("回答正确,是否进入下一关？");
            confirmDialog.addAction("取消", new QMUIDialogAction.ActionListener() {
                public void onClick(QMUIDialog dialog, int index) {
                    // Cancel clears the slots so the same level can be answered again.
                    resetAnswer();
                    dialog.dismiss();
                }
            });
            confirmDialog.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                public void onClick(QMUIDialog dialog, int index) {
                    // Confirm advances through nextLevel, which rebuilds both the slots and the
                    // tiles.
                    nextLevel();
                    dialog.dismiss();
                }
            });
            confirmDialog.show();
        } else {
            showFinishDialog();
        }
    }
}
