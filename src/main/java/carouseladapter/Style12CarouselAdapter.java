package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 12: full-width image pages with the title over them. */
public class Style12CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style12CarouselAdapter(List<T> data) {
        super(data);

    }
}
