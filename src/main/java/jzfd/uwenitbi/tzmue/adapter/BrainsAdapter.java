/*
 * Plain list of strings. Each string goes unchanged into tv_option of item_brains, and the adapter
 * itself adds no click handling.
 */
package jzfd.uwenitbi.tzmue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * A list of strings, one row each: a question's options, or the word lists of 你比我猜.
 */
public class BrainsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BrainsAdapter() {
        super(R.layout.item_brains);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_option, item);
    }
}
