package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.base.BaseActivity;

import uyn.ndoxew.grlwyh.R;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 0).
 */
public class PrivacyActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_PRIVACY = 0;
    public static final int TYPE_AGREEMENT = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_text;
    }

    @Override
    protected void initView() {
        boolean agreement = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRIVACY) == TYPE_AGREEMENT;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(agreement ? R.string.shell_agreement_title : R.string.shell_privacy_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tv_privacy_content);
        content.setText(agreement ? R.string.shell_agreement_text : R.string.shell_privacy_text);
    }
}
