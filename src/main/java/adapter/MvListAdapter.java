/*
 * Binds each music video's logo as the cover and its name as the text, both through the holder's
 * helper methods.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMVSongBean;

import java.util.List;

/** The music videos, each with its cover and name. */
public class MvListAdapter extends BaseQuickAdapter<MkMVSongBean.DataBean, MkBaseViewHolder> {
    public MvListAdapter(Context context, int layoutResId, List<MkMVSongBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMVSongBean.DataBean item) {
        // getContext() here is the adapter's own context, taken from its RecyclerView, not the one
        // passed to the constructor.
        holder.setCoverImageView(getContext(), R.id.mk_image, item.getLogo());
        holder.setCommonText(R.id.mk_name, item.getName());
    }
}
