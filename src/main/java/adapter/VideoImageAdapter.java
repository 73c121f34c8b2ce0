/*
 * Binds each story's imgApp as the cover image and its mwTitle as the text, using the context
 * given at construction.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** A two-column grid of stories: cover and Mongolian title. */
public class VideoImageAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    /**
     * Kept from the constructor and passed to the cover loader on every bind.
     */
    private final Context context;

    public VideoImageAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        holder.setCoverImageView(context, R.id.mk_video_image, item.getImgApp());
        holder.setCommonText(R.id.mk_video_title, item.getMwTitle());
    }
}
