package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 102: image pages with the title over them. */
public class Style102CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style102CarouselAdapter(List<T> data) {
        super(data);

    }
}
