/*
 * Pass-through screen that starts MainActivity at once and closes.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Intent;

import jzfd.uwenitbi.tzmue.MainActivity;
import jzfd.uwenitbi.tzmue.base.BaseActivity;

import uyn.ndoxew.grlwyh.R;

/**
 * Opened once the privacy question is settled: goes on to MainActivity and closes itself.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        startActivity(new Intent(this, MainActivity.class));
        // Closing here keeps this screen out of the back stack, so going back from MainActivity
        // does not return to it.
        finish();
    }
}
