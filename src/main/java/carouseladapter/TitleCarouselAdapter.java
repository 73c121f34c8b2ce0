package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 1: image pages whose titles run in the bottom title indicator. */
public class TitleCarouselAdapter<T extends CarouselData> extends ImageCarouselAdapter<T> {
    public TitleCarouselAdapter(List<T> data) {
        super(data, false);
    }
}
