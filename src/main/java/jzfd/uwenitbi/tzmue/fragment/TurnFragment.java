/*
 * Shows a turntable filled with the trimmed contents of every ZhutiContent row whose title matches
 * the top bar title. The entries are reloaded through a post on the container after initViews and
 * again on each onResume. The edit button and the start image each store an action code in
 * pendingAction and call showAd(). When onViewReady runs, it posts runPendingAction, which either
 * opens EditZhuti3Activity or calls the turntable's x with a listener that shows the reported
 * content in a dialog.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import four.turntableview.TurntableView;
import four.turntableview.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jzfd.uwenitbi.tzmue.activity.EditZhuti3Activity;
import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.view.DialogHelper;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

public final class TurnFragment extends AdFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // 1: edit the entries, 2: spin the turntable; -1: nothing pending
    private int pendingAction = -1;

    /**
     * Runs whichever action the last click stored, then resets pendingAction to -1, so a further
     * onViewReady call without a new click does nothing.
     */
    private void runPendingAction() {
        if (pendingAction == 1) {
            EditZhuti3Activity.Companion.start(mContext, "幸运转盘", true);
        } else if (pendingAction == 2) {
            ((TurntableView) getCachedView(jzfd.uwenitbi.tzmue.R.id.turntable)).x(7, new a() {
                @Override
                public void onStart() {
                }

                @Override
                public void a(int curTurnIndex, String curContent) {
                    DialogHelper.showMessage(mActivity, "转盘结果:", curContent);
                }
            });
        }
        pendingAction = -1;
    }

    private void scheduleLoadItems() {
        ((FrameLayout) getCachedView(jzfd.uwenitbi.tzmue.R.id.fl_container)).post(this::loadTurntableItems);
    }

    /**
     * Trims each matching row's content and passes the row count with the list to the view's w;
     * with no matching rows, 0 and an empty list are passed.
     */
    private void loadTurntableItems() {
        List<ZhutiContent> contentList = LitePal.where("title = ?", "幸运转盘")
                .find(ZhutiContent.class);
        ArrayList<String> contentStrList = new ArrayList<>();
        for (ZhutiContent zhutiContent : contentList) {
            contentStrList.add(kotlin.text.StringsKt.trim((CharSequence) zhutiContent.getContent()).toString());
        }
        ((TurntableView) getCachedView(jzfd.uwenitbi.tzmue.R.id.turntable)).w(contentList.size(), contentStrList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turn;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(jzfd.uwenitbi.tzmue.R.id.topBar)).setTitle("幸运转盘");
        ((QMUIAlphaImageButton) getCachedView(jzfd.uwenitbi.tzmue.R.id.qib_edit)).setOnClickListener(v -> {
            pendingAction = 1;
            showAd();
        });
        ((ImageView) getCachedView(jzfd.uwenitbi.tzmue.R.id.iv_start)).setOnClickListener(v -> {
            pendingAction = 2;
            showAd();
        });
        scheduleLoadItems();
    }

    @Override
    protected void onViewReady() {
        ((FrameLayout) getCachedView(jzfd.uwenitbi.tzmue.R.id.fl_container)).post(this::runPendingAction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows changed while the fragment was paused are shown.
        scheduleLoadItems();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view on a hit; on a miss it looks the id up under getView() and caches
     * only a non-null result, so a null root or an unknown id returns null and is retried on the
     * next call.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
        }
        return view;
    }

};
