/*
 * Offers two choices, qib1 and qib2. A tap records the button's id and shows an ad. On the next
 * onResumeUi, openSelected opens the matching screen with a topic id taken from the ZhutiEntity
 * rows that LitePal loaded in initViews. ButterKnife.bind in onCreate connects the fields and the
 * click handler.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.List;

import jzfd.uwenitbi.tzmue.ad.AdActivity;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;

import org.litepal.LitePal;

import uyn.ndoxew.grlwyh.R;

public class ZhenxinhuaActivity extends AdActivity {
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib_back)
    ImageView qibBack;

    private List<ZhutiEntity> topics;
    /**
     * -1 means no choice is waiting. openSelected resets it to -1, so each tap opens at most one
     * screen.
     */
    private int selectedId = -1;

    private void openSelected() {
        if (selectedId != -1) {
            switch (selectedId) {
                case R.id.qib1:
                    // qib1 uses the second loaded topic and qib2 the first. The table therefore
                    // needs at least two rows, or get throws IndexOutOfBoundsException.
                    ChoujiangActivity.Companion.start(context, topics.get(1).getId());
                    break;
                case R.id.qib2:
                    YaoyiyaoActivity.Companion.start(context, topics.get(0).getId());
                    break;
                default:
                    break;
            }
        }
        selectedId = -1;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhenxinhua;
    }

    @Override
    protected void initViews() {
        qibBack.setOnClickListener(this::onBackClick);
        topics = LitePal.findAll(ZhutiEntity.class);
    }

    @Override
    protected void onResumeUi() {
        qibBack.post(this::openSelected);
    }

    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View v) {
        selectedId = v.getId();
        showAd();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
