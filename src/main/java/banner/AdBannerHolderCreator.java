/*
 * Makes a centre-cropped ImageView for each carousel page. Binding an ad sets its title as the
 * view's content description and loads its image URL through ImageLoader.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.carousel.CarouselView2;

import util.ImageLoader;

/** An ad page of the live detail's carousel: the ad's picture. */
public class AdBannerHolderCreator implements CarouselView2.HolderCreator<ADDetailResponse> {
    @Override
    public View createView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void bind(View view, ADDetailResponse item, int position) {
        view.setContentDescription(item.title);
        // The cast requires the view to be one made by createView.
        ImageLoader.load(0, view.getContext(), (ImageView) view, item.imgUrl);
    }
}
