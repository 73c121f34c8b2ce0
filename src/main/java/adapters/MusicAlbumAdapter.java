/*
 * Binds each album entry's name and logo into rows of the layout passed in, using
 * MkBaseViewHolder's text and cover helpers. The context argument is not stored; the cover image
 * uses the adapter's own getContext().
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicAlbumBean;

import java.util.List;

/** The music albums. */
public class MusicAlbumAdapter extends BaseQuickAdapter<MkMusicAlbumBean.DataBean.ListBean, MkBaseViewHolder> {
    public MusicAlbumAdapter(android.content.Context context, int layoutResId, List<MkMusicAlbumBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicAlbumBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_name, item.getName());
        holder.setCoverImageView(getContext(), R.id.mk_image, item.getLogo());
    }
}
