/*
 * Puts each slot string from the constructor list into tv_char of item_idiom_answer. A slot is
 * cleared by storing an empty string there and refreshing the adapter.
 */
package jzfd.uwenitbi.tzmue.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * The answer slots, one character each; an empty slot shows blank.
 */
public class IdiomAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IdiomAnswerAdapter(List<String> data) {
        super(R.layout.item_idiom_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_char, item);
    }
}
