package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 106: full-width image pages with the title over them. */
public class Style106CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style106CarouselAdapter(List<T> data) {
        super(data);

    }
}
