/*
 * Each Integer item is a drawable id set straight into iv_card. The constructor takes no data, so
 * the list is supplied later through the adapter's list methods.
 */
package jzfd.uwenitbi.tzmue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * Card images.
 */
public class CardAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public CardAdapter() {
        super(R.layout.item_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_card, item);
    }
}
