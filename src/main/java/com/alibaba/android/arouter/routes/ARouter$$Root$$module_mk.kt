/*
 * Registers the mk group class under the name mk, which matches the group given in the MkService
 * provider entry.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_mk` : IRouteRoot {

    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
        routes?.run {
            put("mk", `ARouter$$Group$$mk`::class.java)
        }

    }
}
