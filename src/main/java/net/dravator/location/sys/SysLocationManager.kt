/*
 * Turns the device's location into an AddressInfo for a listener. It checks permission first, then
 * takes the provider's last known fix or else requests a single update on the main looper. Either
 * way the fix is reverse-geocoded to its first address line. All callers share one instance from
 * getInstance, which keeps no state between calls.
 */
package net.dravator.location.sys

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.dravator.basic.common.http.bean.AddressInfo

/** The current address from Android's LocationManager (the given provider, else GPS) and its Geocoder. */
class SysLocationManager private constructor() {

    interface LocationListener {
        fun onNoPermission()

        fun onLocation(addressInfo: AddressInfo?)
    }

    companion object {
        private val instance = SysLocationManager()

        @JvmStatic
        fun getInstance() = instance
    }

    @Suppress("DEPRECATION", "MissingPermission")
    fun start(context: Context, location: String?, listener: LocationListener) {
        // Fine or coarse permission is enough. The listener gets onNoPermission, and nothing else,
        // only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            listener.onNoPermission()
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A null provider name falls back to GPS. A non-null name such as "network" queries that
        // provider instead.
        val provider = location ?: LocationManager.GPS_PROVIDER
        val last = manager.getLastKnownLocation(provider)
        if (last != null) {
            listener.onLocation(addressOf(context, last))
        } else {
            // With no cached fix, the code waits for exactly one fix delivered on the main looper,
            // so the listener receives onLocation once on either path.
            manager.requestSingleUpdate(provider, { listener.onLocation(addressOf(context, it)) }, Looper.getMainLooper())
        }
    }

    @Suppress("DEPRECATION")
    private fun addressOf(context: Context, location: Location): AddressInfo {
        val address = try {
            // Any Geocoder exception, or an empty result, leaves the address null. The coordinates
            // are still reported.
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0)
        } catch (_: Exception) {
            null
        }
        return AddressInfo(location.latitude, location.longitude, address)
    }
}
