/*
 * Draws one v_dot per item and colours it by comparing its position with selectedPosition; the
 * Integer values themselves are never shown.
 */
package jzfd.uwenitbi.tzmue.adapter;

import android.graphics.Color;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * One dot per carousel item; the selected one is coloured.
 */
public class IndicatorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;

    public IndicatorAdapter(List<Integer> data) {
        super(R.layout.item_indicator, data);
    }

    public void setSelectedPosition(int position) {
        // Rebinds all dots so the old selection turns grey and the new one takes the colour;
        // before any call, position 0 is selected.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        boolean selected = getItemPosition(item) == selectedPosition;
        helper.setBackgroundColor(R.id.v_dot, selected ? Color.parseColor("#FF5722") : Color.parseColor("#BDBDBD"));
    }
}
