/*
 * Shows column items with their cover and title. The title is greyed for items whose id
 * ReadRecordManager has recorded as read, and uses mk_black otherwise.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

import tools.ReadRecordManager;

/** A column's items: cover and title, the title greyed once the item was opened (read_array_id). */
public class ColumnAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, MkBaseViewHolder> {
    private final Context context;

    public ColumnAdapter(Context context, int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        // The read set is fetched again on every bind, so rows that are rebound after a visit show
        // the change. Nothing here reacts to new records on its own.
        boolean read = ReadRecordManager.getInstance().getReadIds().contains(item.getId());
        holder.setCoverImageView(context, R.id.mk_column_image, item.getImgApp());
        holder.setCommonText(R.id.mk_column_title, item.getMwTitle(), read ? Color.GRAY : context.getColor(R.color.mk_black));
    }
}
