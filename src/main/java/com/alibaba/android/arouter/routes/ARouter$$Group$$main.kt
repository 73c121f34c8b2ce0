/*
 * Registers the activities and fragments of the "main" route group with ARouter by writing
 * RouteMeta entries into a map keyed by route string. The router hands its own table to loadInto,
 * and each put records six things: whether the target is an activity or a fragment, the class to
 * create, the lowercase path, the group name "main", an optional map of parameter keys to numeric
 * type codes, and the fixed priority -1 and extra value Integer.MIN_VALUE. The class keeps no
 * state. Its only effect is the entries it adds, and later lookups depend on the exact key strings
 * written below.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.main.activity.AQLeaderDetailActivity
import com.dravator.basic.main.activity.AlreadyPraiseVideoActivity
import com.dravator.basic.main.activity.BasicFunctionsActivity
import com.dravator.basic.main.activity.ClassifySearchActivity
import com.dravator.basic.main.activity.DGServiceSearchActivity
import com.dravator.basic.main.activity.EerDuoSiSearchActivity
import com.dravator.basic.main.activity.ElderEditionMainActivity
import com.dravator.basic.main.activity.FlyCardActivity
import com.dravator.basic.main.activity.InnerModule46ChannelActivity
import com.dravator.basic.main.activity.InstitutionsActivity
import com.dravator.basic.main.activity.JYQHElderEditionMainActivity
import com.dravator.basic.main.activity.LabelNewsActivity
import com.dravator.basic.main.activity.LeaderDetailActivity
import com.dravator.basic.main.activity.LeaderListActivity
import com.dravator.basic.main.activity.LeaderMoreActivity
import com.dravator.basic.main.activity.LiveReportActivity
import com.dravator.basic.main.activity.LocalSearchActivity
import com.dravator.basic.main.activity.MASRadioActivity
import com.dravator.basic.main.activity.MainActivity
import com.dravator.basic.main.activity.NewsActivity
import com.dravator.basic.main.activity.ReadNewsActivity
import com.dravator.basic.main.activity.SearchActivity
import com.dravator.basic.main.activity.SearchAnQingActivity
import com.dravator.basic.main.activity.SearchHuiZhouActivity
import com.dravator.basic.main.activity.SelectChannelActivity
import com.dravator.basic.main.activity.SelectFirstActivity
import com.dravator.basic.main.activity.SelectLocationActivity
import com.dravator.basic.main.activity.SelectedNewsPaperActivity
import com.dravator.basic.main.activity.ServiceActivity
import com.dravator.basic.main.activity.ServiceManageActivity
import com.dravator.basic.main.activity.SmartRobotActivity
import com.dravator.basic.main.activity.StyleCardMoreActivity
import com.dravator.basic.main.activity.SubstationActivity
import com.dravator.basic.main.activity.SubstationDetailActivity
import com.dravator.basic.main.fragment.BeiHaiMinshengFragment
import com.dravator.basic.main.fragment.ChildChannelFragment
import com.dravator.basic.main.fragment.ChildChannelJiaYuanFragment
import com.dravator.basic.main.fragment.EmptyChannelFragment
import com.dravator.basic.main.fragment.LeaderListNthhFragment
import com.dravator.basic.main.fragment.LeaderListStyle4Fragment
import com.dravator.basic.main.fragment.LeaderParentFragment
import com.dravator.basic.main.fragment.LiveFullscreenFragment
import com.dravator.basic.main.fragment.MainAQFragment
import com.dravator.basic.main.fragment.MainAiYiWuFragment
import com.dravator.basic.main.fragment.MainBSGCFragment
import com.dravator.basic.main.fragment.MainBeiHaiFragment
import com.dravator.basic.main.fragment.MainCQLJFragment
import com.dravator.basic.main.fragment.MainCanKaoFragment
import com.dravator.basic.main.fragment.MainCollapseFragment
import com.dravator.basic.main.fragment.MainDGFragment
import com.dravator.basic.main.fragment.MainEerDuoSiFragment
import com.dravator.basic.main.fragment.MainFNBFragment
import com.dravator.basic.main.fragment.MainFragment
import com.dravator.basic.main.fragment.MainGSHFragment
import com.dravator.basic.main.fragment.MainHLWDFragment
import com.dravator.basic.main.fragment.MainHouJieFragment
import com.dravator.basic.main.fragment.MainHuiZhouFragment
import com.dravator.basic.main.fragment.MainJNHFragment
import com.dravator.basic.main.fragment.MainJXNMFragment
import com.dravator.basic.main.fragment.MainJXXW2Fragment
import com.dravator.basic.main.fragment.MainJXXWFragment
import com.dravator.basic.main.fragment.MainJYQHFragment
import com.dravator.basic.main.fragment.MainJiaXiuFragment
import com.dravator.basic.main.fragment.MainMASFragment
import com.dravator.basic.main.fragment.MainNMZXFragment
import com.dravator.basic.main.fragment.MainNTHFragment
import com.dravator.basic.main.fragment.MainNewsBeiHaiFragment
import com.dravator.basic.main.fragment.MainNewsHuiZhouFragment
import com.dravator.basic.main.fragment.MainNewsQinLaiFragment
import com.dravator.basic.main.fragment.MainPZHFragment
import com.dravator.basic.main.fragment.MainQinLaiFragment
import com.dravator.basic.main.fragment.MainSGY2Fragment
import com.dravator.basic.main.fragment.MainSGY3Fragment
import com.dravator.basic.main.fragment.MainSGYFragment
import com.dravator.basic.main.fragment.MainSHSJFragment
import com.dravator.basic.main.fragment.MainSanMenFragment
import com.dravator.basic.main.fragment.MainWAXCFragment
import com.dravator.basic.main.fragment.MainWDXCFragment
import com.dravator.basic.main.fragment.MainZJJFragment
import com.dravator.basic.main.fragment.MainZZGYFragment
import com.dravator.basic.main.fragment.MainZhuoZhouFragment
import com.dravator.basic.main.fragment.NewsShortVideoFragment
import com.dravator.basic.main.fragment.NuanRongRongFragment
import com.dravator.basic.main.fragment.ReadNewsFragment
import com.dravator.basic.main.fragment.ServiceContentFragment
import com.dravator.basic.main.fragment.ServiceListFragment
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.basic.main.fragment.VerticalShortVideoFragment
import com.dravator.basic.main.guide.GuideActivity
import com.dravator.basic.main.guide.SplashActivity
import com.dravator.basic.main.guide.TbsReaderActivity
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity
import com.dravator.basic.main.shortvideo.ShortVideoFullscreenFragment
import com.dravator.basic.main.shortvideo.ShortVideoListFragment
import com.dravator.basic.main.shortvideo.ShortVideoSingleDetailActivity

import fragments.DGServiceFragment
import fragments.GovernmentServiceFragment
import fragments.HJServiceListFragment
import fragments.LeaderHomeNthhFragment
import fragments.LeaderNewsContentFragment
import fragments.LeaderParentFragment2
import fragments.LiveExplorationShopFragment
import fragments.ServiceOtherLinkFragment
import fragments.ServiceRecommendFragment
import fragments.SixShuangFragment
import fragments.SjServiceFragment
import fragments.SubstationDetailFragment
import fragments.SubstationFragment
import fragments.VideoLiveListFragment

import search.SearchProgramFragment

/**
 * Implements IRouteGroup, so the router can load these routes through that interface without
 * naming this class. It has no fields and no constructor parameters, so every instance fills a map
 * identically.
 */
class `ARouter$$Group$$main` : IRouteGroup {
    /**
     * atlas is the caller's path-to-RouteMeta table and is the only thing this method writes. Each
     * indexed assignment replaces any entry already under the same key, so calling loadInto twice
     * on one map leaves the same contents as calling it once. Every key starts with "/main/" and
     * every entry passes "main" as its group, so the path prefix and the group argument stay in
     * agreement.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // With a null atlas, let is never entered, so the method returns normally without
        // registering any route and without throwing. A caller that passes null gets no routes and
        // no error.
        atlas?.let {
            // Each key keeps its mixed case, while the path stored inside the RouteMeta is the
            // lowercase form of the same string. For example, key "/main/AQLeaderDetailActivity"
            // stores path "/main/aqleaderdetailactivity". Lookups in this map go by key, so
            // callers must match the key's casing exactly. A null fourth argument means the route
            // declares no injectable parameter keys.
            it["/main/AQLeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, AQLeaderDetailActivity::class.java, "/main/aqleaderdetailactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/AlreadyPraiseVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, AlreadyPraiseVideoActivity::class.java, "/main/alreadypraisevideoactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/BasicFunctionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, BasicFunctionsActivity::class.java, "/main/basicfunctionsactivity", "main", null, -1, Integer.MIN_VALUE)
            // RouteType.FRAGMENT, not ACTIVITY, so the router builds an instance of this class
            // instead of starting it as a screen. Apart from the type and class, the entry has the
            // same shape as the activity routes above.
            it["/main/BeiHaiMinshengFragment"] = RouteMeta.build(RouteType.FRAGMENT, BeiHaiMinshengFragment::class.java, "/main/beihaiminshengfragment", "main", null, -1, Integer.MIN_VALUE)
            // DGServiceFragment comes from the top-level fragments package, not
            // com.dravator.basic.main.fragment. The route string says nothing about a class's
            // package, so moving such a class only touches its import, while the key callers use
            // stays the same.
            it["/main/DGServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, DGServiceFragment::class.java, "/main/dgservicefragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/DGServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, DGServiceSearchActivity::class.java, "/main/dgservicesearchactivity", "main", null, -1, Integer.MIN_VALUE)
            // The fourth argument maps each parameter key the target accepts to a numeric type
            // code. A key keeps the same code on every route in this group: "search_key" always
            // has the same code, and so does "is_home_news". If the type of a received value
            // changes, its code has to change on every route that lists that key.
            it["/main/EerDuoSiSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, EerDuoSiSearchActivity::class.java, "/main/eerduosisearchactivity", "main", mapOf(
                    "search_key" to Integer.valueOf(8), "is_home_news" to Integer.valueOf(0), "type" to Integer.valueOf(3), "toolType" to Integer.valueOf(8), "channelId" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            it["/main/ElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, ElderEditionMainActivity::class.java, "/main/eldereditionmainactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/EmptyChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, EmptyChannelFragment::class.java, "/main/emptychannelfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/FlyCardActivity"] = RouteMeta.build(RouteType.ACTIVITY, FlyCardActivity::class.java, "/main/flycardactivity", "main", null, -1, Integer.MIN_VALUE)
            // "tabName" is this route's only key, as it is on HJServiceListFragment and
            // SjServiceFragment, with the same code each time. serviceListFragment further down
            // pairs it with "serviceTitle".
            it["/main/GovernmentServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, GovernmentServiceFragment::class.java, "/main/governmentservicefragment", "main", mapOf("tabName" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            // Key and class disagree here: the path says GovernmentServiceSearchActivity but the
            // target is LocalSearchActivity. Searching the code for the class name will not find
            // this route string, and renaming the class leaves the path unchanged.
            it["/main/GovernmentServiceSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, LocalSearchActivity::class.java, "/main/governmentservicesearchactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/GuideActivity"] = RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/main/guideactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/HJServiceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, HJServiceListFragment::class.java, "/main/hjservicelistfragment", "main", mapOf("tabName" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            // "channelCode" carries the same code here as on NewsActivity and MasRadioActivity,
            // where it appears alongside "channel", "channelName" and "channelId".
            it["/main/InnerModule46ChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, InnerModule46ChannelActivity::class.java, "/main/innermodule46channelactivity", "main", mapOf("channelCode" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            it["/main/JYQHElderEditionMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, JYQHElderEditionMainActivity::class.java, "/main/jyqheldereditionmainactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LabelNewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, LabelNewsActivity::class.java, "/main/labelnewsactivity", "main", mapOf("KEY_NEWS_LABEL" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            it["/main/LeaderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderDetailActivity::class.java, "/main/leaderdetailactivity", "main", null, -1, Integer.MIN_VALUE)
            // "/main/LeaderFragment" opens LeaderParentFragment from the main fragment package.
            // "/main/LeaderParentFragment" further down opens LeaderParentFragment2 from the
            // fragments package, so the path that looks like this class's name actually reaches a
            // different class.
            it["/main/LeaderFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment::class.java, "/main/leaderfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LeaderHomeNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderHomeNthhFragment::class.java, "/main/leaderhomenthhfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LeaderListActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderListActivity::class.java, "/main/leaderlistactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LeaderListNthhFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListNthhFragment::class.java, "/main/leaderlistnthhfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LeaderListStyle4Fragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderListStyle4Fragment::class.java, "/main/leaderliststyle4fragment", "main", null, -1, Integer.MIN_VALUE)
            // "title" has the same code here as on LiveReportActivity and the "/main/url" route,
            // the three routes that declare that key.
            it["/main/LeaderMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, LeaderMoreActivity::class.java, "/main/leadermoreactivity", "main", mapOf("title" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            it["/main/LeaderNewsContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderNewsContentFragment::class.java, "/main/leadernewscontentfragment", "main", null, -1, Integer.MIN_VALUE)
            // A caller using this key gets LeaderParentFragment2, not the LeaderParentFragment
            // whose simple name matches the path. That class is reached only through
            // "/main/LeaderFragment".
            it["/main/LeaderParentFragment"] = RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment2::class.java, "/main/leaderparentfragment", "main", null, -1, Integer.MIN_VALUE)
            // No key in this group spells UrlChannelFragment, so "/main/LinkChannelFragment" is
            // the only route to that class here. UrlChannelOrdosBroadcastFragment is a separate
            // class with its own route.
            it["/main/LinkChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelFragment::class.java, "/main/linkchannelfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/LiveExplorationShopFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveExplorationShopFragment::class.java, "/main/liveexplorationshopfragment", "main", null, -1, Integer.MIN_VALUE)
            // "channel" uses code 10, unlike the code 8 on "channelName", "channelId" and
            // "channelCode". Every "channel" key in this group carries 10, and so do structured
            // keys such as newsItemBean, styleCardBean, webBean and lastPeriod.
            it["/main/LiveFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, LiveFullscreenFragment::class.java, "/main/livefullscreenfragment", "main", mapOf("channel" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            // Four keys are declared here. "contentId" and "contentType" appear with the same two
            // codes on shortVideoSingleDetail, so both targets take their content identifier and
            // content type under identical names and types.
            it["/main/LiveReportActivity"] = RouteMeta.build(RouteType.ACTIVITY, LiveReportActivity::class.java, "/main/livereportactivity", "main", mapOf(
                    "contentId" to Integer.valueOf(8), "title" to Integer.valueOf(8), "mediaId" to Integer.valueOf(8), "contentType" to Integer.valueOf(3)
            ), -1, Integer.MIN_VALUE)
            // From here through MainZhuoZhouFragment, each key is "/main/" plus the class's simple
            // name, and each has a null parameter map. None of these fragments declares any
            // injectable keys through its route.
            it["/main/MainAQFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainAQFragment::class.java, "/main/mainaqfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainBSGCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBSGCFragment::class.java, "/main/mainbsgcfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainBeiHaiFragment::class.java, "/main/mainbeihaifragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainCQLJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCQLJFragment::class.java, "/main/maincqljfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainCanKaoFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCanKaoFragment::class.java, "/main/maincankaofragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainCollapseFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainCollapseFragment::class.java, "/main/maincollapsefragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainDGFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainDGFragment::class.java, "/main/maindgfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainEerDuoSiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainEerDuoSiFragment::class.java, "/main/maineerduosifragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainFNBFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainFNBFragment::class.java, "/main/mainfnbfragment", "main", null, -1, Integer.MIN_VALUE)
            // "/main/MainFragment" is distinct from "/main/main", which opens MainActivity. The
            // two differ only in the case and suffix of the last segment, so the exact string
            // decides which target is built.
            it["/main/MainFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainFragment::class.java, "/main/mainfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainGSHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainGSHFragment::class.java, "/main/maingshfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainHLWDFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHLWDFragment::class.java, "/main/mainhlwdfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainHouJieFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHouJieFragment::class.java, "/main/mainhoujiefragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainHuiZhouFragment::class.java, "/main/mainhuizhoufragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJNHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJNHFragment::class.java, "/main/mainjnhfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJXNMFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXNMFragment::class.java, "/main/mainjxnmfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJXXW2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXXW2Fragment::class.java, "/main/mainjxxw2fragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJXXWFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJXXWFragment::class.java, "/main/mainjxxwfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJYQHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJYQHFragment::class.java, "/main/mainjyqhfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainJiaXiuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainJiaXiuFragment::class.java, "/main/mainjiaxiufragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainMASFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainMASFragment::class.java, "/main/mainmasfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainNMZXFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNMZXFragment::class.java, "/main/mainnmzxfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainNTHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNTHFragment::class.java, "/main/mainnthfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainNewsBeiHaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsBeiHaiFragment::class.java, "/main/mainnewsbeihaifragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainNewsHuiZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsHuiZhouFragment::class.java, "/main/mainnewshuizhoufragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainNewsQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainNewsQinLaiFragment::class.java, "/main/mainnewsqinlaifragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainPZHFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainPZHFragment::class.java, "/main/mainpzhfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainQinLaiFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainQinLaiFragment::class.java, "/main/mainqinlaifragment", "main", null, -1, Integer.MIN_VALUE)
            // MainSGY2Fragment, MainSGY3Fragment and MainSGYFragment are separate classes under
            // separate keys; the numbered keys do not fall back to the plain one.
            it["/main/MainSGY2Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY2Fragment::class.java, "/main/mainsgy2fragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainSGY3Fragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGY3Fragment::class.java, "/main/mainsgy3fragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainSGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSGYFragment::class.java, "/main/mainsgyfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainSHSJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSHSJFragment::class.java, "/main/mainshsjfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainSanMenFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainSanMenFragment::class.java, "/main/mainsanmenfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainWAXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWAXCFragment::class.java, "/main/mainwaxcfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainWDXCFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainWDXCFragment::class.java, "/main/mainwdxcfragment", "main", null, -1, Integer.MIN_VALUE)
            // An exception in this block: key "/main/MainYiWuFragment" resolves to
            // MainAiYiWuFragment. Deriving the path from the class name would give
            // "/main/MainAiYiWuFragment", which has no entry here.
            it["/main/MainYiWuFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainAiYiWuFragment::class.java, "/main/mainyiwufragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainZJJFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZJJFragment::class.java, "/main/mainzjjfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainZZGYFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZZGYFragment::class.java, "/main/mainzzgyfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/MainZhuoZhouFragment"] = RouteMeta.build(RouteType.FRAGMENT, MainZhuoZhouFragment::class.java, "/main/mainzhuozhoufragment", "main", null, -1, Integer.MIN_VALUE)
            // The key spells "MasRadioActivity" while the class is MASRadioActivity. The stored
            // path is the lowercase "/main/masradioactivity". Its parameter map matches
            // NewsActivity's key for key and code for code.
            it["/main/MasRadioActivity"] = RouteMeta.build(RouteType.ACTIVITY, MASRadioActivity::class.java, "/main/masradioactivity", "main", mapOf(
                    "channel" to Integer.valueOf(10), "channelName" to Integer.valueOf(8), "channelId" to Integer.valueOf(8), "channelCode" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            it["/main/NewsActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewsActivity::class.java, "/main/newsactivity", "main", mapOf(
                    "channel" to Integer.valueOf(10), "channelName" to Integer.valueOf(8), "channelId" to Integer.valueOf(8), "channelCode" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            // NewsShortVideoFragment and VerticalShortVideoFragment live in the main fragment
            // package. The other short-video classes come from the shortvideo package, but all of
            // them are registered in this group alike.
            it["/main/NewsShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, NewsShortVideoFragment::class.java, "/main/newsshortvideofragment", "main", null, -1, Integer.MIN_VALUE)
            // SearchAnQingActivity and SearchHuiZhouActivity declare the same six keys: the five
            // of "/main/searchActivity" plus "pageType", which has the same code as "type".
            it["/main/SearchAnQingActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchAnQingActivity::class.java, "/main/searchanqingactivity", "main", mapOf(
                    "pageType" to Integer.valueOf(3), "search_key" to Integer.valueOf(8), "is_home_news" to Integer.valueOf(0), "type" to Integer.valueOf(3), "toolType" to Integer.valueOf(8), "channelId" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            it["/main/SearchHuiZhouActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchHuiZhouActivity::class.java, "/main/searchhuizhouactivity", "main", mapOf(
                    "pageType" to Integer.valueOf(3), "search_key" to Integer.valueOf(8), "is_home_news" to Integer.valueOf(0), "type" to Integer.valueOf(3), "toolType" to Integer.valueOf(8), "channelId" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            // SearchProgramFragment is imported from the search package. Only that import ties
            // this route to the package, and the key follows the usual "/main/" plus simple-name
            // pattern.
            it["/main/SearchProgramFragment"] = RouteMeta.build(RouteType.FRAGMENT, SearchProgramFragment::class.java, "/main/searchprogramfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SelectFirstActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectFirstActivity::class.java, "/main/selectfirstactivity", "main", null, -1, Integer.MIN_VALUE)
            // "openList" is the only key on this route and uses code 0, the same code as
            // "is_home_news" and "getHtmlTitle".
            it["/main/SelectedNewsPaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectedNewsPaperActivity::class.java, "/main/selectednewspaperactivity", "main", mapOf("openList" to Integer.valueOf(0)), -1, Integer.MIN_VALUE)
            it["/main/ServiceContentFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceContentFragment::class.java, "/main/servicecontentfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/ServiceManageActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceManageActivity::class.java, "/main/servicemanageactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/ServiceRecommendFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceRecommendFragment::class.java, "/main/servicerecommendfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/ShortVideoChannelHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoChannelHomeActivity::class.java, "/main/shortvideochannelhomeactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/ShortVideoDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity::class.java, "/main/shortvideodetailactivity", "main", null, -1, Integer.MIN_VALUE)
            // ShortVideoFullscreenFragment takes only "channel", like LiveFullscreenFragment. Both
            // fullscreen fragments therefore expect the same argument under the same key and code.
            it["/main/ShortVideoFullscreenFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoFullscreenFragment::class.java, "/main/shortvideofullscreenfragment", "main", mapOf("channel" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            it["/main/ShortVideoListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ShortVideoListFragment::class.java, "/main/shortvideolistfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SixShuangFragment"] = RouteMeta.build(RouteType.FRAGMENT, SixShuangFragment::class.java, "/main/sixshuangfragment", "main", null, -1, Integer.MIN_VALUE)
            // SjServiceFragment and HJServiceListFragment both come from the fragments package,
            // and each takes "tabName" alone.
            it["/main/SjServiceFragment"] = RouteMeta.build(RouteType.FRAGMENT, SjServiceFragment::class.java, "/main/sjservicefragment", "main", mapOf("tabName" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            it["/main/SmartRobotActivity"] = RouteMeta.build(RouteType.ACTIVITY, SmartRobotActivity::class.java, "/main/smartrobotactivity", "main", null, -1, Integer.MIN_VALUE)
            // The splash and guide routes carry no parameters. As with every entry here,
            // RouteType.ACTIVITY only tells the router how to open the target; it does not decide
            // when the screen is shown.
            it["/main/SplashActivity"] = RouteMeta.build(RouteType.ACTIVITY, SplashActivity::class.java, "/main/splashactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SubstationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationActivity::class.java, "/main/substationactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SubstationDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubstationDetailActivity::class.java, "/main/substationdetailactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SubstationDetailFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubstationDetailFragment::class.java, "/main/substationdetailfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/SubstationFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubstationFragment::class.java, "/main/substationfragment", "main", null, -1, Integer.MIN_VALUE)
            // The key ends in "TbsReaderurl", with a lowercase "url", and the class is
            // TbsReaderActivity. Its stored path is "/main/tbsreaderurl", and "officeUrl" is its
            // only declared key.
            it["/main/TbsReaderurl"] = RouteMeta.build(RouteType.ACTIVITY, TbsReaderActivity::class.java, "/main/tbsreaderurl", "main", mapOf("officeUrl" to Integer.valueOf(8)), -1, Integer.MIN_VALUE)
            it["/main/UrlChannelOrdosBroadcastFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlChannelOrdosBroadcastFragment::class.java, "/main/urlchannelordosbroadcastfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/UrlFragment"] = RouteMeta.build(RouteType.FRAGMENT, UrlFragment::class.java, "/main/urlfragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/VerticalShortVideoFragment"] = RouteMeta.build(RouteType.FRAGMENT, VerticalShortVideoFragment::class.java, "/main/verticalshortvideofragment", "main", null, -1, Integer.MIN_VALUE)
            it["/main/VideoLiveListFragment"] = RouteMeta.build(RouteType.FRAGMENT, VideoLiveListFragment::class.java, "/main/videolivelistfragment", "main", null, -1, Integer.MIN_VALUE)
            // From here on, keys either add a second segment such as "activity" or "fragment" or
            // start their last segment in lowercase. They sort after the capitalised keys, yet
            // still pass "main" as the group.
            it["/main/activity/InstitutionsActivity"] = RouteMeta.build(RouteType.ACTIVITY, InstitutionsActivity::class.java, "/main/activity/institutionsactivity", "main", null, -1, Integer.MIN_VALUE)
            // "newsItemBean" is this route's only key and carries code 10, the code used in this
            // group for "channel" and the bean-named keys.
            it["/main/activity/ServiceActivity"] = RouteMeta.build(RouteType.ACTIVITY, ServiceActivity::class.java, "/main/activity/serviceactivity", "main", mapOf("newsItemBean" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            // This route sits under the "activity" segment but is a FRAGMENT route. The segment is
            // just part of the string; RouteType is what decides how the target is built.
            it["/main/activity/ServiceOtherLinkFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceOtherLinkFragment::class.java, "/main/activity/serviceotherlinkfragment", "main", null, -1, Integer.MIN_VALUE)
            // "/main/epaperActivity" opens ReadNewsActivity, and "/main/paperFragment" opens
            // ReadNewsFragment. Neither key contains its class name. "lastPeriod" carries code 10.
            it["/main/epaperActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReadNewsActivity::class.java, "/main/epaperactivity", "main", mapOf("lastPeriod" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            // The three routes under "/main/fragment/" each declare only "channel", with the same
            // code, so callers pass a channel to any of them the same way.
            it["/main/fragment/ChildChannelFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelFragment::class.java, "/main/fragment/childchannelfragment", "main", mapOf("channel" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            it["/main/fragment/ChildChannelJiaYuanFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChildChannelJiaYuanFragment::class.java, "/main/fragment/childchanneljiayuanfragment", "main", mapOf("channel" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            it["/main/fragment/NuanRongRongFragment"] = RouteMeta.build(RouteType.FRAGMENT, NuanRongRongFragment::class.java, "/main/fragment/nuanrongrongfragment", "main", mapOf("channel" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            // "/main/ljSearchActivity" opens ClassifySearchActivity. It declares only "search_key"
            // and "toolType" of the five keys used by the general search route, with the same
            // codes.
            it["/main/ljSearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, ClassifySearchActivity::class.java, "/main/ljsearchactivity", "main", mapOf(
                    "search_key" to Integer.valueOf(8), "toolType" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            // The shortest key in the group, "/main/main", opens MainActivity. Its stored path
            // equals the key because the key is already all lowercase.
            it["/main/main"] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/main/main", "main", null, -1, Integer.MIN_VALUE)
            it["/main/paperFragment"] = RouteMeta.build(RouteType.FRAGMENT, ReadNewsFragment::class.java, "/main/paperfragment", "main", null, -1, Integer.MIN_VALUE)
            // The general search route declares the same five keys and codes as
            // EerDuoSiSearchActivity. The AnQing and HuiZhou search routes add "pageType" on top
            // of these.
            it["/main/searchActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchActivity::class.java, "/main/searchactivity", "main", mapOf(
                    "search_key" to Integer.valueOf(8), "is_home_news" to Integer.valueOf(0), "type" to Integer.valueOf(3), "toolType" to Integer.valueOf(8), "channelId" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            it["/main/selectChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectChannelActivity::class.java, "/main/selectchannelactivity", "main", null, -1, Integer.MIN_VALUE)
            it["/main/selectLocationActivity"] = RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity::class.java, "/main/selectlocationactivity", "main", null, -1, Integer.MIN_VALUE)
            // "/main/serviceListFragment" is the only route pairing "tabName" with "serviceTitle".
            // Both carry the same code.
            it["/main/serviceListFragment"] = RouteMeta.build(RouteType.FRAGMENT, ServiceListFragment::class.java, "/main/servicelistfragment", "main", mapOf(
                    "tabName" to Integer.valueOf(8), "serviceTitle" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
            // The key drops the "Activity" suffix of ShortVideoSingleDetailActivity. Its two keys
            // match the content keys of LiveReportActivity.
            it["/main/shortVideoSingleDetail"] = RouteMeta.build(RouteType.ACTIVITY, ShortVideoSingleDetailActivity::class.java, "/main/shortvideosingledetail", "main", mapOf("contentId" to Integer.valueOf(8), "contentType" to Integer.valueOf(3)), -1, Integer.MIN_VALUE)
            // "styleCardBean" is the only key and carries code 10, like the other bean-named keys
            // in this group.
            it["/main/styleCardMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, StyleCardMoreActivity::class.java, "/main/stylecardmoreactivity", "main", mapOf("styleCardBean" to Integer.valueOf(10)), -1, Integer.MIN_VALUE)
            // The last entry: "/main/url" opens UrlActivity with five keys across codes 0, 8 and
            // 10. "title" has the same code as on LeaderMoreActivity and LiveReportActivity. After
            // this put, the let block ends and loadInto returns; the filled map is its only
            // output.
            it["/main/url"] = RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url", "main", mapOf(
                    "getHtmlTitle" to Integer.valueOf(0), "web_url" to Integer.valueOf(8), "webBean" to Integer.valueOf(10), "page_info" to Integer.valueOf(10), "title" to Integer.valueOf(8)
            ), -1, Integer.MIN_VALUE)
        }
    }
}
