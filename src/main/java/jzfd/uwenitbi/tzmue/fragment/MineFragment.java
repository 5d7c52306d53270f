/*
 * Builds the personal tab. It titles the top bar and gives four rows click listeners: two open
 * activities by Intent, and two go through PrivacyActivity.start with a page type.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.content.Intent;
import android.view.View;


import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.uwenitbi.tzmue.activity.AboutActivity;
import jzfd.uwenitbi.tzmue.activity.AdviceActivity;
import jzfd.uwenitbi.tzmue.activity.PrivacyActivity;
import jzfd.uwenitbi.tzmue.base.BaseFragment;

import uyn.ndoxew.grlwyh.R;

/**
 * Tab 个人: rows to About, feedback, the user agreement and the privacy policy.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        View view = requireView();
        QMUITopBarLayout topBar = view.findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.shell_mine_title));

        // Each row starts its screen with the clicked view's context and expects no result back.
        view.findViewById(R.id.tv_about).setOnClickListener(v ->
                startActivity(new Intent(v.getContext(), AboutActivity.class)));
        view.findViewById(R.id.tv_advice).setOnClickListener(v ->
                startActivity(new Intent(v.getContext(), AdviceActivity.class)));
        // The agreement row and the privacy row differ only in the type constant, which picks both
        // the page title and the HTML file.
        view.findViewById(R.id.tv_agreement).setOnClickListener(v ->
                PrivacyActivity.start(v.getContext(), PrivacyActivity.TYPE_AGREEMENT));
        view.findViewById(R.id.tv_privacy).setOnClickListener(v ->
                PrivacyActivity.start(v.getContext(), PrivacyActivity.TYPE_PRIVACY));
    }
}
