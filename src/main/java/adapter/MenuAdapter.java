/*
 * Shows each menu tab's name and marks the tab whose row position equals selectedPosition. Until
 * setSelectedPosition is called, that is row 0.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkLiveMenuBean;

import java.util.List;

/** A live room's menu tabs, the selected one marked. */
public class MenuAdapter extends BaseQuickAdapter<MkLiveMenuBean.DataBean, MkBaseViewHolder> {
    private int selectedPosition;

    public MenuAdapter(int layoutResId, List<MkLiveMenuBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the index only; rows already on screen keep their look until the caller rebinds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkLiveMenuBean.DataBean item) {
        holder.setText(R.id.mk_menu_name, item.getName());
        // Cleared on non-matching rows too, so a recycled text view does not keep an old mark.
        holder.getView(R.id.mk_menu_name).setSelected(holder.getAdapterPosition() == selectedPosition);
    }
}
