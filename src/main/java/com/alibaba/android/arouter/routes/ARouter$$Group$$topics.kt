/*
 * Registers the "topics" group's routes into ARouter's route map: one activity and two fragments,
 * each keyed by the path callers navigate with.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.fragment.ChangePlateFragment
import net.dravator.topics.fragment.InteractionTopicFragment

class `ARouter$$Group$$topics` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is left alone and nothing is registered.
        if (map == null) return
        // Each entry passes the path again in lower case, the group name, no parameter types,
        // priority -1 and Integer.MIN_VALUE as extra.
        map.put("/topics/UserPageActivity", RouteMeta.build(RouteType.ACTIVITY, UserPageActivity::class.java, "/topics/userpageactivity", "topics", null, -1, -2147483648));
        map.put("/topics/InteractionTopicFragment", RouteMeta.build(RouteType.FRAGMENT, InteractionTopicFragment::class.java, "/topics/interactiontopicfragment", "topics", null, -1, -2147483648));
        map.put("/topics/ChangePlateFragment", RouteMeta.build(RouteType.FRAGMENT, ChangePlateFragment::class.java, "/topics/changeplatefragment", "topics", null, -1, -2147483648));
    }
}
