/*
 * Maps the group name collaborative to its group class; only the Class object is stored, so this
 * call creates no group instance and loads no routes.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_collaborative_linkage` : IRouteRoot {

    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
        routes?.run {
            put("collaborative", `ARouter$$Group$$collaborative`::class.java)
        }

    }
}
