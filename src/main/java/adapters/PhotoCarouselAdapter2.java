/*
 * Shows a row of titled tabs and tracks one selected index. The selected tab's title gets a
 * highlight colour and its view is marked selected.
 */
package adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

/** A multi-channel card's channel tabs (its type, layout and icon size as the card gives them); the selected one stands out. */
public class PhotoCarouselAdapter2 extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> {
    private final int newsType;
    private final int typographyStyles;
    private final int iconSize;
    /**
     * The index starts at 0, so the first tab is selected until setSelectedIndex is called. It is
     * not range-checked, so an index outside the list leaves no tab selected.
     */
    private int selectedIndex;

    public PhotoCarouselAdapter2(int newsType, int typographyStyles, int iconSize) {
        super(R.layout.news_item_photo_tab);
        this.newsType = newsType;
        this.typographyStyles = typographyStyles;
        this.iconSize = iconSize;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Every row is redrawn, because the previously selected index is not kept.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoCarouselCardBean item) {
        // The position comes from looking the item up in the adapter's data rather than from the
        // holder.
        boolean selected = getItemPosition(item) == selectedIndex;
        holder.setText(R.id.tv_title, item.getTitle());
        // The selected title is drawn in opaque 0xFFD81E06, and every other title in 0xFF666666.
        holder.setTextColor(R.id.tv_title, selected ? 0xFFD81E06 : 0xFF666666);
        holder.itemView.setSelected(selected);
    }
}
