/*
 * Opens LauncherActivity and closes itself, first showing the privacy dialog when PrivacyDialog
 * says one is needed.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Intent;

import jzfd.uwenitbi.tzmue.base.BaseActivity;
import jzfd.uwenitbi.tzmue.view.PrivacyDialog;

import uyn.ndoxew.grlwyh.R;

public class StartActivity extends BaseActivity {
    @Override
    protected void initViews() {
        boolean dialogShown = PrivacyDialog.showIfNeeded(this, new PrivacyDialog.DecisionListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        });
        // showIfNeeded returns false when it showed no dialog. The listener then never fires, so
        // the launch happens here. When a dialog is shown and the user refuses, the screen closes
        // without launching anything.
        if (!dialogShown) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }
}
