/*
 * Binds each carousel page: Glide loads the item's image with a placeholder, and the title is
 * shown or hidden and coloured according to the item style. The adapter itself chooses the layout;
 * subclasses can pass their own layout and turn titles off.
 */
package carouseladapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

import pager.CarouselAdapter;

/**
 * Header carousel pages: the item's image, a place for its video, and its title over the image (item style 0),
 * under it (1) or none (2; the style shows no titles).
 */
public class CommonCarouselAdapter<T extends CarouselData> extends CarouselAdapter<T> {
    private final int layoutId;
    /**
     * Starts at 0, the style with the title over the image.
     */
    protected int itemStyle;
    /**
     * Protected so subclasses can hide titles for every item.
     */
    protected boolean showTitle = true;

    public CommonCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_common, data);
    }

    public CommonCarouselAdapter(int layoutId, List<T> data) {
        super(data);
        this.layoutId = layoutId;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
        // Re-binds every page so the new style takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bind(View page, T item, int position) {
        ImageView image = page.findViewById(R.id.ivImg);
        Glide.with(image).load(item.getCarouselImg()).placeholder(R.drawable.vc_default_image_16_9).into(image);
        TextView title = page.findViewById(R.id.tv_title);
        // Layouts without a tv_title view show only the image.
        if (title == null) return;
        // All three must agree. For example, style 1 with showTitle true and the item's flag false
        // shows the title; style 2 always hides it.
        boolean shown = showTitle && itemStyle != 2 && !item.isNotShowCarouseTitle();
        title.setVisibility(shown ? View.VISIBLE : View.GONE);
        title.setText(item.getCarouselTitle());
        // Style 1 uses a white background with dark text; every other style uses translucent black
        // with white text over the image.
        title.setBackgroundColor(itemStyle == 1 ? 0xFFFFFFFF : 0x66000000);
        title.setTextColor(itemStyle == 1 ? 0xFF222222 : 0xFFFFFFFF);
    }
}
