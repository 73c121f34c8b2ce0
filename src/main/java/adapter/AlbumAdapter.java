/*
 * Binds song rows for BaseQuickAdapter. The library inflates layoutResId for each row and calls
 * convert with that row's item, which fills the song name and singer name views through
 * MkBaseViewHolder's setCommonText.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicSongBean;

import java.util.List;

/** The songs of a list (album, ranking, singer, home). */
public class AlbumAdapter extends BaseQuickAdapter<MkMusicSongBean.DataBean.ListBean, MkBaseViewHolder> {
    public AlbumAdapter(int layoutResId, List<MkMusicSongBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicSongBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_song_name, item.getName());
        holder.setCommonText(R.id.mk_singer_name, item.getSingerName());
    }
}
