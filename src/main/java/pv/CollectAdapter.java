/*
 * Binds each list row. It first looks up whether the item's id is among the read-record ids, then
 * sets the title text in the read colour or black and loads the app cover image.
 */
package pv;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

import tools.ReadRecordManager;

/** The user's collected or liked items: cover and Mongolian title, read ones in grey; the row's menu deletes. */
public class CollectAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    private final Context context;

    public CollectAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        // Checked on every bind, so a row only changes colour when it is bound again after the
        // read record changes.
        boolean read = ReadRecordManager.getInstance().getReadIds().contains(item.getId());
        holder.setCommonText(R.id.mk_common_title, item.getMwTitle(), context.getColor(read ? R.color.mk_read_color : R.color.mk_black));
        holder.setCoverImageView(context, R.id.mk_common_image, item.getImgApp());
    }
}
