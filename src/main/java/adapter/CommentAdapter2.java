/*
 * Binds comment rows. For each item the library hands to convert, the writer's name and the
 * comment content go into their text views through MkBaseViewHolder's setCommonText.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkCommentBean;

import java.util.List;

/** The comments under an item: the writer's name and the comment. */
public class CommentAdapter2 extends BaseQuickAdapter<MkCommentBean.DataBean.ListBean, MkBaseViewHolder> {
    public CommentAdapter2(Context context, int layoutResId, List<MkCommentBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkCommentBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_comment_name, item.getName());
        holder.setCommonText(R.id.mk_comment_content, item.getCommentContent());
    }
}
