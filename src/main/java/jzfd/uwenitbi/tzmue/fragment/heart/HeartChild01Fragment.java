/*
 * Flips the shared ColorPalette.redCards flag on each initData and logs the new value; the card
 * grid fragments read that flag to pick their card set.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import android.util.Log;

import jzfd.uwenitbi.tzmue.ad.AdFragment;
import app.util.ColorPalette;

import uyn.ndoxew.grlwyh.R;

public class HeartChild01Fragment extends AdFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_child01;
    }

    @Override
    protected void initData() {
        ColorPalette.redCards = !ColorPalette.redCards;
        Log.d("89757", "init: " + ColorPalette.redCards);
    }
}
