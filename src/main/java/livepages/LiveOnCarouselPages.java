package livepages;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** The lives on air now: their pages. */
public class LiveOnCarouselPages extends LiveCarouselPages {
    public LiveOnCarouselPages(List<NewsItemBean> data) {
        super(data);
    }
}
