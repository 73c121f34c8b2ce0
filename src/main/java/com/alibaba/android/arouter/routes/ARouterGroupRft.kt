/*
 * Fills the "rft" group's route table with fragment and activity targets, several of which take
 * named parameters. The call does its work only when the map is non-null, and each entry gets its
 * key in lowercase as the RouteMeta path and "rft" as the group. Parameter maps pair names with
 * integer type codes: "channel" carries code 10 wherever it appears, and "type" always carries 3.
 */
package com.alibaba.android.arouter.routes

import rft.RtfBroadcastFragment
import rft.RftListenerRadioMASFragment
import rft.RftProgramVodListHorFragment
import rft.RftEEDSFragment
import rft.RftAYWFragment
import rft.RftListenerRadioFragment
import rft.RftChatFragment
import rft.RftProgramCommentFragment

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.rft.activity.RftLiveDetailActivity
import com.dravator.basic.rft.activity.RftProgramMoreActivity
import com.dravator.basic.rft.activity.RftVodDetailActivity
import com.dravator.basic.rft.activity.RftVodDetailHaveCommentActivity
import com.dravator.basic.rft.activity.RftVodMoreActivity
import com.dravator.basic.rft.activity.RftWithOutLiveActivity
import com.dravator.basic.rft.activity.RtfBroadcastDetailActivity
import com.dravator.basic.rft.activity.RtfRadioVodDetailActivity
import com.dravator.basic.rft.fragment.EPGFragment
import com.dravator.basic.rft.fragment.RFTFragment
import com.dravator.basic.rft.fragment.RadioMASFragment
import com.dravator.basic.rft.fragment.RftProgramVodListFragment
import com.dravator.basic.rft.fragment.RftSearchFragment
import com.dravator.basic.rft.fragment.RftVodDetailHaveCommentFragment
import com.dravator.basic.rft.fragment.RftVodListFragment
import com.dravator.basic.rft.fragment.TVMASFragment

/**
 * Registers 23 "rft" routes whose targets come from two packages, rft and com.dravator.basic.rft.
 * Every key here is distinct, and because put replaces, a duplicate key would silently keep only
 * the later entry.
 */
class `ARouter$$Group$$rft` : IRouteGroup {
    /**
     * Writes straight into the caller's map and returns Unit, so the caller sees the routes only
     * through that same map object; nothing here checks for existing entries.
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        // EPGFragment takes no parameters, so null is passed in place of a parameter map.
        map.put("/rft/EPGFragment", RouteMeta.build(RouteType.FRAGMENT, EPGFragment::class.java, "/rft/epgfragment", "rft", null, -1, -2147483648));
        // The same channel-and-type map recurs on five later routes, but hashMapOf builds a
        // separate HashMap for each call, so editing this one changes no other route.
        map.put("/rft/RadioMASFragment", RouteMeta.build(RouteType.FRAGMENT, RadioMASFragment::class.java, "/rft/radiomasfragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        map.put("/rft/RftChatFragment", RouteMeta.build(RouteType.FRAGMENT, RftChatFragment::class.java, "/rft/rftchatfragment", "rft", null, -1, -2147483648));
        map.put("/rft/RftLiveDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RftLiveDetailActivity::class.java, "/rft/rftlivedetailactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftProgramCommentFragment", RouteMeta.build(RouteType.FRAGMENT, RftProgramCommentFragment::class.java, "/rft/rftprogramcommentfragment", "rft", null, -1, -2147483648));
        map.put("/rft/RftProgramMoreActivity", RouteMeta.build(RouteType.ACTIVITY, RftProgramMoreActivity::class.java, "/rft/rftprogrammoreactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftProgramVodListFragment", RouteMeta.build(RouteType.FRAGMENT, RftProgramVodListFragment::class.java, "/rft/rftprogramvodlistfragment", "rft", null, -1, -2147483648));
        map.put("/rft/RftProgramVodListHorFragment", RouteMeta.build(RouteType.FRAGMENT, RftProgramVodListHorFragment::class.java, "/rft/rftprogramvodlisthorfragment", "rft", null, -1, -2147483648));
        // The key spells Rft while the imported class is RtfRadioVodDetailActivity, and the
        // lowercase path follows the key, so only lookups using the Rft spelling reach this class.
        map.put("/rft/RftRadioVodDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RtfRadioVodDetailActivity::class.java, "/rft/rftradiovoddetailactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftVodDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RftVodDetailActivity::class.java, "/rft/rftvoddetailactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftVodDetailHaveCommentActivity", RouteMeta.build(RouteType.ACTIVITY, RftVodDetailHaveCommentActivity::class.java, "/rft/rftvoddetailhavecommentactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftVodDetailHaveCommentFragment", RouteMeta.build(RouteType.FRAGMENT, RftVodDetailHaveCommentFragment::class.java, "/rft/rftvoddetailhavecommentfragment", "rft", null, -1, -2147483648));
        map.put("/rft/RftVodListFragment", RouteMeta.build(RouteType.FRAGMENT, RftVodListFragment::class.java, "/rft/rftvodlistfragment", "rft", null, -1, -2147483648));
        map.put("/rft/RftVodMoreActivity", RouteMeta.build(RouteType.ACTIVITY, RftVodMoreActivity::class.java, "/rft/rftvodmoreactivity", "rft", null, -1, -2147483648));
        map.put("/rft/RftWithOutLiveActivity", RouteMeta.build(RouteType.ACTIVITY, RftWithOutLiveActivity::class.java, "/rft/rftwithoutliveactivity", "rft", null, -1, -2147483648));
        // Here the key keeps the class's Rtf spelling, unlike the radio VOD route above.
        map.put("/rft/RtfBroadcastDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RtfBroadcastDetailActivity::class.java, "/rft/rtfbroadcastdetailactivity", "rft", null, -1, -2147483648));
        // Declares channel alone; the type parameter used by its neighbours is absent from this
        // map.
        map.put("/rft/RtfBroadcastFragment", RouteMeta.build(RouteType.FRAGMENT, RtfBroadcastFragment::class.java, "/rft/rtfbroadcastfragment", "rft", hashMapOf("channel" to 10), -1, -2147483648));
        map.put("/rft/TVMASFragment", RouteMeta.build(RouteType.FRAGMENT, TVMASFragment::class.java, "/rft/tvmasfragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        // Keys that start with lowercase rft come after every capitalised key, following the ASCII
        // order used throughout; lookups do not depend on the order of the put calls.
        map.put("/rft/rftAYWFragment", RouteMeta.build(RouteType.FRAGMENT, RftAYWFragment::class.java, "/rft/rftaywfragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        map.put("/rft/rftEEDSFragment", RouteMeta.build(RouteType.FRAGMENT, RftEEDSFragment::class.java, "/rft/rfteedsfragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        map.put("/rft/rftFragment", RouteMeta.build(RouteType.FRAGMENT, RFTFragment::class.java, "/rft/rftfragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        map.put("/rft/rftListenerRadioFragment", RouteMeta.build(RouteType.FRAGMENT, RftListenerRadioFragment::class.java, "/rft/rftlistenerradiofragment", "rft", hashMapOf("channel" to 10, "type" to 3), -1, -2147483648));
        // Like RtfBroadcastFragment, this route declares channel only.
        map.put("/rft/rftListenerRadioMASFragment", RouteMeta.build(RouteType.FRAGMENT, RftListenerRadioMASFragment::class.java, "/rft/rftlistenerradiomasfragment", "rft", hashMapOf("channel" to 10), -1, -2147483648));
        // The key spells Serach, and its lowercase path follows it, while the target class is
        // RftSearchFragment, so a lookup spelt Search finds nothing; searchKey takes code 8, the
        // only name with that code in this group.
        map.put("/rft/rftSerachFragment", RouteMeta.build(RouteType.FRAGMENT, RftSearchFragment::class.java, "/rft/rftserachfragment", "rft", hashMapOf("searchKey" to 8, "type" to 3), -1, -2147483648));
    }
}
