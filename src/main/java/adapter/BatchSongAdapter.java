/*
 * Keeps a selection of songs beside BaseQuickAdapter's data and draws each row's check image from
 * it. A tap toggles one item, selectAll copies all the data into the selection and unselectAll
 * empties it. Each change redraws the affected rows so that convert shows the new state.
 * getSelectedList returns the selection list itself.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicSongBean;

import java.util.ArrayList;
import java.util.List;

/** The songs of the batch popup: a tap selects or unselects one. */
public class BatchSongAdapter extends BaseQuickAdapter<MkMusicSongBean.DataBean.ListBean, MkBaseViewHolder> {
    private final List<MkMusicSongBean.DataBean.ListBean> selected = new ArrayList<>();

    public BatchSongAdapter(int layoutResId, List<MkMusicSongBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            // remove returns false when the item was not selected, so the first tap adds it and a
            // second tap removes it again.
            if (!selected.remove(getItem(position))) selected.add(getItem(position));
            notifyItemChanged(position);
        });
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(getData());
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    public List<MkMusicSongBean.DataBean.ListBean> getSelectedList() {
        return selected;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicSongBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_song_name, item.getName());
        holder.setImageView(R.id.mk_check, selected.contains(item) ? R.mipmap.mk_checkbox : R.mipmap.mk_agreement_nor);
    }
}
