/*
 * Uses the same layout and cover-and-title binding as LiveCarouselPages; only the type differs.
 */
package livepages;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** The coming lives' pages. */
public class PreviewCarouselPages extends LiveCarouselPages {
    public PreviewCarouselPages(List<NewsItemBean> data) {
        super(data);
    }
}
