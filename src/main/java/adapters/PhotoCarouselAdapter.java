package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

/** A card's photos in a grid: each photo with its title. */
public class PhotoCarouselAdapter extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> {
    private final String picRatio;

    /** picRatio: the card's picture ratio ("w:h"), as the card gives it. */
    public PhotoCarouselAdapter(String picRatio) {
        super(R.layout.news_item_topic_content);
        this.picRatio = picRatio;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoCarouselCardBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView photo = holder.getView(R.id.iv_pic);
        Glide.with(photo).load(item.getImg()).placeholder(R.drawable.vc_default_image_16_9).into(photo);
    }
}
