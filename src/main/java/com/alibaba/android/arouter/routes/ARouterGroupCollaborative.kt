/*
 * Fills a caller-supplied route table for the "collaborative" group: loadInto writes one RouteMeta
 * per path, five of them activity routes and one a provider route backed by
 * CollaborativeServiceImp. Every entry passes the group name "collaborative", priority -1 and the
 * same extra value, and the table is changed in place rather than returned.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.collaborative.service.CollaborativeServiceImp
import com.dravator.collaborative.ui.activity.ChatGroupActivity
import com.dravator.collaborative.ui.activity.ChatGroupMessageActivity
import com.dravator.collaborative.ui.activity.ChatSingleActivity
import com.dravator.collaborative.ui.activity.CollaborativeLinkageActivity
import com.dravator.collaborative.ui.activity.FileReaderActivity

class `ARouter$$Group$$collaborative` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map makes the call a no-op, so no routes are registered and nothing is thrown.
        if (map == null) return
        // The third argument is the key in lowercase, but a get on this map still has to use the
        // mixed-case key, such as "/collaborative/ChatGroupActivity".
        map.put("/collaborative/ChatGroupActivity", RouteMeta.build(RouteType.ACTIVITY, ChatGroupActivity::class.java, "/collaborative/chatgroupactivity", "collaborative", null, -1, -2147483648));
        map.put("/collaborative/ChatGroupMessageActivity", RouteMeta.build(RouteType.ACTIVITY, ChatGroupMessageActivity::class.java, "/collaborative/chatgroupmessageactivity", "collaborative", null, -1, -2147483648));
        map.put("/collaborative/ChatSingleActivity", RouteMeta.build(RouteType.ACTIVITY, ChatSingleActivity::class.java, "/collaborative/chatsingleactivity", "collaborative", null, -1, -2147483648));
        map.put("/collaborative/CollaborativeLinkageActivity", RouteMeta.build(RouteType.ACTIVITY, CollaborativeLinkageActivity::class.java, "/collaborative/collaborativelinkageactivity", "collaborative", null, -1, -2147483648));
        // This entry is typed PROVIDER rather than ACTIVITY, so this path names a service
        // implementation class instead of a screen.
        map.put("/collaborative/CollaborativeService", RouteMeta.build(RouteType.PROVIDER, CollaborativeServiceImp::class.java, "/collaborative/collaborativeservice", "collaborative", null, -1, -2147483648));
        map.put("/collaborative/FileReaderActivity", RouteMeta.build(RouteType.ACTIVITY, FileReaderActivity::class.java, "/collaborative/filereaderactivity", "collaborative", null, -1, -2147483648));
    }
}
