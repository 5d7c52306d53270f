/*
 * Sets up the main screen: a four-tab bottom segment tied to a pager of four fragments that cannot
 * be swiped, an ad banner, and first-run seeding of topics and their items into the LitePal
 * database. initViews, called through the base activity, runs initTabs before initPager so the
 * hand-built tabs exist when the segment is linked to the pager. It then starts ads and runs the
 * seed methods in order. Topics are ZhutiEntity rows, and their items are ZhutiContent rows tied
 * back either by title or, for the first two topics, by ztSysId. Every seed is guarded, by its own
 * check or by the caller's, so a later launch skips topics whose rows are already present.
 */
package jzfd.uwenitbi.tzmue;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.ad.AdConfig;
import jzfd.uwenitbi.tzmue.ad.AdManager;
import jzfd.uwenitbi.tzmue.base.BaseFragment;
import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;
import jzfd.uwenitbi.tzmue.fragment.ArticleFragment;
import jzfd.uwenitbi.tzmue.fragment.MineFragment;
import jzfd.uwenitbi.tzmue.fragment.Tab3Fragment;
import jzfd.uwenitbi.tzmue.fragment.TurnFragment;

import org.litepal.LitePal;

import party.game.res.R;

public class MainActivity extends AdActivity {
    /**
     * The pager's pages in tab order: index i is shown when the tab added at position i is
     * selected.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * These are left non-private because MainActivity_ViewBinding assigns these three fields
     * directly from the inflated layout.
     */
    @BindView(R.id.pager) QMUIViewPager viewPager;
    @BindView(R.id.tabs) QMUITabSegment tabSegment;
    @BindView(R.id.bannerView) FrameLayout bannerView;


    private void seedMovieTopic() {
        // The guard counts item rows with this title, not topic rows, so the topic and its items
        // are created again whenever no item with this title remains.
        if (LitePal.where("title = ?", "电影达人").count(ZhutiContent.class) == 0) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("电影达人");
            // The current time in milliseconds serves as the topic's sysId.
            entity.setSysId(System.currentTimeMillis());
            entity.save();
            String[] arr = new String[]{
                    "胡歌", "杨幂", "杨洋", "迪丽热巴", "邓超", "黄渤", "刘德华", "张家辉 ", "郭富城","张学友"
                    , "古天乐", "易烊千玺"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                // Items link to this topic by title, which is the same value the guard above
                // counts.
                content.setTitle(entity.getTitle());
                content.setContent(s);
                content.save();
            }
        }
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new Tab3Fragment());
        fragments.add(new TurnFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Page changes come only from tab taps, not from swipes.
        viewPager.setSwipeable(false);
        // 关联QMUITabSegment
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs. Each build takes its current settings, so the
        // bold typeface, the 12sp text size and the icon scale set here apply to every tab, and
        // only drawables and text change between builds.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false).skinChangeWithTintColor(false);

        QMUITab tab1 = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("转盘");
        builder.setDynamicChangeIconColor(false).skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("资讯");
        builder.setDynamicChangeIconColor(false).skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("个人");
        builder.setDynamicChangeIconColor(false).skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);


        // The order of adding fixes each tab's index, which must match the order of the fragments
        // in initPager.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);

        // This makes the segment lay out the tabs just added.
        tabSegment.notifyDataChanged();
    }

    private void seedDareTopics() {
        // Runs before the other seeds, and only when the table holds no ZhutiEntity at all, so it
        // seeds on a fresh database only and its topics come first.
        if (LitePal.findFirst(ZhutiEntity.class) == null) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("大冒险");
            entity.setSysId(System.currentTimeMillis());
            entity.save();
            String[] arr = new String[]{
                    "问美女微信", "男女互换衣服", "找陌生人搭讪", "跟室友表白"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                // Items of these two topics link by ztSysId rather than by title, so the
                // title-count guards used by the other seeds do not see them.
                content.setZtSysId(entity.getSysId());
                content.setContent(s);
                content.save();
            }

            try {
                // The wait makes the second topic's currentTimeMillis sysId differ from the first;
                // with equal ids, the items of both topics would share one ztSysId.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ZhutiEntity entity1 = new ZhutiEntity();
            entity1.setTitle("真心话");
            entity1.setSysId(System.currentTimeMillis());
            entity1.save();
            String[] arr2 = new String[]{
                    "初恋是什么时候", "做过最刺激的事", "谈过几个对象", "做过最后悔的事情是什么"
            };
            for (String s : arr2) {
                ZhutiContent content = new ZhutiContent();
                content.setZtSysId(entity1.getSysId());
                content.setContent(s);
                content.save();
            }
        }
    }


    private void seedLuckyWheel() {
        // This method has no guard of its own. initViews calls it only when no item row carries
        // this title; otherwise each launch would add the five rows again.
        String[] prizes = new String[]{
                "奖励一", "奖励二", "奖励三", "安慰奖", "惩罚"
        };
        for (String s : prizes) {
            ZhutiContent content = new ZhutiContent();
            content.setContent(s);
            // These rows get a title, but no ZhutiEntity is created for them.
            content.setTitle("幸运转盘");
            content.save();
        }
    }

    private void seedFoodTopic() {
        if (LitePal.where("title = ?", "吃货").count(ZhutiContent.class) == 0) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("吃货");
            entity.setSysId(System.currentTimeMillis());
            entity.save();
            String[] arr = new String[]{
                    "YYDS", "躺平", "内卷", "凡尔赛", "吃瓜", "泰裤辣","社死现场","大冤种 ", "打螺丝", "摸鱼","泼天富贵","芭比q了"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                content.setTitle(entity.getTitle());
                content.setContent(s);
                content.save();
            }
        }
    }

    private void seedAnimalTopic() {
        if (LitePal.where("title = ?", "常见动物").count(ZhutiContent.class) == 0) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("常见动物");
            entity.setSysId(System.currentTimeMillis());
            entity.save();
            String[] arr = new String[]{
                    "猫", "狗", "猪", "牛 ", "羊", "马", "驴", "兔子","老鼠", "松鼠", "猴子", "猩猩"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                content.setTitle(entity.getTitle());
                content.setContent(s);
                content.save();
            }
        }
    }

    private void seedHotGamesTopic() {
        if (LitePal.where("title = ?", "热门游戏").count(ZhutiContent.class) == 0) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("热门游戏");
            entity.setSysId(System.currentTimeMillis());
            entity.save();
            String[] arr = new String[]{
                    "玩着荣耀", "和平精英", "英雄联盟", "火影", "原神", "地下城", "穿越火线","第五人格","部落冲突","梦幻西游","幻塔","诛仙"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                content.setTitle(entity.getTitle());
                content.setContent(s);
                content.save();
            }
        }
    }

    private void seedKSongTopics() {
        // The guard counts items under the first title only. The second topic created below gets
        // no item rows, so it is only ever saved together with the first.
        if (LitePal.where("title = ?", "K歌之王").count(ZhutiContent.class) == 0) {
            ZhutiEntity entity = new ZhutiEntity();
            entity.setTitle("K歌之王");
            entity.setSysId(System.currentTimeMillis());
            entity.save();

            ZhutiEntity entity1 = new ZhutiEntity();
            entity1.setTitle("自定义");
            entity1.setSysId(System.currentTimeMillis());
            entity1.save();
            String[] arr = new String[]{
                    "真心英雄", "潇洒走一回", "一帘幽梦", "一路上有你", "窗外", "红蜻蜓", "没有情人的情人节"
                    , "外婆的澎湖湾", "明天你是否依然爱", "九百九十九朵玫瑰", "恰似你的温柔", "何日君再来","雨一直下","精忠报国","千纸鹤"
            };
            for (String s : arr) {
                ZhutiContent content = new ZhutiContent();
                content.setTitle(entity.getTitle());
                content.setContent(s);
                content.save();
            }
        }


    }

    private void initAd() {
        // With ads hidden, neither the ad manager nor the banner is set up.
        if (AdConfig.hideAds) return;

        int adType = AdConfig.adType;
        // Only type 2 initializes the AdManager singleton and makes its ads non-closeable; every
        // type still reaches the banner call.
        if (adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.init(this);
            adManager.setCloseable(false);
        }

        // The banner is placed into the bannerView container through the inherited showBanner.
        showBanner(bannerView);
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override protected void initViews() {
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        initTabs();
        initPager();
        initAd();

        // Moving any topic seed above this call would make its empty-table check fail, and these
        // two topics would never be created.
        seedDareTopics();
        ZhutiContent zhutiContent = LitePal.where("title=?", "幸运转盘")
                .findFirst(ZhutiContent.class);
        // Null means no lucky-wheel item exists yet, as on a first launch.
        if (zhutiContent == null) {
            seedLuckyWheel();
        }

        seedMovieTopic();

        seedKSongTopics();

        seedFoodTopic();

        seedAnimalTopic();

        seedHotGamesTopic();

    }

    /**
     * Serves the prebuilt fragment instances from the list shared with the activity field, instead
     * of creating a new fragment on each getItem call.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override public int getCount() {
            // Four pages, as filled in by initPager.
            return fragments.size();
        }

        @NonNull @Override public Fragment getItem(int position) {
            // The pager passes positions from 0 to getCount() - 1, so the lookup stays within the
            // list.
            return fragments.get(position);
        }
    }
}
