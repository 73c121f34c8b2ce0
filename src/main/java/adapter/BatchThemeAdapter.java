/*
 * Keeps a selection of theme songs beside BaseQuickAdapter's data and draws each row's check image
 * from it. Tapping a row toggles that item alone. selectAll replaces the selection with all
 * current data and unselectAll clears it, and both rebind every row. The selection list itself is
 * what getSelectedList returns.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkMusicThemeBean;

import java.util.ArrayList;
import java.util.List;

/** The theme songs of the batch popup: a tap selects or unselects one. */
public class BatchThemeAdapter extends BaseQuickAdapter<MkMusicThemeBean.DataBean.ListBean, MkBaseViewHolder> {
    private final List<MkMusicThemeBean.DataBean.ListBean> selected = new ArrayList<>();

    public BatchThemeAdapter(int layoutResId, List<MkMusicThemeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            // A failed remove means the item was not selected yet, so it is added; either way only
            // the tapped row is redrawn.
            if (!selected.remove(getItem(position))) selected.add(getItem(position));
            notifyItemChanged(position);
        });
    }

    public void selectAll() {
        // Clearing first keeps the selection free of duplicates when select-all runs more than
        // once.
        selected.clear();
        selected.addAll(getData());
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }

    public List<MkMusicThemeBean.DataBean.ListBean> getSelectedList() {
        return selected;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkMusicThemeBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_song_name, item.getName());
        holder.setImageView(R.id.mk_check, selected.contains(item) ? R.mipmap.mk_checkbox : R.mipmap.mk_agreement_nor);
    }
}
