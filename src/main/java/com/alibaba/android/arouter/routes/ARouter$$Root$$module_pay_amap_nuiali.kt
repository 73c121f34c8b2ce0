/*
 * Maps each of five group names (payali, paywx, amap, system, nuiali) to its group class. ARouter
 * can then load a group only when one of its routes is first needed.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$module_pay_amap_nuiali` : IRouteRoot {
    override fun loadInto(map: MutableMap<String, Class<out IRouteGroup>>?) {
        // A null map is skipped.
        if (map == null) return
        map["payali"] = `ARouter$$Group$$payali`::class.java
        map["paywx"] = `ARouter$$Group$$paywx`::class.java
        map["amap"] = `ARouter$$Group$$amap`::class.java
        map["system"] = `ARouter$$Group$$system`::class.java
        map["nuiali"] = `ARouter$$Group$$nuiali`::class.java
    }
}
