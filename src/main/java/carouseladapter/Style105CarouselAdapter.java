package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 105: image pages with the title over them. */
public class Style105CarouselAdapter<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public Style105CarouselAdapter(List<T> data) {
        super(data);

    }
}
