/*
 * Shows a start button that posts a new RefreshCardEvent to the default EventBus on each click.
 * Whichever subscribers are registered for that event react to it.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.uwenitbi.tzmue.ad.AdFragment;
import jzfd.uwenitbi.tzmue.entity.RefreshCardEvent;

import org.greenrobot.eventbus.EventBus;

import uyn.ndoxew.grlwyh.R;

public class HeartChild07Fragment extends AdFragment {
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_child07;
    }

    @Override
    protected void initData() {
        qibStart.setOnClickListener(v ->
                EventBus.getDefault().post(new RefreshCardEvent()));
    }
}
