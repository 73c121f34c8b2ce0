/*
 * Keeps a single process-wide slot for a news item, which one page sets and another reads through
 * getInstance.
 */
package helper;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** The news item that the user opened last. */
public final class ClickedNewsHolder {
    private static final ClickedNewsHolder INSTANCE = new ClickedNewsHolder();
    /**
     * Null until the first setNews; each call replaces the item.
     */
    private NewsItemBean news;

    public static ClickedNewsHolder getInstance() {
        return INSTANCE;
    }

    public NewsItemBean getNews() {
        return news;
    }

    public void setNews(NewsItemBean news) {
        this.news = news;
    }
}
