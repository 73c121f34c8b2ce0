/*
 * Adds the "core" group's two routes, one fragment and one activity, to the supplied map, and does
 * nothing when the map is null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.core.o2o.O2OClientActivity
import com.dravator.basic.core.widget.TestFragment

class `ARouter$$Group$$core` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        map.put("/core/TestFragment", RouteMeta.build(RouteType.FRAGMENT, TestFragment::class.java, "/core/testfragment", "core", null, -1, -2147483648));
        // This is the only route here with a parameter map: each extra name maps to an integer
        // type code, and KEY_O2O_URL, page_info and KEY_JUDGE each get a different code.
        map.put("/core/activity/O2OClientActivity", RouteMeta.build(RouteType.ACTIVITY, O2OClientActivity::class.java, "/core/activity/o2oclientactivity", "core", hashMapOf("KEY_O2O_URL" to 8, "page_info" to 10, "KEY_JUDGE" to 0), -1, -2147483648));
    }
}
