/*
 * Binds each photo-carousel card bean to the news_item_photo_page layout and loads its image into
 * iv_pic with Glide. Taps on fl_more are reported through the adapter's child-click listener,
 * together with the page position.
 */
package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import java.util.List;

/** A multi-channel card's pages: each channel's photo, with its "more" button (fl_more). */
public class PhotoCarouselPagerAdapter extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> {
    public PhotoCarouselPagerAdapter(List<PhotoCarouselCardBean> data) {
        super(R.layout.news_item_photo_page, data);
        // Registering fl_more here is what makes a child-click listener set on this adapter
        // receive taps on that view.
        addChildClickViewIds(R.id.fl_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoCarouselCardBean item) {
        ImageView image = holder.getView(R.id.iv_pic);
        // The 16:9 default drawable shows while Glide is still loading the image.
        Glide.with(image).load(item.getImg()).placeholder(R.drawable.vc_default_image_16_9).into(image);
    }
}
