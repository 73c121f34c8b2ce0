/*
 * Binds each list bean's app cover image and title through the shared view-holder helpers, and
 * hands the stored context to the image loader. Nothing is kept for each row, so every bind sets
 * both views again.
 */
package lv;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** A grid of series (or stories): cover and title. */
public class RadioImageAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    private final Context context;

    public RadioImageAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        holder.setCoverImageView(context, R.id.mk_radio_image, item.getImgApp());
        holder.setCommonText(R.id.mk_radio_title, item.getMwTitle());
    }
}
