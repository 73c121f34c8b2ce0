/*
 * Shows one news article in a WebView that comes from the base web fragment, reading an
 * ArticleDetailResult from the arguments under "article_detail_result". initWidget binds the
 * views, injects the routing arguments, makes the WebView transparent and then calls initData,
 * which sets up the recommend button, hands a NewsItemBean to the JS object and finally calls
 * loadContent. Share content is refreshed by posting a ShareTask 100 ms after resume, pause or
 * lazy resume. That task falls back to shareByTitle, which uses the article title, or else the
 * page title that arrives later through onTitleReceived. Query flags in the article URL control
 * the title bar, the status bar padding and the progress bar, and most JS bridge calls are passed
 * on to the host when it is a NewsDetailActivity.
 */
package com.dravator.basic.news.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.detail.NewsDetailActivity;

import java.util.HashMap;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import ok.AppAgentUtils;
import ok.AppModeChecker;

import kotlin.Unit;

import ti.StatusBarHelper;
import helper.NewsJumpHelper;
import helper.ShareHelper;
import helper.ClickUtils;
import ti.ShareManager;

import web.WebUrlChecker;

@Route(path = "/news/NewsDetailFragment")
public class NewsDetailFragment extends BaseWebViewFragment{

    /**
     * Null until initData runs, and still null if the argument is missing, in which case initData
     * returns before any setup or loading.
     */
    public ArticleDetailResult article;
    public ImageView floatButton;
    public RelativeLayout baseLayout;

    /**
     * Web page title, stored only while the article itself has no title; it starts empty, so
     * shareByTitle skips it until a title arrives.
     */
    public String pageTitle = "";
    /**
     * Set by shareByTitle when the article has no title; while it is set, each later non-empty
     * page title re-runs shareByTitle(true).
     */
    public boolean waitingForTitle;
    /**
     * Becomes true at the first page finish; until then parseUrl returns the base result
     * unchanged.
     */
    public boolean pageFinished;

    private void initViews(View v) {
        floatButton = v.findViewById(R.id.btn_float);
        baseLayout = v.findViewById(R.id.base_layout);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_detail;
    }

    /**
     * Static accessor so that ShareTask, in the same package, can read the article.
     */
    public static ArticleDetailResult getArticle(NewsDetailFragment fragment) {
        return fragment.article;
    }

    /**
     * Static entry point used by ShareTask and ShareCallback when no share data could be fetched
     * by URL.
     */
    public static void doShare(NewsDetailFragment fragment, boolean flag) {
        fragment.shareByTitle(flag);
    }

    /**
     * Prefers the article title. If it is missing, pageTitle is used when already known; if
     * neither exists, nothing is updated now and onTitleReceived calls back later, always passing
     * true whatever flag was given here.
     */
    private void shareByTitle(boolean flag) {
        if (article != null && !TextUtils.isEmpty(article.getTitle())) {
            String title = article.getTitle();
            ShareHelper.getInstance().updateByTitle(title, flag);
        } else {
            // 文章无标题时，等待网页标题回调后再处理
            waitingForTitle = true;
            if (!TextUtils.isEmpty(pageTitle)) {
                String title = pageTitle;
                ShareHelper.getInstance().updateByTitle(title, flag);
            }
        }
    }

    public void initData() {
        article = getArguments().getParcelable("article_detail_result");

        if (article == null) {
            return;
        }
        // The channel id is read from the arguments only when a JS callback exists to receive it.
        String channelId = null;
        if (jsCallback != null) {
            channelId = getArguments().getString("channelId");
            jsCallback.setChannelId(channelId);
        }

        setNewPaperReset(article.getLinkType() == 0);
        // Visibility is only changed when there are related news or topics: hidden for linkType 0
        // and shown otherwise. With no related items the layout's own visibility stays.
        if (!article.getRelateNews().isEmpty() || !article.getRelateTopic().isEmpty()) {
            floatButton.setVisibility(article.getLinkType() == 0 ? View.GONE : View.VISIBLE);
        }
        // The click opens the recommend list, passing the article id and the whole article.
        ClickUtils.setOnClick(floatButton, view -> ARouter.getInstance()
                .build("/subscribe/webDetailRecommendList")
                .withString("contentId", article.getId())
                .withParcelable("result", article)
                .navigation());
        // The JS side gets an item carrying id and type; content type 1 also gets an article bean
        // and 11 a media bean, each with cover, title and id, while other types get neither.
        if (jsObject != null) {
            NewsItemBean newsItemBean = new NewsItemBean();
            newsItemBean.setContentType(article.getContentType());
            newsItemBean.setId(article.getId());
            if (newsItemBean.getContentType() == 1) {
                NewsArticleBean newsArticleBean = new NewsArticleBean();
                newsArticleBean.setCoverImg_s(article.getMCoverImg_s());
                newsArticleBean.setId(article.getId());
                newsArticleBean.setContentType(article.getContentType());
                newsArticleBean.setTitle(article.getTitle());
                newsItemBean.setArticleBean(newsArticleBean);
            } else if (newsItemBean.getContentType() == 11) {
                MediaBean newsSubscribeBean = new MediaBean();
                newsSubscribeBean.setCoverImg_s(article.getMCoverImg_s());
                newsSubscribeBean.setId(article.getId());
                newsSubscribeBean.setContentType(article.getContentType());
                newsSubscribeBean.setTitle(article.getTitle());
                newsItemBean.setMediaBean(newsSubscribeBean);
            }
            jsObject.setNewsItem(newsItemBean);
            jsObject.setSiteId(article.getSiteId());
        }

        // Loading comes last, so the channel id and news item are already set on the JS objects
        // when the URL starts loading.
        loadContent();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Views are bound before initData, which reads floatButton.
        initViews(rootView);
	ARouter.getInstance().inject(this);
        // Color 0 is fully transparent, and the background alpha is also set to 0, so the layout
        // behind shows through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        // When enabled, the page fades from invisible to opaque over 1200 ms.
        if (AppAgentUtils.isWebFadeInEnabled()) {
            webView.setAlpha(0.0f);
            webView.animate().alpha(1.0f).setDuration(1200);
        }
        // Stored before initData, because the forwarding methods below check it against
        // NewsDetailActivity.
        activity = getActivity();
        initData();
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    public final void loadContent() {
        // Font size is set up before loading for linkType 0 only; query flags are then read from
        // the same URL.
        if (article.getLinkType() == 0) {
            initFontSize();
        }
        webView.loadUrl(article.getUrl());
        applyUrlParams(article.getUrl());
    }

    /**
     * Fraction of the page seen so far, (scroll offset + view height) / scroll range, and 1 once
     * the bottom is reached or there is no WebView. Example: offset 500, height 1000, range 3000
     * gives 1500/3000 = 0.5; offset 2000 gives 3000, no remainder, so 1.
     */
    public double getScrollProp() {
        if (webView != null) {
            long nY = webView.computeVerticalScrollOffset() + getWebViewHeight();
            if ((webView.computeVerticalScrollRange() - nY) > 0)
                return (float) nY / webView.computeVerticalScrollRange();
            else
                return 1;
        }
        return 1;
    }


    /**
     * Floored at 1, so an unmeasured view of height 0, or a missing WebView, reports 1.
     */
    public int getWebViewHeight() {
        if (webView != null) {
            return Math.max(webView.getMeasuredHeight(), 1);
        }
        return 1;
    }

    public static void onScrollHeightResult(String value) {
    }

    /**
     * Passes the number to the page's giveScrollHeight function; the returned value goes to
     * onScrollHeightResult, which ignores it.
     */
    public void setScrollY(int scrollHeight) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:giveScrollHeight(" + scrollHeight + ")",
                    value -> onScrollHeightResult(value));
        }
    }

    /**
     * Each query key is checked once: hideTopView=1 hides the title bar and any other value shows
     * it, while hideProgressBar=1 hides the progress bar and other values leave it as it is. An
     * empty URL changes nothing.
     */
    public void applyUrlParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (WebUrlChecker.Companion.shouldHideProgress(url)) {
                hideProgressBar();
            }
            HashMap<String, String> map = parseQueryParams(url);
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                String value = map.get(key);
                if (TextUtils.equals(key, "hideTopView")) {
                    if (TextUtils.equals("1", value)) {
                        hideTitleBar(true);
                    } else {
                        hideTitleBar(false);
                    }
                    // Evaluated as A || (B && C) on the raw URL text, not the parsed map, and only
                    // when a hideTopView key exists. For example, "showstatusbar=1" fits the
                    // status bar only when queries are not case sensitive.
                    if (url.contains("showStatusBar=1") || (!AppModeChecker.isCaseSensitiveQuery()) && url.contains("showstatusbar=1")) {
                        StatusBarHelper.fitStatusBar(context, baseLayout);
                    }
                } else if (TextUtils.equals(key, "hideProgressBar")) {
                    if (TextUtils.equals("1", value)) {
                        hideProgressBar();
                    }
                }
            }
        }
    }

    @Override
    public boolean isCustomBackHandled() {
        // Custom back handling applies only when the host is a NewsDetailActivity that reports
        // isNrrNews.
        if (activity instanceof NewsDetailActivity) {
            return ((NewsDetailActivity) activity).isNrrNews();
        } else {
            return false;
        }
    }

    /**
     * The URL the WebView was on before the last goBack.
     */
    public String lastUrl;

    @Override
    public boolean onBackPressed() {

        // Back is always consumed. Trace: on X, back stores lastUrl=X and goes back; if the
        // WebView is still on X, the next back finishes the activity in repeat-back mode instead
        // of going back again.
        if (webView.canGoBack()) {

            if (AppModeChecker.isFinishOnRepeatBack() && !TextUtils.isEmpty(lastUrl) && TextUtils.equals(lastUrl, webView.getUrl())) {
                finishActivity();
            }else{
                lastUrl = webView.getUrl();
                webView.goBack();
            }
        } else {
            getActivity().finish();
        }

        return true;
    }

    public boolean isContentEmpty() {
        // True when sharing must rely on the page title rather than the article title.
        return article == null || TextUtils.isEmpty(article.getTitle());
    }

    @Override
    public void onTitleReceived(String title) {
        super.onTitleReceived(title);
        // The page title is kept only when the article lacks a title, and sharing is re-run only
        // if an earlier shareByTitle left waitingForTitle set.
        if (isContentEmpty() && !TextUtils.isEmpty(title)) {
            pageTitle = title;
            if (waitingForTitle) {
                shareByTitle(true);
            }
        }
    }

    @Override
    public boolean parseUrl(WebView webView, final String url) {
        boolean result = super.parseUrl(webView, url);
        // After the first page finish, any URL the base does not handle is opened through
        // NewsJumpHelper and reported as handled.
        if (!result && pageFinished) {
            NewsJumpHelper.openUrl(context, url);
            result = true;
        }
        return result;
    }

    @Override
    public void onLoadError(int loadCount) {
        super.onLoadError(loadCount);
        ((NewsDetailActivity) activity).onWebViewPageError();
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        // Font size is applied again after every page finish for linkType 0, unless skipping is
        // enabled.
        if (article != null && article.getLinkType() == 0) {
            if (!AppAgentUtils.isFontSizeSkipped()) { initFontSize(); }
        }
        ((NewsDetailActivity) activity).onWebViewPageFinished();
        if (!pageFinished) {
            pageFinished = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        // Share state is refreshed 100 ms later; this posts true and the pause hook posts false,
        // and each value reaches ShareHelper unchanged.
        rootView.postDelayed(new ShareTask(this, true), 100);
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        rootView.postDelayed(new ShareTask(this, false), 100);
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        rootView.postDelayed(new ShareTask(this, true), 100);
    }

    /**
     * Builds the fragment through the router with the same keys that initData reads; the router's
     * navigation returns the fragment instance, which is cast here.
     */
    public static NewsDetailFragment newInstance(ArticleDetailResult article, String channelId) {
        return (NewsDetailFragment) ARouter.getInstance()
                .build("/news/NewsDetailFragment")
                .withParcelable("article_detail_result", article)
                .withString("channelId",channelId)
                .navigation();
    }


    /**
     * 点击阅读
     */
    @Override
    public void jsBridgeReadNewsDetailByVoice(final Function1<Integer, Unit> callback) {
        super.jsBridgeReadNewsDetailByVoice(callback);
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).jsBridgeReadNewsDetailByVoice(callback);
        }
    }

    /**
     * 判断分享时候需要海报
     */
    @Override
    public void jsBridgeShareNeedPoster(Function1<Boolean, Unit> callback) {
        // Only forwards; when the host is not a NewsDetailActivity the callback is not invoked
        // here.
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).jsBridgeShareNeedPoster(callback);
        }

    }

    /**
     * 分享海报
     */
    @Override
    public void jsBridgeSharePoster() {
        super.jsBridgeSharePoster();
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).jsBridgeSharePoster();
        }
    }

    /**
     * 单独分享
     */
    @Override
    public void jsBridgeSingleShare(ShareInfo s9ShareInfoMap, SHARE_MEDIA shareMedia) {
        super.jsBridgeSingleShare(s9ShareInfoMap, shareMedia);
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).jsBridgeSingleShare(s9ShareInfoMap, shareMedia);
        }
    }

    /**
     * 复制链接
     */
    @Override
    public String jsBridgeCopyShareUrl() {
        // Copies the host's share URL to the clipboard, shows a toast, tells ShareManager and
        // returns the URL. It returns null when the host is not a NewsDetailActivity or has no
        // share info.
        if (activity instanceof NewsDetailActivity) {
            ShareInfo newsDetailShareInfo = ((NewsDetailActivity) activity).getNewsDetailShareInfo();
            if (newsDetailShareInfo == null) {
                return null;
            }
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", newsDetailShareInfo.getShareUrl()));
            ToastUtils2.show(activity.getString(com.dravator.basic.core.R.string.copied));
            ShareManager.getInstance().onShareUrlCopied(newsDetailShareInfo);
            return newsDetailShareInfo.getShareUrl();
        } else {
            return null;
        }
    }

    /**
     * 更新浏览量
     */
    @Override
    public void jsBridgeUpdateVisitCount(String contentId, int contentType) {
        super.jsBridgeUpdateVisitCount(contentId, contentType);
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).jsBridgeUpdateVisitCount(contentId, contentType);
        }
    }

    /**
     * 隐藏标题栏
     */
    @Override
    public void hideTitleBar(boolean hide) {
        // Also reached from applyUrlParams through the hideTopView flag, so the host activity
        // follows the URL too.
        super.hideTitleBar(hide);
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).hideTitleBar(hide);
        }
    }
}
