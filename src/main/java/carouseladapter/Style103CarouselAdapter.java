package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 103: image pages with the title under them. */
public class Style103CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style103CarouselAdapter(List<T> data) {
        super(data);
        setItemStyle(1);
    }
}
