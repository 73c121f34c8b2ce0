/*
 * Registers the routes of the "subscribe" group: four fragments, keyed by path. Three of them
 * declare parameter names with ARouter type codes used to fill the extras.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.subscribe.fragment.MediaLiveListFragment
import com.dravator.basic.subscribe.fragment.PaiFragment
import com.dravator.basic.subscribe.fragment.SubscribeFragment
import com.dravator.basic.subscribe.fragment.SubscribeNewsFragment

class `ARouter$$Group$$subscribe` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is skipped.
        if (map == null) return
        // The key says MediaLiveNewsListFragment but builds MediaLiveListFragment. It takes
        // extraValue and keyword, both with code 8.
        map.put("/subscribe/MediaLiveNewsListFragment", RouteMeta.build(RouteType.FRAGMENT, MediaLiveListFragment::class.java, "/subscribe/medialivenewslistfragment", "subscribe", hashMapOf("extraValue" to 8, "keyword" to 8), -1, -2147483648));
        // subscribeType is the only parameter and has code 3; PaiFragment below takes channel with
        // code 10.
        map.put("/subscribe/subscribeFragment", RouteMeta.build(RouteType.FRAGMENT, SubscribeFragment::class.java, "/subscribe/subscribefragment", "subscribe", hashMapOf("subscribeType" to 3), -1, -2147483648));
        map.put("/subscribe/PaiFragment", RouteMeta.build(RouteType.FRAGMENT, PaiFragment::class.java, "/subscribe/paifragment", "subscribe", hashMapOf("channel" to 10), -1, -2147483648));
        map.put("/subscribe/fragment/SubscribeNewsFragment", RouteMeta.build(RouteType.FRAGMENT, SubscribeNewsFragment::class.java, "/subscribe/fragment/subscribenewsfragment", "subscribe", null, -1, -2147483648));
    }
}
