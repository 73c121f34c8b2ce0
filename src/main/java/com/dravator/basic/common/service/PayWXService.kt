package com.dravator.basic.common.service

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** Provider "/paywx/PayWXService": pays an order with WeChat (o) and hands WeChat's answers on. */
interface PayWXService : IProvider {
    suspend fun o(activity: Activity, appId: String, orderInfo: String): Any

    fun registerApp()

    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean
}
