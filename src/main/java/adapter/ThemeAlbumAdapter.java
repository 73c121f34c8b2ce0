/*
 * Binds each theme song's name and its singer name as plain text through the holder's helper.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicThemeBean;

import java.util.List;

/** The songs of the theme. */
public class ThemeAlbumAdapter extends BaseQuickAdapter<MkMusicThemeBean.DataBean.ListBean, MkBaseViewHolder> {
    public ThemeAlbumAdapter(int layoutResId, List<MkMusicThemeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicThemeBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_song_name, item.getName());
        holder.setCommonText(R.id.mk_singer_name, item.getSingerName());
    }
}
