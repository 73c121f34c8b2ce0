/*
 * Draws each letter in the theme colour when it sits at the selected position and in black
 * otherwise, and marks the item view selected so state-list backgrounds can follow.
 */
package singer;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;

import java.util.List;

/** The letters of the singer grid, one of them selected. */
public class LetterAdapter extends BaseQuickAdapter<String, MkBaseViewHolder> {
    private int selectedPosition;

    public LetterAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the adapter must be refreshed for the new highlight to show.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, String item) {
        // The position is found by looking the letter up in the adapter's data rather than taken
        // from the holder.
        boolean selected = getItemPosition(item) == selectedPosition;
        holder.setCommonText(R.id.mk_name, item, getContext().getColor(selected ? R.color.mk_theme_color : R.color.mk_black));
        holder.getItemView().setSelected(selected);
    }
}
