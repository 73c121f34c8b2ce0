package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 100: image pages with the title over them. */
public class Style100CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style100CarouselAdapter(List<T> data) {
        super(data);

    }
}
