/*
 * Expects a NewsItemBean under NEWS_ITEM, creates a NewsDetailPresenter and requests the item's
 * detail by id and content type. The reply's article sets the title text and goes into a
 * NewsDetailFragment, together with the intent's "channelId". Errors show the error view and toast
 * the message. The remaining public methods switch the error view and title bar, answer the page's
 * callbacks, and share through getNewsDetailShareInfo.
 */
package com.dravator.basic.news.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.news.NewsDetailPresenter;
import com.dravator.basic.dao.wrapper.news.NewsDetailWrapper;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.dravator.client.bridge.data.ShareData;
import com.umeng.socialize.bean.SHARE_MEDIA;

import event.EventBusHelper;
import helper.ShareHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ti.ShareManager;
import util.ToastUtils2;

/**
 * The article detail screen: asks the backend for the item's detail and shows it in NewsDetailFragment, under a title
 * bar with back and share; the page's bridge calls land here.
 */
public class NewsDetailActivity extends AppCompatActivity implements NewsDetailWrapper.View {
    public static final String NEWS_ITEM = "news_item";
    private NewsDetailWrapper.Presenter presenter;
    private ArticleDetailResult article;
    private View titleBar;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        titleBar = findViewById(R.id.news_detail_title_bar);
        errorView = findViewById(R.id.news_detail_error);
        findViewById(R.id.news_detail_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.news_detail_share).setOnClickListener(v -> share());
        // The opener must put a NewsItemBean here, because the id and content type below are read
        // from it without a check.
        NewsItemBean item = getIntent().getParcelableExtra(NEWS_ITEM);
        // The presenter field is filled only by setPresenter, so this constructor must call it
        // before the request below, or that request throws a NullPointerException.
        new NewsDetailPresenter(this, this);
        NewsDetailParams params = new NewsDetailParams();
        params.setId(item.getId());
        params.setContentType(item.getContentType());
        presenter.requestNewsDetailResult(params);
    }

    @Override
    public void setPresenter(NewsDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult result) {
        article = result.getArticleDetailResult();
        ((TextView) findViewById(R.id.news_detail_title)).setText(article.getTitle());
        // commitNow places the fragment synchronously, so findFragmentById in onBackPressed finds
        // it straight away; replace swaps out any earlier detail fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.news_detail_container, NewsDetailFragment.newInstance(article, getIntent().getStringExtra("channelId")))
                .commitNow();
    }

    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        errorView.setVisibility(View.VISIBLE);
        ToastUtils2.show(msg);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the activity handles it only when no fragment is
        // attached or the fragment returns false.
        NewsDetailFragment fragment = (NewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.news_detail_container);
        if (fragment == null || !fragment.onBackPressed()) super.onBackPressed();
    }

    /** The screen of the NRR client's news; this build has none. */
    public boolean isNrrNews() {
        return false;
    }

    public void onWebViewPageError() {
        errorView.setVisibility(View.VISIBLE);
        // Brought to front so that it draws over the detail container, which is also why a
        // finished load only needs to hide it.
        errorView.bringToFront();
    }

    public void onWebViewPageFinished() {
        errorView.setVisibility(View.GONE);
    }

    /** Reading aloud needs the speech service, which this build lacks: the page is told it is not read (0). */
    public void jsBridgeReadNewsDetailByVoice(Function1<Integer, Unit> callback) {
        callback.invoke(0);
    }

    /** This screen has no poster maker: the page shares the link. */
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {
        callback.invoke(false);
    }

    public void jsBridgeSharePoster() {
        ShareManager.getInstance().share(this, getNewsDetailShareInfo(), true);
    }

    public void jsBridgeSingleShare(ShareInfo shareInfo, SHARE_MEDIA shareMedia) {
        ShareManager.getInstance().share(this, shareInfo, false, true);
    }

    /** The page's own share data where it set one, else the article's title and link. */
    public ShareInfo getNewsDetailShareInfo() {
        // Examples: if the page set a title "T" but no url and the article has loaded, the share
        // has title "T" and the article's url. If the page set nothing, the article's title and
        // url are used. If there is no page url and no article yet, the method returns null.
        ShareData data = ShareHelper.getInstance().getCurrent();
        if (data == null || data.url == null) {
            if (article == null) return null;
            ShareData own = new ShareData();
            own.title = data == null ? article.getTitle() : data.title;
            own.url = article.getUrl();
            data = own;
        }
        return ShareInfo.getShareInfo(data);
    }

    public void jsBridgeUpdateVisitCount(String contentId, int contentType) {
        // Relays the page's content id and type to event-bus subscribers as an AddCountEvent.
        EventBusHelper.getDefault().post(new AddCountEvent(contentId, contentType, 0));
    }

    public void hideTitleBar(boolean hide) {
        titleBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void share() {
        ShareInfo info = getNewsDetailShareInfo();
        // A null from getNewsDetailShareInfo, before the detail arrives and with no page link,
        // makes the share button do nothing.
        if (info != null) ShareManager.getInstance().share(this, info, false);
    }

    @Override
    protected void onDestroy() {
        // Relies on setPresenter having run, which onCreate already requires.
        presenter.destroy();
        super.onDestroy();
    }
}
