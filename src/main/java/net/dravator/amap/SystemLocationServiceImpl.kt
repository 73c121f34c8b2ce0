/*
 * Wraps the system location manager as a routed service: startLocation hands the context and
 * location string to the SysLocationManager singleton together with a LocationCallbackAdapter,
 * which turns its listener events into two Kotlin lambdas.
 */
package net.dravator.amap

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.SystemLocationService

import net.dravator.location.sys.SysLocationManager

@Route(path = "/system/service/SystemLocationService")
class SystemLocationServiceImpl : SystemLocationService {
    override fun init(context: Context) {

    }

    /**
     * A missing permission reaches only noPermissionCallback, while a location result, which may
     * be null, reaches only callback.
     */
    private class LocationCallbackAdapter(
        private val callback: (AddressInfo?) -> Unit,
        private val noPermissionCallback: () -> Unit) : SysLocationManager.LocationListener {
        override fun onNoPermission() {
            noPermissionCallback.invoke()
        }

        override fun onLocation(addressInfo: AddressInfo?) {
            callback.invoke(addressInfo)
        }
    }

    override fun startLocation(
        context: Context,
        location: String?,
        noPermissionCallback: () -> Unit,
        callback: (AddressInfo?) -> Unit
    ) {
        SysLocationManager.getInstance().start(
            context,
            location,
            LocationCallbackAdapter(callback, noPermissionCallback)
        )
    }
}
