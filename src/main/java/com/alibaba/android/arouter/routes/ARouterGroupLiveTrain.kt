/*
 * Registers the "live_train" group's activity and fragment routes in the map given to loadInto,
 * and leaves that map untouched when it is null. Keys put an "/activity/" or "/fragment/" segment
 * under the group, and each entry's third argument is its key in lowercase. Only the detail-screen
 * route carries a parameter map; the rest pass null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

import net.dravator.live_train.ui.activity.LaunchLiveActivity
import net.dravator.live_train.ui.activity.LiveTaskActivity
import net.dravator.live_train.ui.activity.LiveTrainCenterActivity
import net.dravator.live_train.ui.activity.LiveTrainDetailActivity
import net.dravator.live_train.ui.activity.LiveTrainMineQuestionActivity
import net.dravator.live_train.ui.activity.LiveTrainMineSignInRecordActivity
import net.dravator.live_train.ui.activity.LiveTrainMineWatchRecordActivity
import net.dravator.live_train.ui.fragment.LiveListFragment
import net.dravator.live_train.ui.fragment.LiveTaskListFragment

class `ARouter$$Group$$live_train` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) return
        // The key says LauncherLiveActivity while the target class is LaunchLiveActivity; callers
        // must use the key text, since the map is matched by key, not by class name.
        map.put("/live_train/activity/LauncherLiveActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchLiveActivity::class.java, "/live_train/activity/launcherliveactivity", "live_train", null, -1, -2147483648));
        map.put("/live_train/activity/LiveTaskActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTaskActivity::class.java, "/live_train/activity/livetaskactivity", "live_train", null, -1, -2147483648));
        // This FRAGMENT route sits under an /activity/ path, and its key names LiveTaskFragment
        // while the class is LiveTaskListFragment, so neither the path segment nor the key shows
        // the route type.
        map.put("/live_train/activity/LiveTaskFragment", RouteMeta.build(RouteType.FRAGMENT, LiveTaskListFragment::class.java, "/live_train/activity/livetaskfragment", "live_train", null, -1, -2147483648));
        map.put("/live_train/activity/LiveTrainCenterActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTrainCenterActivity::class.java, "/live_train/activity/livetraincenteractivity", "live_train", null, -1, -2147483648));
        // Declares five parameters by name with integer type codes: four share code 8 and
        // liveState alone has 3; hashMapOf keeps no order, so the order they are listed in carries
        // no meaning.
        map.put("/live_train/activity/LiveTrainDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTrainDetailActivity::class.java, "/live_train/activity/livetraindetailactivity", "live_train", hashMapOf("detailJsonPath" to 8, "contentId" to 8, "channelName" to 8, "channelId" to 8, "liveState" to 3), -1, -2147483648));
        map.put("/live_train/activity/LiveTrainMineQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTrainMineQuestionActivity::class.java, "/live_train/activity/livetrainminequestionactivity", "live_train", null, -1, -2147483648));
        map.put("/live_train/activity/LiveTrainMineSignInRecordActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTrainMineSignInRecordActivity::class.java, "/live_train/activity/livetrainminesigninrecordactivity", "live_train", null, -1, -2147483648));
        map.put("/live_train/activity/LiveTrainMineWatchRecordActivity", RouteMeta.build(RouteType.ACTIVITY, LiveTrainMineWatchRecordActivity::class.java, "/live_train/activity/livetrainminewatchrecordactivity", "live_train", null, -1, -2147483648));
        map.put("/live_train/fragment/LiveListFragment", RouteMeta.build(RouteType.FRAGMENT, LiveListFragment::class.java, "/live_train/fragment/livelistfragment", "live_train", null, -1, -2147483648));
    }
}
