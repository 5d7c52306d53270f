/*
 * Supplies the fragment_heart_child03 layout to AdFragment and leaves initData empty, adding no
 * behaviour of its own.
 */
package jzfd.uwenitbi.tzmue.fragment.heart;

import jzfd.uwenitbi.tzmue.ad.AdFragment;

import uyn.ndoxew.grlwyh.R;

public class HeartChild03Fragment extends AdFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_child03;
    }

    @Override
    protected void initData() {
    }
}
