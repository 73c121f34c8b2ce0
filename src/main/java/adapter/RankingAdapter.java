/*
 * Binds each ranking list's name and its logo through the holder's text and cover helpers.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkSongSheetBean;

import java.util.List;

/** The rankings. */
public class RankingAdapter extends BaseQuickAdapter<MkSongSheetBean.DataBean.ListBean, MkBaseViewHolder> {
    public RankingAdapter(android.content.Context context, int layoutResId, List<MkSongSheetBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkSongSheetBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_name, item.getName());
        // Loads the logo with the adapter's own getContext(), which is the RecyclerView's context.
        holder.setCoverImageView(getContext(), R.id.mk_image, item.getLogo());
    }
}
