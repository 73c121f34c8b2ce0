package net.dravator.amap

import android.content.Context
import com.dravator.basic.common.http.bean.AddressInfo
import net.dravator.location.sys.SysLocationManager

/**
 * Stand-in for the AMap location SDK behind the app's AMapLocationManager (a device service: the served AMap
 * location library needs the device's location hardware and AMap's servers). It answers with the device's own
 * location and address through SysLocationManager; without location permission it gives
 * no answer.
 */
class AMapLocationManager private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AMapLocationManager(context.applicationContext)
    }

    /** The stand-in keeps no running location client, so there is nothing to reset. */
    fun reset() {
    }

    fun requestAddress(callback: (AddressInfo) -> Unit) {
        SysLocationManager.getInstance().start(context, null, object : SysLocationManager.LocationListener {
            override fun onNoPermission() {
            }

            override fun onLocation(addressInfo: AddressInfo?) {
                addressInfo?.let(callback)
            }
        })
    }
}
