/*
 * Shows image thumbnails loaded by Glide and marks one index as selected: that image gets the
 * selected state and full alpha, and the others are drawn at half alpha. setSelectedPosition
 * redraws only the old and new rows.
 */
package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;

/** The thumbnail strip under a style-11 carousel; the selected thumbnail is shown fully opaque. */
public class ImageIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The index starts at 0, so the first thumbnail is selected until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    public ImageIndicatorAdapter() {
        super(R.layout.item_image_indicator);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the two affected rows are redrawn. If the new position equals the old one, that
        // same row is simply notified twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        ImageView image = holder.getView(R.id.iv_image);
        Glide.with(image).load(url).placeholder(R.drawable.vc_default_image_16_9).into(image);
        boolean selected = holder.getBindingAdapterPosition() == selectedPosition;
        image.setSelected(selected);
        image.setAlpha(selected ? 1f : 0.5f);
    }
}
