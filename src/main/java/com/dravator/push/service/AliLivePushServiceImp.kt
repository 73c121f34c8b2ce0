/*
 * Parses a JSON live-push setting into a LivePushSettingBean, puts it in a Bundle and routes to
 * the push activity. If parsing throws, the stack trace is printed and no navigation happens.
 */
package com.dravator.push.service

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravator.basic.common.service.AliLivePushService
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean
import helper.NewsJumpHelper

@Route(path = "/al_live_push/service/AliLivePushServiceImp")
class AliLivePushServiceImp : AliLivePushService {

    override fun init(context: Context) {

    }

    override fun openLivePushActivity(json: String?) {
        // A null json skips parsing and navigation, so the call does nothing.
        json?.apply {
            try {
                Gson().fromJson<LivePushSettingBean>(json, object : TypeToken<LivePushSettingBean>() {}.type).also {
                    val bundle = Bundle()
                    // The receiving activity must read the setting under this same key.
                    bundle.putParcelable("ALI_LIVE_PUSH_SETTING", it)
                    NewsJumpHelper.navigate("/al_live_push/activity/AliLivePushActivity", bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
