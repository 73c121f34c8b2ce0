package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Pages of images; the title only where asked (styles that show the title elsewhere pass false). */
public class ImageCarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public ImageCarouselAdapter(List<T> data) {
        this(data, true);
    }

    public ImageCarouselAdapter(List<T> data, boolean showTitle) {
        super(data);
        this.showTitle = showTitle;
    }
}
