/*
 * Shows each BrainsModel in item_funny. Its answer field is used as the heading in tv_title, and
 * its content as the body text.
 */
package jzfd.uwenitbi.tzmue.adapter;

import jzfd.uwenitbi.tzmue.entity.BrainsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * Jokes: the title, then the text.
 */
public class FunnyAdapter extends BaseQuickAdapter<BrainsModel, BaseViewHolder> {
    public FunnyAdapter() {
        super(R.layout.item_funny);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrainsModel item) {
        helper.setText(R.id.tv_title, item.getAnswer());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
