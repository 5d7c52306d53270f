/*
 * Binds the drawable resource ids given at construction; each Integer is passed straight to
 * setImageResource on iv_cover, so each one must be a drawable id.
 */
package jzfd.uwenitbi.tzmue.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * The cover images of the carousel.
 */
public class CFAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public CFAdapter2(List<Integer> data) {
        super(R.layout.item_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_cover, item);
    }
}
