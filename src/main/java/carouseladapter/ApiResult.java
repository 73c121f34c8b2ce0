package carouseladapter;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/** Style 9: image pages with the title over them, paged by the progress bar under the carousel. */
public class ApiResult<T extends CarouselData> extends CommonCarouselAdapter<T> {
    public ApiResult(List<T> data) {
        super(data);
    }
}
