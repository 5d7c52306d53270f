/*
 * Shows the about screen: a title, a right-side image button that closes it, a fixed version
 * label, and entries that open PrivacyActivity or IcpActivity. The matching ViewBinding fills the
 * annotated fields and sends taps on the four listed ids to onClick.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.base.BaseActivity;

import com.toolbox.res.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView id;

    /**
     * Closing the activity is the only action; initView registers this as the listener of the top
     * bar's right image button.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        // The back action is placed on the right of the bar as an image button, not as the usual
        // left back arrow.
        topBar.addRightImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(this::onBackClick);

        version.setText("V1.1");
    }

    /**
     * These ids match the listeners that AboutActivity_ViewBinding registers, and each tap there
     * calls this method with the tapped view.
     */
    @OnClick({R.id.qtv_user, R.id.qtv_private, R.id.id, R.id.tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qtv_user:
                // The two privacy entries differ only by the type passed to PrivacyActivity.start.
                PrivacyActivity.start(activity, PrivacyActivity.TYPE_AGREEMENT);
                break;
            case R.id.qtv_private:
                PrivacyActivity.start(activity, PrivacyActivity.TYPE_PRIVACY);
                break;
            // Both the id label and the tv view open IcpActivity.
            case R.id.id:
            case R.id.tv:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }
}
