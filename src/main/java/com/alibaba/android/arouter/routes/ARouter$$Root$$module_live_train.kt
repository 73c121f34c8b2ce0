/*
 * Records, under the name live_train, the class that holds that group's routes; a later put with
 * the same name would replace it.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_live_train` : IRouteRoot {

    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
        routes?.run {
            put("live_train", `ARouter$$Group$$live_train`::class.java)
        }

    }
}
