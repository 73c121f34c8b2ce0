package helper;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.news.detail.NewsDetailActivity;

import java.util.ArrayList;

import common.NewsListCache;
import java.util.List;

/** Opens the app's pages by route path. */
public final class NewsJumpHelper {
    private NewsJumpHelper() {
    }

    /** The fragment that a route names. */
    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /** The fragment of a route with its arguments; a blank page where this source has no class for the route. */
    public static Fragment startFragment(String path, Bundle bundle) {
        Object fragment = ARouter.getInstance().build(path).with(bundle).navigation();
        return fragment instanceof Fragment ? (Fragment) fragment : new Fragment();
    }

    public static void startActivityForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /** The route of a path (its destination class, for an intent of one's own). */
    public static RouteMeta getRouteMeta(String path, Bundle bundle) {
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        LogisticsCenter.completion(postcard);
        return postcard;
    }

    public static RouteMeta getLoginRouteMeta(Bundle bundle) {
        return getRouteMeta("/me/loginByPhone", bundle);
    }

    /** Opens the login page. */
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/me/loginByPhone").navigation(context);
    }

    /** Opens a link in the app's web page (/main/url). */
    public static void openWebPage(Context context, String url) {
        ARouter.getInstance().build("/main/url").withString("web_url", url).navigation(context);
    }

    /** Opens a news item's detail page: the article screen with the item. */
    public static void openNews(Context context, NewsItemBean item) {
        jumpToNews(context, item, null);
    }

    /** A media account's content: its detail page, as a news item of its type. */
    public static void openMediaContent(Context context, String id, int contentType, String listpattern, String title) {
        NewsItemBean item = new NewsItemBean(id, contentType);
        item.setTitle(title);
        if (listpattern != null) item.setListpattern(Integer.parseInt(listpattern));
        openNews(context, item);
    }

    public static void jump(Context context, String id, int contentType, int listpattern, String title) {
        openMediaContent(context, id, contentType, String.valueOf(listpattern), title);
    }

    public static void openNewsDetail(Context context, NewsItemBean item) {
        openNews(context, item);
    }

    /** A link from a page: in the app's web page. */
    public static void openUrl(Context context, String url) {
        openWebPage(context, url);
    }

    /** Opens a link in the app's web page; a channel alias opens that channel's link page. */
    public static void openLink(Context context, String url, String title, String channelAlias) {
        ARouter.getInstance().build("/main/url").withString("web_url", url).withString("title", title)
                .withString("channelAlias", channelAlias).navigation(context);
    }

    /** Opens a news item's detail page from the given channel's list. */
    public static void openNews(Context context, NewsItemBean item, AudioBean bean, ChannelBean channel) {
        openNews(context, item, bean, channel == null ? null : channel.getId(), channel == null ? null : channel.getName());
    }

    /** As openNews. */
    public static void openNewsWithChannel(Context context, NewsItemBean item, AudioBean bean, String channelId, String channelName) {
        openNews(context, item, bean, channelId, channelName);
    }

    /** Opens a news item's detail page, telling it the channel it was opened from (bean's, if any). */
    public static void jumpToNews(Context context, NewsItemBean item, AudioBean bean) {
        openNews(context, item, bean, bean == null ? null : bean.getChannelId(), null);
    }

    /** Opens a news item's detail page, telling it the channel (id and name) that the list was opened from. */
    public static void openNews(Context context, NewsItemBean item, AudioBean bean, String channelId, String channelName) {
        Intent intent = new Intent(context, NewsDetailActivity.class).putExtra(NewsDetailActivity.NEWS_ITEM, item)
                .putExtra("channelId", channelId).putExtra("channelName", channelName);
        // as ARouter does for a context that is no activity
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a news item's detail page from a page that names where the user came from (for the larger program's reports). */
    public static void jump(Context context, NewsItemBean item, AudioBean bean, String jumpSource, String jumpSourceId) {
        jumpToNews(context, item, bean);
    }

    /** A list's tapped item (of the list's items) in its detail page. */
    public static void openNewsItem(View view, Context context, List<NewsItemBean> list, NewsItemBean item, AudioBean bean,
                                    String channelId, String channelName) {
        openNews(context, item, bean, channelId, channelName);
    }

    /** An item's comments: on its detail page. */
    public static void toComment(Context context, NewsItemBean item) {
        openNews(context, item);
    }

    /** Opens the short-video pager over the list (its type 2: that list alone) at position (the list goes through NewsListCache). */
    public static void openShortVideo(ArrayList<NewsItemBean> list, int position, String channelId, String channelAlias) {
        NewsListCache.INSTANCE.setNewsList(list);
        ARouter.getInstance().build("/main/ShortVideoDetailActivity").withInt("mPosition", position)
                .withString("channelId", channelId).withInt("shortVideoType", 2).navigation();
    }

    /** A pop-up ad's tap: its link in the app's web page. */
    public static void openPop(Context context, PopDataBean bean) {
        openWebPage(context, bean.getLinkUrl());
    }

    /** Opens search from a main tab's top bar in the tab's channels, with the key shown in its search box (home tabs search the news). */
    public static void jumpToSearch(FootListBean foot, int index, boolean isHomeNews, String key) {
        ARouter.getInstance().build("/main/searchActivity").withString("search_key", key)
                .withString("channelId", foot.getChannelId()).withBoolean("is_home_news", isHomeNews).navigation();
    }

    /** A topic card's content item at position, opened from the card's list (topic id and title for the larger program's list page). */
    public static void openTopicContentList(List<NewsItemBean> list, int position, String topicId, String topicTitle) {
        jumpToNews(BaseApplication.instance(), list.get(position), null);
    }

    /** A topic channel's grid entry at position (topic id and name for the larger program's channel list page). */
    public static void openChannelNewsList(List<NewsItemBean> list, int position, String topicId, String topicName) {
        openTopicContentList(list, position, topicId, topicName);
    }

    /** A channel by its code, in the channel page that takes one. */
    public static void jumpToChannel(Context context, String channelCode) {
        ARouter.getInstance().build("/main/InnerModule46ChannelActivity").withString("channelCode", channelCode).navigation(context);
    }

    /** A channel by its alias (its code), in the channel page that takes one. */
    public static void openChannel(Context context, ChannelBean channel) {
        jumpToChannel(context, channel.getAlias());
    }

    /** A card's photo: its channel (resource type 1) or its link (4). */
    public static void jumpToCardBean(Context context, PhotoCarouselCardBean bean) {
        if (bean.getResourceType() == 1) jumpToChannel(context, bean.getChannelCode());
        else if (bean.getResourceType() == 4) jumpToUrl(context, bean.getChannelUrl());
    }

    public static void jumpToUrl(Context context, String url) {
        openWebPage(context, url);
    }

    /** The leader page, which reads LEADER_DATA and CHANNEL_DATA. */
    public static String getLeaderDetailPath() {
        return "/main/LeaderDetailActivity";
    }

    /** A card's photo: what it stands for (its channel or link). */
    public static void openPhotoCarousel(Context context, PhotoCarouselCardBean bean) {
        jumpToCardBean(context, bean);
    }

    /** The media content's page. */
    public static void openMediaDetail(MediaBean bean) {
        if (bean != null) {
            openMediaContent(BaseApplication.instance(), bean.getId(), bean.getContentType(), null, bean.getTitle());
        }
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
