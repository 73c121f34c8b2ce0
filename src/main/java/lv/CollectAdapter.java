/*
 * Shows each download item's second and third name parts in the song-name and singer fields. How a
 * file name is split into those parts is decided by DownloadManager2.DownloadItem, not here.
 */
package lv;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;

import java.util.List;

import util.DownloadManager2;

/** Downloaded songs: the parts of each file's name. */
public class CollectAdapter extends BaseQuickAdapter<DownloadManager2.DownloadItem, MkBaseViewHolder> {
    public CollectAdapter(Context context, int layoutResId, List<DownloadManager2.DownloadItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, DownloadManager2.DownloadItem item) {
        holder.setCommonText(R.id.mk_song_name, item.getSecondNamePart());
        holder.setCommonText(R.id.mk_singer_name, item.getThirdNamePart());
    }
}
