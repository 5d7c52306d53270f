/*
 * Binds ZhutiEntity items to the item_find layout. Each row shows the item's title and its content
 * entries joined with 、. Clicks on the icon, title and description all call the listener's
 * onThemeSelected with that row's item.
 */
package jzfd.uwenitbi.tzmue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jzfd.uwenitbi.tzmue.entity.ZhutiContent;
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity;
import app.util.ThemeSelectListener;

import uyn.ndoxew.grlwyh.R;

public class ZhutiAdapter extends BaseQuickAdapter<ZhutiEntity, BaseViewHolder> {
    private ThemeSelectListener listener;
    public ZhutiAdapter(ThemeSelectListener listener) {
        super(R.layout.item_find);
        this.listener = listener;
    }

    private void onIconClick(ZhutiEntity item, View v) {
        listener.onThemeSelected(item);
    }

    private void onTitleClick(ZhutiEntity item, View v) {
        listener.onThemeSelected(item);
    }

    private void onDescClick(ZhutiEntity item, View v) {
        listener.onThemeSelected(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhutiEntity item) {
        helper.setText(R.id.title, item.getTitle());
        String str = "";
        // The first entry is used as is and each later one is prefixed with 、, so [a, b, c] gives
        // "a、b、c"; an empty list gives "".
        for (ZhutiContent n : item.getContentList()) {
            if (str.isEmpty()) {
                str = n.getContent();
            } else {
                str += "、" + n.getContent();
            }
        }

        helper.setText(R.id.desc, str);

        // Listeners are set on every bind, so a reused holder drops the one set for its previous
        // item.
        helper.getView(R.id.iv).setOnClickListener(v -> onIconClick(item, v));
        helper.getView(R.id.title).setOnClickListener(v -> onTitleClick(item, v));
        helper.getView(R.id.desc).setOnClickListener(v -> onDescClick(item, v));
    }
}
