/*
 * Registers one route group class in the caller's map under the key "rtc_ali".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_rtc_ali` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // A null map is skipped without error.
        if (map == null) return
        // Replaces any class already stored under this key.
        map["rtc_ali"] = `ARouter$$Group$$rtc_ali`::class.java
    }
}
