/*
 * Draws each BtnModel's icon and name in item_fun. It paints the ll_item background of the row at
 * selectedPosition and leaves every other row transparent.
 */
package jzfd.uwenitbi.tzmue.adapter;

import android.graphics.Color;

import java.util.List;

import jzfd.uwenitbi.tzmue.entity.BtnModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * The small games of the grid; the selected one is highlighted.
 */
public class ImageFunAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first game is highlighted before setSelectedPosition is ever called.
     */
    private int selectedPosition;

    public ImageFunAdapter(List<BtnModel> data) {
        super(R.layout.item_fun, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, because both the previously selected row and the new one must
        // repaint.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        helper.setImageResource(R.id.iv_icon, item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setBackgroundColor(R.id.ll_item, getItemPosition(item) == selectedPosition
                ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
    }
}
