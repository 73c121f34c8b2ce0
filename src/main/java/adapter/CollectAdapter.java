/*
 * Binds favourite song rows from layoutResId. The song name and singer name go into each row
 * through setCommonText as BaseQuickAdapter calls convert for each shown item.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicSongBean;

import java.util.List;

/** Favourite songs, each with its delete button (mk_rLayout_delete). */
public class CollectAdapter extends BaseQuickAdapter<MkMusicSongBean.DataBean.ListBean, MkBaseViewHolder> {
    public CollectAdapter(android.content.Context context, int layoutResId, List<MkMusicSongBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicSongBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_song_name, item.getName());
        holder.setCommonText(R.id.mk_singer_name, item.getSingerName());
    }
}
