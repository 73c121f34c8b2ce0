package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 7: pages with the title under the image. */
public class Style7CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style7CarouselAdapter(List<T> data) {
        super(data);
        setItemStyle(1);
    }
}
