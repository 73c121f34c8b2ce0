/*
 * Binds each article's cover and its mwTitle, and greys out the title if the article's id is among
 * the read ids held by the ReadRecordManager singleton. Marking an article as read does not
 * restyle its row by itself; the row changes colour only when it is bound again.
 */
package adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

import tools.ReadRecordManager;

/** A column's articles: cover and Mongolian title, read ones in grey. */
public class ArticleAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    private final Context context;

    public ArticleAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        // The read ids are looked up afresh on each bind, so the colour matches the record at the
        // time the row was bound.
        boolean read = ReadRecordManager.getInstance().getReadIds().contains(item.getId());
        holder.setCommonText(R.id.mk_article_title, item.getMwTitle(), context.getColor(read ? R.color.mk_read_color : R.color.mk_black));
        holder.setCoverImageView(context, R.id.mk_article_image, item.getImgApp());
    }
}
