/*
 * Registers the xiaoyu route group: loadInto puts five entries, keyed by path, into the caller's
 * map. They mix three activities, one fragment and one provider, and each carries the RouteType
 * that tells the router what kind of class to build.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.collaborative.service.XiaoYuServiceImpl
import net.dravator.uisdk.XyCallActivity
import net.dravator.xiaoyu.ui.activity.XiaoYuSelectHostListActivity
import net.dravator.xiaoyu.ui.activity.XiaoYuVideoConferenceDetailActivity
import net.dravator.xiaoyu.ui.fragment.XiaoYuVideoConferenceListFragment

class `ARouter$$Group$$xiaoyu` : IRouteGroup {

    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        atlas?.run {
            put("/xiaoyu/XiaoYuSelectHostListActivity", RouteMeta.build(RouteType.ACTIVITY, XiaoYuSelectHostListActivity::class.java, "/xiaoyu/xiaoyuselecthostlistactivity", "xiaoyu", null, -1, Integer.MIN_VALUE))
            // XiaoYuServiceImpl is also registered in the providers map under a type-name key,
            // with the path /xiaoyu/XiaoYuService. Here the key keeps that mixed case, while the
            // stored path is lower case.
            put("/xiaoyu/XiaoYuService", RouteMeta.build(RouteType.PROVIDER, XiaoYuServiceImpl::class.java, "/xiaoyu/xiaoyuservice", "xiaoyu", null, -1, Integer.MIN_VALUE))
            put("/xiaoyu/XiaoYuVideoConferenceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, XiaoYuVideoConferenceDetailActivity::class.java, "/xiaoyu/xiaoyuvideoconferencedetailactivity", "xiaoyu", null, -1, Integer.MIN_VALUE))
            // Typed FRAGMENT, so this path resolves to a fragment class, not an activity.
            put("/xiaoyu/XiaoYuVideoConferenceListFragment", RouteMeta.build(RouteType.FRAGMENT, XiaoYuVideoConferenceListFragment::class.java, "/xiaoyu/xiaoyuvideoconferencelistfragment", "xiaoyu", null, -1, Integer.MIN_VALUE))
            put("/xiaoyu/XyCallActivity", RouteMeta.build(RouteType.ACTIVITY, XyCallActivity::class.java, "/xiaoyu/xycallactivity", "xiaoyu", null, -1, Integer.MIN_VALUE))
        }

    }
}
