/*
 * Shows category names and marks the one at selectedPosition with the theme colour and the
 * selected state; every other name is shown in black. Changing the index only stores it, so the
 * caller must rebind the rows.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;

import java.util.List;

/** Category names, one of them selected (the first at the start). */
public class SortAdapter extends BaseQuickAdapter<String, MkBaseViewHolder> {
    private int selectedPosition;

    public SortAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, String item) {
        // The position comes from looking up the string in the data list, so two equal names both
        // get the first one's index.
        boolean selected = getItemPosition(item) == selectedPosition;
        // The text colour is resolved on each bind, which keeps a recycled row from showing the
        // colour of another row.
        holder.setCommonText(R.id.mk_name, item, getContext().getColor(selected ? R.color.mk_theme_color : R.color.mk_black));
        holder.getItemView().setSelected(selected);
    }
}
