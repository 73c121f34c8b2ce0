package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo

/** Provider "/system/service/SystemLocationService": the current address from Android's own location. */
interface SystemLocationService : IProvider {
    fun startLocation(context: Context, location: String?, noPermissionCallback: () -> Unit, callback: (AddressInfo?) -> Unit)
}
