/*
 * Shows each article's cover and title in the layout id the caller passes in, filling
 * mk_article_image and mk_article_title. The cover goes through the holder's setCoverImageView
 * with the stored context.
 */
package adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkCommonBean;

import java.util.List;

/** The articles of a special: cover and Mongolian title. */
public class SpecialListAdapter extends BaseQuickAdapter<MkCommonBean.DataBean.ListBean, MkBaseViewHolder> {
    private final Context context;

    public SpecialListAdapter(Context context, int layoutResId, List<MkCommonBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkCommonBean.DataBean.ListBean item) {
        holder.setCoverImageView(context, R.id.mk_article_image, item.getImgApp());
        // The text is getMwTitle, set with setCommonText rather than the setTextView that
        // SpecialAdapter uses.
        holder.setCommonText(R.id.mk_article_title, item.getMwTitle());
    }
}
