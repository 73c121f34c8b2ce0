package mi;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import com.tencent.smtt.sdk.WebView;

/** The page's "jsInterface" object; it holds the page's context while the page lives, and tells an article page its item and site. */
public class NativeJsObject {
    private Context context;
    private WebView webView;
    private NewsItemBean newsItem;
    private String siteId;

    public NativeJsObject(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setNewsItem(NewsItemBean newsItem) {
        this.newsItem = newsItem;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @JavascriptInterface
    public String getNewsId() {
        return newsItem == null ? null : newsItem.getId();
    }

    @JavascriptInterface
    public String getSiteId() {
        return siteId;
    }

    public void onPause() {
    }

    public void release() {
        context = null;
        webView = null;
    }
}
