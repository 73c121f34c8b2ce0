/*
 * Registers the routes of the "news" group: the news flash activity and seven detail fragments,
 * keyed by path. Some entries carry a map from parameter name to ARouter's type code, which tells
 * ARouter how to put each named value into the extras. Entries with null declare no parameters.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.news.detail.NewsFlashActivity
import com.dravator.basic.news.fragment.NewsDetailFragment
import com.dravator.basic.news.fragment.PhotoDetailFragment
import com.dravator.basic.news.fragment.SurveyDetailFragment
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment
import com.dravator.basic.news.fragment.TopicDetailWithoutChannelFragment
import com.dravator.basic.news.fragment.VoteDetailFragment
import com.dravator.basic.news.fragment.WebLiveDetailFragment

class `ARouter$$Group$$news` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is skipped.
        if (map == null) return
        // NewsFlashActivity declares three parameters: styleCard with code 10, and routeExtra and
        // channelCode with code 8.
        map.put("/news/NewsFlashActivity", RouteMeta.build(RouteType.ACTIVITY, NewsFlashActivity::class.java, "/news/newsflashactivity", "news", hashMapOf("styleCard" to 10, "routeExtra" to 8, "channelCode" to 8), -1, -2147483648));
        map.put("/news/NewsDetailFragment", RouteMeta.build(RouteType.FRAGMENT, NewsDetailFragment::class.java, "/news/newsdetailfragment", "news", null, -1, -2147483648));
        map.put("/news/PhotoDetailFragment", RouteMeta.build(RouteType.FRAGMENT, PhotoDetailFragment::class.java, "/news/photodetailfragment", "news", null, -1, -2147483648));
        map.put("/news/SurveyDetailFragment", RouteMeta.build(RouteType.FRAGMENT, SurveyDetailFragment::class.java, "/news/surveydetailfragment", "news", null, -1, -2147483648));
        // Both topic routes declare topicDetail and topicDetailJson with code 10. The fragment
        // without a channel also declares its source channel id and name and eerdsBx, while this
        // one declares jumpSource and jumpSourceId.
        map.put("/news/TopicDetailWithChannel2Fragment", RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithChannel2Fragment::class.java, "/news/topicdetailwithchannel2fragment", "news", hashMapOf("topicDetail" to 10, "topicDetailJson" to 10, "jumpSource" to 8, "jumpSourceId" to 8), -1, -2147483648));
        map.put("/news/TopicDetailWithoutChannelFragment", RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithoutChannelFragment::class.java, "/news/topicdetailwithoutchannelfragment", "news", hashMapOf("fromChannelId" to 8, "fromChannelName" to 8, "topicDetail" to 10, "topicDetailJson" to 10, "eerdsBx" to 3), -1, -2147483648));
        map.put("/news/VoteDetailFragment", RouteMeta.build(RouteType.FRAGMENT, VoteDetailFragment::class.java, "/news/votedetailfragment", "news", null, -1, -2147483648));
        map.put("/news/WebLiveDetailFragment", RouteMeta.build(RouteType.FRAGMENT, WebLiveDetailFragment::class.java, "/news/weblivedetailfragment", "news", null, -1, -2147483648));
    }
}
