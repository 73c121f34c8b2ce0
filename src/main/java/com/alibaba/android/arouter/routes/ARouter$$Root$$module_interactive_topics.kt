/*
 * Points the group name topics at its IRouteGroup class without creating an instance; a null
 * routes map leaves nothing registered.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_interactive_topics` : IRouteRoot {

    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
        routes?.run {
            put("topics", `ARouter$$Group$$topics`::class.java)
        }

    }
}
