/*
 * Routes push payloads to in-app navigation: a non-empty JSON message is parsed with Gson into a
 * PushBean and handed to PushRouter with the given activity.
 */
package com.dravator.rtc

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import push.PushRouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.dravator.basic.common.service.AliRtcService
import com.dravator.basic.dao.model.notification.PushBean

@Route(path = "/rtc_ali/service/AliRtcService")
class AliRtcServiceImp : AliRtcService {
    override fun init(context: Context) {

    }

    override fun handlePushMessage(activity: Activity, message: String) {
        if (!TextUtils.isEmpty(message)) {
            // Gson can yield null here, and then nothing is routed.
            val pushBean: PushBean? = Gson().fromJson(message, PushBean::class.java)
            pushBean?.let {
                PushRouter.route(activity, it)
            }
        }
    }

}
