/*
 * Registers one route group class in the caller's map under the key "xiaoyu".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_rtc_xiaoyu` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // A null map is skipped without error.
        if (map == null) return
        // Replaces any class already stored under this key.
        map["xiaoyu"] = `ARouter$$Group$$xiaoyu`::class.java
    }
}
