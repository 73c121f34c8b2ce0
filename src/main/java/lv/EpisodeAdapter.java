/*
 * Numbers each episode by its place in the data list and marks the selected one through the item
 * view's selected state, which the layout can style.
 */
package lv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** A series' episodes as numbers from 1; the one playing is marked. */
public class EpisodeAdapter extends BaseQuickAdapter<MkArticleBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first episode is marked until another is set. Setting it does not rebind
     * any rows, so the caller must notify the adapter.
     */
    private int selectedPosition;

    public EpisodeAdapter(int layoutResId, List<MkArticleBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, MkArticleBean.DataBean.ListBean item) {
        // The number comes from the item's place in the data, not from the holder. For example,
        // the third item shows 3.
        int position = getItemPosition(item);
        holder.setText(R.id.mk_number, String.valueOf(position + 1));
        holder.itemView.setSelected(position == selectedPosition);
    }
}
