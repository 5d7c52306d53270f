/*
 * Binds each ZhutiContent's content text into tv_content of item_text. title and ztSysId are not
 * shown, and the data arrives later through the adapter's list methods.
 */
package jzfd.uwenitbi.tzmue.adapter;

import jzfd.uwenitbi.tzmue.entity.ZhutiContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * One entry per page.
 */
public class TextAdapter extends BaseQuickAdapter<ZhutiContent, BaseViewHolder> {
    public TextAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhutiContent item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
