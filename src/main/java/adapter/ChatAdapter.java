/*
 * Fills chat rows. The avatar is loaded from the comment's image address through MkBaseViewHolder
 * using the kept context, and then the name and message text are set.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkLiveChatBean;

import java.util.List;

/** A live room's chat: avatar, user name and message. */
public class ChatAdapter extends BaseQuickAdapter<MkLiveChatBean.DataBean.CommentsBean, MkBaseViewHolder> {
    /**
     * Kept because the image loader needs it on every bind.
     */
    private final Context context;

    public ChatAdapter(Context context, int layoutResId, List<MkLiveChatBean.DataBean.CommentsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkLiveChatBean.DataBean.CommentsBean item) {
        holder.setCoverImageView(context, R.id.mk_chat_head, item.getUserHeadImg());
        holder.setText(R.id.mk_chat_name, item.getUserName());
        holder.setText(R.id.mk_chat_content, item.getContent());
    }
}
