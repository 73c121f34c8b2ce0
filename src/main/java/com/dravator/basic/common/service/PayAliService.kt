package com.dravator.basic.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/** Provider "/payali/PayAliService": pays an order with Alipay; answers a message string or the pay result. */
interface PayAliService : IProvider {
    suspend fun pay(activity: Activity?, orderInfo: String): Any
}
