/*
 * Shows the candidate characters passed in at construction, one per item_idiom_choose cell, with
 * each string written into tv_char unchanged.
 */
package jzfd.uwenitbi.tzmue.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * The characters to choose from.
 */
public class IdiomChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IdiomChooseAdapter(List<String> data) {
        super(R.layout.item_idiom_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_char, item);
    }
}
