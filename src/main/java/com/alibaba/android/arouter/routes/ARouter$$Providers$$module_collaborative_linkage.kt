/*
 * Maps the type name com.dravator.basic.common.service.CollaborativeService to
 * CollaborativeServiceImp as a PROVIDER, so lookups in the providers map go by that name instead
 * of a route path; a null map leaves everything unchanged.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.dravator.collaborative.service.CollaborativeServiceImp

class `ARouter$$Providers$$module_collaborative_linkage` : IProviderGroup {

    override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
        providers?.run {
            put("com.dravator.basic.common.service.CollaborativeService", RouteMeta.build(RouteType.PROVIDER, CollaborativeServiceImp::class.java, "/collaborative/CollaborativeService", "collaborative", null, -1, Integer.MIN_VALUE))
        }

    }
}
