/*
 * Immutable pair of a display name and a drawable resource id, plus a factory that builds the
 * fixed list of small games shown by ImageFunAdapter.
 */
package jzfd.uwenitbi.tzmue.entity;

import java.util.ArrayList;
import java.util.List;

import uyn.ndoxew.grlwyh.R;

/**
 * One small game of the grid: its name and icon.
 */
public class BtnModel {
    private final String name;
    private final int img;

    public BtnModel(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    /**
     * In the order Tab4Fragment starts them: 0 dice, 2 truth or dare, 3 jokes, 4 chess; 1 starts
     * nothing yet.
     */
    public static List<BtnModel> getSmallGames() {
        // Each call returns a new list, so a caller can change its copy without affecting others.
        // Positions 0 to 4 here are the indexes that a grid click receives.
        List<BtnModel> list = new ArrayList<>();
        list.add(new BtnModel("骰子", R.mipmap.s6));
        list.add(new BtnModel("敬请期待", R.mipmap.ui_more));
        list.add(new BtnModel("真心话大冒险", R.mipmap.ui_topic));
        list.add(new BtnModel("笑话", R.mipmap.ui_tip));
        list.add(new BtnModel("象棋", R.mipmap.card_k_01));
        return list;
    }
}
