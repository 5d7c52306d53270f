/*
 * Lists saved themes newest first, reloading them from the LitePal database on every resume.
 * Picking a theme records it and shows an ad; the add button clears the record and also shows an
 * ad. When the ad closes, onAdClosed opens the theme's screen according to its type, or the theme
 * editor when nothing is recorded. View lookups go through findCachedView, which memoizes
 * findViewById results.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.ThemeSelectListener;
import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.adapter.ZhutiAdapter;
import jzfd.uwenitbi.tzmue.decoration.GridSpaceItemDecoration;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import app.party.main.R;

public final class HomeActivity extends AdActivity {
    /**
     * Maps view ids to views for findCachedView; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ZhutiEntity selectedTheme;
    private ZhutiAdapter adapter;

    protected int getLayoutId() {
        return R.layout.fragment_home_ui2;
    }



    protected void initView() {
        this.showBanner((FrameLayout) this.findCachedView(R.id.r));
        ((QMUITopBarLayout) this.findCachedView(R.id.B0)).setTitle("真心话大冒险");
        ((QMUITopBarLayout) this.findCachedView(R.id.B0)).addLeftBackImageButton().setOnClickListener((v) -> {
            // The top bar's back button closes this screen.
            onCloseClick(this, v);
        });
        ((QMUIAlphaImageButton) this.findCachedView(R.id.c)).setOnClickListener((v) -> {
            onAddClick(this, v);
        });
        // The selection is stored before the ad is shown because onAdClosed reads it after the ad
        // closes.
        this.adapter = new ZhutiAdapter(new ThemeSelectListener() {
            @Override
            public void onThemeSelected(ZhutiEntity entity) {
                HomeActivity.setSelectedTheme(HomeActivity.this, entity);
                HomeActivity.launchSelectedTheme(HomeActivity.this);
            }
        });
        ((RecyclerView) this.findCachedView(R.id.z)).setLayoutManager(new GridLayoutManager(this.mActivity, 1));
        ((RecyclerView) this.findCachedView(R.id.z)).addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(this.mActivity, 12), QMUIDisplayHelper.dp2px(this.mActivity, 12)));
        ((RecyclerView) this.findCachedView(R.id.z)).setAdapter(this.adapter);
    }

    public static final void setSelectedTheme(HomeActivity instance, ZhutiEntity entity) {
        instance.selectedTheme = entity;
    }

    public static final void launchSelectedTheme(HomeActivity instance) {
        instance.showAd();
    }

    private static final void onCloseClick(HomeActivity activity, View it) {
        activity.finish();
    }

    private static final void onAddClick(HomeActivity activity, View it) {
        activity.onClearClick(it);
    }

    @Override
    protected void onAdClosed() {
        // Type 1 and type 2 open their screens with the theme id; any other type opens nothing.
        ZhutiEntity entity = this.selectedTheme;
        if (entity != null) {
            switch (entity.getType()) {
                case 1:
                    ChoujiangActivity.Companion.start(mActivity, this.selectedTheme.getId());
                    break;
                case 2:
                    YaoyiyaoActivity.Companion.start(mActivity, this.selectedTheme.getId());
            }
        } else {
            // With no selection, opens the theme editor with no extras.
            AnkoInternals.internalStartActivity(mActivity, EditZhutiActivity.class, new kotlin.Pair[0]);
        }

    }

    private final void loadThemes() {
        // Ordering by id descending puts the newest theme first; each theme's contents are then
        // fetched by matching ztSysId to its sysId, one query per theme.
        List<ZhutiEntity> entities = LitePal.order("id desc").find(ZhutiEntity.class);
        for (ZhutiEntity entity : entities) {
            List<ZhutiContent> contentList = LitePal.where("ztSysId=?", String.valueOf(entity.getSysId())).find(ZhutiContent.class);
            entity.setContentList(contentList);
        }

        this.adapter.setList(entities);
    }

    /**
     * Clearing the selection steers onAdClosed to the editor.
     */
    private final void onClearClick(View view) {
        this.selectedTheme = null;
        this.showAd();
    }

    /**
     * Returns null without caching when the id is not in the layout, so a missing view is looked
     * up again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            cache.put(id, found);
            view = found;
        }

        return view;
    }

    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up database changes made while this screen was in the
        // background.
        this.loadThemes();
    }
}
