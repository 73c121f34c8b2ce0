package com.dravator.basic.common.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo

/** Provider "/amap/service/AMapLocationService": a point picked on the map, the current address. */
interface AMapLocationService : IProvider {
    fun selectLocationPoint(activity: FragmentActivity, type: Int, isVoice: Boolean, callback: (String) -> Unit)

    fun requestLocation(context: Context, callback: (AddressInfo) -> Unit)
}
