/*
 * Binds each page's imgApp as the cover image and its cnTitle as the title, both through the
 * holder's helpers.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** The pages of a newspaper issue: cover and titles. */
public class NewsAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    /**
     * Kept from the constructor and passed to the cover loader on every bind.
     */
    private final Context context;

    public NewsAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        holder.setCoverImageView(context, R.id.mk_news_image, item.getImgApp());
        holder.setTextView(R.id.mk_news_title, item.getCnTitle());
    }
}
