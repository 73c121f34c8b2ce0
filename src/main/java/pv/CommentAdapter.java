/*
 * Binds each row by writing the comment text and the item's getCnTitle value into the layout's two
 * text views through the base view holder.
 */
package pv;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** The user's comments: each with the title of what it was written under. */
public class CommentAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    public CommentAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_comment_content, item.getCommentContent());
        // The title comes from getCnTitle, while CollectAdapter uses getMwTitle for its rows.
        holder.setCommonText(R.id.mk_comment_title, item.getCnTitle());
    }
}
