/*
 * Shows one image button and a feed ad, and hands a fixed image address to DrawImageActivity.
 * Either a tap on the button or the view becoming ready through AdFragment's onViewReady starts
 * that activity. The opened flag limits the onViewReady path to a single launch, while each tap
 * launches again.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import jzfd.uwenitbi.tzmue.activity.DrawImageActivity;
import jzfd.uwenitbi.tzmue.ad.AdFragment;

import uyn.ndoxew.grlwyh.R;

public class PtFragment extends AdFragment {

    @BindView(R.id.Hb_1)
    ImageView Hb1;
    private String imageUrl;
    private boolean opened;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    public PtFragment() {
        // The address is fixed at construction and shared by both launch paths, the click listener
        // and openImage.
        imageUrl = "https://gss0.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/zhidao/wh%3D450%2C600/sign=0522dd202e2eb938ec3872f6e052a903/21a4462309f79052c9e799ff0df3d7ca7acbd573.jpg";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }

    @Override
    protected void initViews() {
        Hb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawImageActivity.Companion.start(activity, imageUrl);
            }
        });
        showFeedAd(flFeed);

    }

    @Override
    protected void onViewReady() {
        // Posting to flFeed defers openImage to a later turn of the UI thread's message queue
        // instead of running it inside onViewReady.
        flFeed.post(this::openImage);
    }

    private void openImage()
    {
        if (!opened) {
            DrawImageActivity.Companion.start(activity, imageUrl);
        }
        // Set after the first attempt, so the image opens at most once from onViewReady. The
        // click listener still opens the image itself.
        opened = true;
    }
}
