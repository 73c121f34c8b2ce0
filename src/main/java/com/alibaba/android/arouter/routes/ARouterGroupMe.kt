/*
 * Registers the routes of the "me" group: six activities and eight fragments, each keyed by the
 * path callers navigate with. Every entry carries the path again in lower case, the group "me", no
 * parameter types, priority -1 and Integer.MIN_VALUE as extra. Keys must stay unique, because a
 * second put with the same key would replace the first route.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.me.activity.AboutUsActivity
import com.dravator.basic.me.activity.AnswerActivity
import com.dravator.basic.me.activity.BeansDetailActivity
import com.dravator.basic.me.activity.BindOrModifyPhoneActivity
import com.dravator.basic.me.activity.LoginByPhoneActivity
import com.dravator.basic.me.activity.XuanChengModifyPwdActivity
import com.dravator.basic.me.fragment.AnswerFragment
import com.dravator.basic.me.fragment.BurstDetailFragment
import com.dravator.basic.me.fragment.BurstListFragment
import com.dravator.basic.me.fragment.CollectionFragment
import com.dravator.basic.me.fragment.CollectionMediaFragment
import com.dravator.basic.me.fragment.IntegralDaysTaskFragment
import com.dravator.basic.me.fragment.IntegralFragment
import com.dravator.basic.me.fragment.LeaveMessageFragment

class `ARouter$$Group$$me` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // A null map is left alone and nothing is registered.
        if (map == null) return
        map.put("/me/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity::class.java, "/me/aboutusactivity", "me", null, -1, -2147483648));
        map.put("/me/IntegralDaysTaskFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralDaysTaskFragment::class.java, "/me/integraldaystaskfragment", "me", null, -1, -2147483648));
        // Routes under /me/activity/ can still be fragments. The first argument of RouteMeta.build
        // sets the type, not the path prefix.
        map.put("/me/activity/IntegralFragment", RouteMeta.build(RouteType.FRAGMENT, IntegralFragment::class.java, "/me/activity/integralfragment", "me", null, -1, -2147483648));
        map.put("/me/activity/CollectionFragment", RouteMeta.build(RouteType.FRAGMENT, CollectionFragment::class.java, "/me/activity/collectionfragment", "me", null, -1, -2147483648));
        map.put("/me/activity/CollectionMediaFragment", RouteMeta.build(RouteType.FRAGMENT, CollectionMediaFragment::class.java, "/me/activity/collectionmediafragment", "me", null, -1, -2147483648));
        map.put("/me/activity/LeaveMessageFragment", RouteMeta.build(RouteType.FRAGMENT, LeaveMessageFragment::class.java, "/me/activity/leavemessagefragment", "me", null, -1, -2147483648));
        map.put("/me/AnswerActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerActivity::class.java, "/me/answeractivity", "me", null, -1, -2147483648));
        map.put("/me/activity/AnswerFragment", RouteMeta.build(RouteType.FRAGMENT, AnswerFragment::class.java, "/me/activity/answerfragment", "me", null, -1, -2147483648));
        // The key does not name the class. Navigating to /me/burstFragment builds
        // BurstListFragment, so callers depend on this key, not the class name.
        map.put("/me/burstFragment", RouteMeta.build(RouteType.FRAGMENT, BurstListFragment::class.java, "/me/burstfragment", "me", null, -1, -2147483648));
        // Another short key. /me/bindPhone opens BindOrModifyPhoneActivity, and /me/loginByPhone
        // below opens LoginByPhoneActivity.
        map.put("/me/bindPhone", RouteMeta.build(RouteType.ACTIVITY, BindOrModifyPhoneActivity::class.java, "/me/bindphone", "me", null, -1, -2147483648));
        map.put("/me/loginByPhone", RouteMeta.build(RouteType.ACTIVITY, LoginByPhoneActivity::class.java, "/me/loginbyphone", "me", null, -1, -2147483648));
        map.put("/me/XuanChengModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, XuanChengModifyPwdActivity::class.java, "/me/xuanchengmodifypwdactivity", "me", null, -1, -2147483648));
        map.put("/me/activity/BeansDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BeansDetailActivity::class.java, "/me/activity/beansdetailactivity", "me", null, -1, -2147483648));
        // The detail fragment sits under /me/activity/, while the list fragment above uses
        // /me/burstFragment, so the two burst routes follow different key patterns.
        map.put("/me/activity/BurstDetailFragment", RouteMeta.build(RouteType.FRAGMENT, BurstDetailFragment::class.java, "/me/activity/burstdetailfragment", "me", null, -1, -2147483648));
    }
}
