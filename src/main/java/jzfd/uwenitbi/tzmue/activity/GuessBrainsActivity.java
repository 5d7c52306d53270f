/*
 * Runs a riddle quiz that opens at a question chosen by the launching Intent. initEvents reads the
 * "type" and "pos" extras, wires back, previous, next and tip buttons, then calls initOptionList.
 * initOptionList attaches the adapter and click handler and starts initData. initData builds
 * guessList on a posted block, sets lastIndex and calls showQuestion. Answer checking and the
 * DialogAdd advance work on currentGuess. Companion.start launches the screen with only a "type"
 * extra.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jzfd.uwenitbi.tzmue.R;
import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.BrainsAdapter;
import jzfd.uwenitbi.tzmue.entity.AddGuessModel;
import jzfd.uwenitbi.tzmue.entity.DataModel;
import jzfd.uwenitbi.tzmue.entity.GuessModel;
import app.util.DataRepository;
import app.util.GuessUtils;
import jzfd.uwenitbi.tzmue.view.DialogAdd;
import jzfd.uwenitbi.tzmue.view.game.DialogTip;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class GuessBrainsActivity extends AdActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return uyn.ndoxew.grlwyh.R.layout.activity_guess_brains;
    }

    @Override
    protected void initEvents() {
        // This must run before initOptionList, because initData reads type. With no extra, type is
        // -1, which matches no branch.
        type = getIntent().getIntExtra("type", -1);
        // Companion.start passes no "pos", so launches through it begin at question 0.
        currentIndex = getIntent().getIntExtra("pos", 0);
        ((QMUIAlphaImageButton) findView(R.id.mBackImg)).setOnClickListener(view -> {
            finish();
        });
        ((QMUIAlphaImageButton) findView(R.id.mPrevImg)).setOnClickListener(view -> {
            if (currentIndex == 0) {
                Toast
                        .makeText(this, "已经是第一个了", Toast.LENGTH_SHORT)
                        .show();
            } else {
                currentIndex--;
                showQuestion();
            }

        });
        ((QMUIAlphaImageButton) findView(R.id.mNextImg)).setOnClickListener(view -> {
            if (currentIndex == lastIndex) {
                Toast
                        .makeText(this, "已经是最后一个了", Toast.LENGTH_SHORT)
                        .show();
            } else {
                currentIndex++;
                showQuestion();
            }
        });
        ((QMUIAlphaImageButton) findView(R.id.mTipImg)).setOnClickListener(view -> {
            // The tip shows the stored answer of the question at currentIndex. The empty listener
            // means closing it changes nothing.
            DialogTip tip = new DialogTip(mActivity, guessList.get(currentIndex).answer, "");
            tip.setListener(() -> { });
            tip.show();
        });
        // Calling this last starts the data load after every button is wired.
        initOptionList();
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The initializer value 1 is always overwritten in initEvents by the "type" extra.
     */
    private int type = 1;
    private GuessModel currentGuess;
    private List<GuessModel> guessList = new ArrayList<>();
    private List<DataModel> dataList = new ArrayList<>();
    private BrainsAdapter adapter = new BrainsAdapter();
    private int lastIndex;
    private int currentIndex;

    // Looks up a view by id and caches it.
    public View findView(int resId) {
        // Caches only views that were found, so a missing id is searched again on each call.
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }
    private void initData() {
        dataList.clear();
        showLoading("加载中...");
        ((RecyclerView) findView(R.id.mRv)).post(() -> {
            // Only type 0 fills dataList. For any other type, dataList stays empty after the clear
            // above and guessList is built from an empty list.
            if (type == 0) {
                // subList(190, 300) gives 110 riddles, so lastIndex becomes 109. It throws
                // IndexOutOfBoundsException if the repository holds fewer than 300.
                dataList = DataRepository.getBrainsDataModels().subList(190, 300);
            }
            guessList = GuessUtils.buildGuesses(dataList, "3");


            // For the 110 riddles above, lastIndex = 110 - 1 = 109.
            lastIndex = (guessList.size() - 1);


            mActivity.runOnUiThread(() -> {
                hideLoading();
                showQuestion();
            });
        });
    }
    private void initOptionList() {

        ((RecyclerView) findView(R.id.mRv)).setLayoutManager(new LinearLayoutManager(mActivity));
        ((RecyclerView) findView(R.id.mRv)).setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AddGuessModel addGuessModel;
            // The tap is correct only when its position equals mAddGuessModel.pos. Otherwise the
            // else branch shows a wrong-answer toast.
            if (currentGuess != null && (addGuessModel = currentGuess.mAddGuessModel) != null && addGuessModel.pos == position) {

                DialogAdd add = new DialogAdd(mActivity);
                add.setListener(action -> {
                    // Action 1 advances with the same end-of-list guard as the next button. Other
                    // actions keep the question shown.
                    if (action == 1) {
                        if (currentIndex == lastIndex) {
                            Toast
                                    .makeText(this, "已经是最后一个了", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            currentIndex++;
                            showQuestion();
                        }
                    }
                });

                add.show();
            } else {
                Toast
                        .makeText(this, "选错了", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        initData();
    }



    private void showQuestion() {
        // currentGuess is assigned before the options change, so the click handler compares taps
        // with the question being displayed.
        currentGuess = guessList.get(currentIndex);
        ((TextView) findView(R.id.mIndexText)).setText("脑筋急转弯 第 " + (currentIndex + 1) + " 题");
        ((TextView) findView(R.id.mQuestionText)).setText(currentGuess.title);
        adapter.setList(guessList.get(currentIndex).mAddGuessModel.options);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * 跳转
         */
        public final void start(Context context, int type) {
            // A null context launches nothing. Otherwise Anko builds an Intent for
            // GuessBrainsActivity with "type" put as an extra and starts it.
            if (context != null) {
                AnkoInternals.internalStartActivity(
                        context,
                        GuessBrainsActivity.class,
                        new Pair[]{
                                TuplesKt.to("type", type)
                        });
            }
        }
    }
}
