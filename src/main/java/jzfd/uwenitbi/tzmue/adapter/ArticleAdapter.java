/*
 * Binds each DataModel to item_article: its title and des go into the text views, and Glide loads
 * its img into the image view.
 */
package jzfd.uwenitbi.tzmue.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import jzfd.uwenitbi.tzmue.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import uyn.ndoxew.grlwyh.R;

/**
 * News and game rows: picture, title and summary.
 */
public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getDes());
        // guess_default shows until the image at item.getImg() has loaded, and it also shows while
        // the load is pending for a recycled row.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.guess_default)
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
