/*
 * Runs a movie quiz: each question shows a film's title and poster, and the user picks an answer
 * from a list. initEvents wires the top bar and the previous/next buttons, then calls
 * initOptionList, which attaches the adapter and click handler before initData loads the
 * questions. Once loading finishes, showQuestion renders guessList at currentIndex and sets
 * currentGuess. The click handler checks each tap against currentGuess. A correct tap opens
 * DialogAdd, which can advance to the next question.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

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

public final class GuessActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return uyn.ndoxew.grlwyh.R.layout.activity_guess;
    }

    @Override
    protected void initEvents() {
        ((QMUITopBarLayout) findView(R.id.mTb)).addLeftBackImageButton().setOnClickListener(view -> finish());
        ((QMUIAlphaImageButton) findView(R.id.mPrevImg)).setOnClickListener(view -> {
            // Before initData finishes, currentIndex and lastIndex are both 0, so both navigation
            // buttons only show a toast rather than reading the still-empty guessList.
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
            // Navigation keeps currentIndex within 0..lastIndex, so showQuestion's guessList.get
            // never goes past the end.
            if (currentIndex == lastIndex) {
                Toast
                        .makeText(this, "已经是最后一个了", Toast.LENGTH_SHORT)
                        .show();
            } else {
                currentIndex++;
                showQuestion();
            }
        });
        // initOptionList must run here: it attaches the adapter and its listener and then starts
        // initData, so the first question appears with a working click handler.
        initOptionList();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private int category;
    /**
     * Nothing in this class changes type, so initData always takes the movie branch.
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
        // Only non-null lookups are stored, so an id missing from the layout is searched again on
        // every call.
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
        Log.d("89757", "initData: " + category);
        // The loader stays visible until the posted block runs and hides it just before the first
        // question is drawn.
        showLoading("加载中...");
        ((RecyclerView) findView(R.id.mRv)).post(() -> {
            if (type == 1) {
                // subList(70, 170) yields a 100-item view, so lastIndex becomes 99. subList throws
                // IndexOutOfBoundsException if the repository list has fewer than 170 entries.
                dataList = DataRepository.getMovieList().subList(70, 170);
            }
            guessList = GuessUtils.buildGuesses(dataList, "1");

            // For the 100 movies above, lastIndex = 100 - 1 = 99, the highest valid index.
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
            // An answer is right only when the tapped row equals mAddGuessModel.pos. A null
            // currentGuess or model counts as wrong.
            if (currentGuess != null && (addGuessModel = currentGuess.mAddGuessModel) != null && addGuessModel.pos == position) {

                DialogAdd add = new DialogAdd(mActivity);
                add.setListener(action -> {
                    // Only action 1 moves on, using the same end-of-list check as the next button.
                    // Any other action leaves the current question in place.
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
                        .makeText(this, "您猜错了", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        initData();
    }

    private void showQuestion() {
        // currentGuess is set first so the click handler checks against the question now shown.
        currentGuess = guessList.get(currentIndex);
        ((TextView) findView(R.id.mQuestionText)).setText("《" + currentGuess.title + "》电影导演是谁？");
        // Glide loads the poster URL or path asynchronously into the rounded image view.
        Glide.with(mActivity).load(currentGuess.img).into((QMUIRadiusImageView2) findView(R.id.mImg));
        // The options come from the same model that currentGuess holds, so the rows shown match
        // the pos checked on click.
        adapter.setList(guessList.get(currentIndex).mAddGuessModel.options);
    }
}
