/*
 * Static information screen: a top bar with a back button and one text view filled from the
 * shell_icp_text string resource.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.base.BaseActivity;

import uyn.ndoxew.grlwyh.R;

/**
 * The filing-record page linked from About.
 */
public class IcpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.shell_icp_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_icp)).setText(R.string.shell_icp_text);
    }
}
