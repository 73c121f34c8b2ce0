/*
 * Fills the caller's map with two route group classes, keyed by the group names "reporter" and
 * "reporter_connect".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_reporter_connection` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // A null map means nothing is registered.
        if (map == null) return
        // Assigning replaces any class already stored under the same key.
        map["reporter"] = `ARouter$$Group$$reporter`::class.java
        map["reporter_connect"] = `ARouter$$Group$$reporter_connect`::class.java
    }
}
