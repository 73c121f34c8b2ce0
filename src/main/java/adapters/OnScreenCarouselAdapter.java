/*
 * Builds carousel pages through CommonCarouselAdapter's bind, then resizes each page's ivImg to
 * the picture ratio held here.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import java.util.List;

import carouseladapter.CommonCarouselAdapter;
import ratioimage.RatioImageLoader;

/** A list card's carousel pages: each photo at the card's picture ratio ("w:h"), with its title. */
public class OnScreenCarouselAdapter extends CommonCarouselAdapter<PhotoCarouselCardBean> {
    private String picRatio;

    public OnScreenCarouselAdapter(List<PhotoCarouselCardBean> data, String picRatio) {
        super(data);
        this.picRatio = picRatio;
    }

    public void setPicRatio(String picRatio) {
        this.picRatio = picRatio;
    }

    @Override
    public void bind(View page, PhotoCarouselCardBean item, int position) {
        super.bind(page, item, position);
        // The ratio is applied only when it is non-null and contains a colon, such as "16:9". A
        // null value, or one like "16x9", keeps the size the base bind gave. setPicRatio affects
        // only pages bound after the call.
        if (picRatio != null && picRatio.contains(":")) {
            ImageView image = page.findViewById(com.dravator.basic.core.R.id.ivImg);
            RatioImageLoader.getInstance().applyRatio(page.getContext(), image, 1, picRatio, 24);
        }
    }
}
