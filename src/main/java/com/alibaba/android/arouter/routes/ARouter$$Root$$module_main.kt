/*
 * Maps the group name "main" to ARouter$$Group$$main so ARouter can load that group; run skips a
 * null map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_main` : IRouteRoot {

    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
        routes?.run {
            put("main", `ARouter$$Group$$main`::class.java)
        }

    }
}
