package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 101: image pages with the title under them. */
public class Style101CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style101CarouselAdapter(List<T> data) {
        super(data);
        setItemStyle(1);
    }
}
