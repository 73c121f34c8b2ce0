/*
 * Maps a news result's items into two parallel lists, titles and URLs, in the same order, so index
 * i in both refers to one item.
 */
package helper;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/** The titles and links of a carousel's items. */
public final class CarouselHelper {
    private CarouselHelper() {
    }

    public static List<String> getTitles(NewsContentResult result) {
        List<String> titles = new ArrayList<>();
        // A null item list gives an empty list; a null result throws.
        if (result.getList() != null) for (NewsItemBean item : result.getList()) titles.add(item.getTitle());
        return titles;
    }

    public static List<String> getUrls(NewsContentResult result) {
        List<String> urls = new ArrayList<>();
        if (result.getList() != null) for (NewsItemBean item : result.getList()) urls.add(item.getUrl());
        return urls;
    }
}
