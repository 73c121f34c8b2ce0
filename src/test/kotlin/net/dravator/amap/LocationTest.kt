/*
 * Robolectric tests for the location and speech services the app looks up through ARouter.
 * locateAt feeds a GPS fix to the shadow LocationManager, and the AddressBook shadow answers every
 * reverse-geocoding call with one fixed address, so each address check compares against
 * AddressBook.NAME. The tests cover map point picking, where the picker's result is passed back to
 * the host by hand, and current location from both providers, with and without permission. The
 * speech test checks only that the provider returns a NuiAliSpeechHelper.
 */
package net.dravator.amap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.AMapLocationService
import com.dravator.basic.common.service.NuiAliService
import com.dravator.basic.common.service.SystemLocationService
import com.dravator.basic.main.R
import com.dravator.lbsamap.locationPoint.LocationPointActivity
import ghost.GhostFragment
import net.dravator.nuiali.NuiAliSpeechHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The location providers (and the speech provider, the last device service) as the app reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationTest.AddressBook::class])
class LocationTest {
    /**
     * The application context serves both as the Context handed to services and as the target of
     * permission grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun locateAt(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        // The shadow LocationManager takes this fix as the simulated GPS location that location
        // requests receive.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }

    @Test
    fun pickAPointOnTheMapAndGetItsAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locateAt(39.6, 109.78)
        val service = ARouter.getInstance().navigation(AMapLocationService::class.java)
        // Lookup by interface and lookup by route path must give the same instance.
        assertSame(service, ARouter.getInstance().build("/amap/service/AMapLocationService").navigation())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: String? = null
        // Request code 1; the callback gets the picked address as a string.
        service.selectLocationPoint(host, 1, false) { picked = it }
        // Runs queued main-thread work so the picker launch has happened before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The same request intent is used to build the picker and to route its result back to the
        // host.
        val request = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocationPointActivity::class.java, request.intent).setup().get()
        // The picker shows the address that the shadow geocoder returns for the simulated fix.
        assertEquals(AddressBook.NAME, picker.findViewById<TextView>(R.id.tv_location_address).text.toString())
        picker.findViewById<Button>(R.id.btn_location_confirm).performClick()
        assertTrue(picker.isFinishing)
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are passed to the host here.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddressBook.NAME, picked)
        // After the result is delivered, no fragment with the GhostFragment tag remains on the
        // host.
        assertNull(host.supportFragmentManager.findFragmentByTag(GhostFragment::class.java.simpleName))
    }

    @Test
    fun currentAddressFromAMapAndFromTheSystem() {
        // Only coarse permission is granted here, and both providers still return an address.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        locateAt(39.6, 109.78)
        val amap = ARouter.getInstance().navigation(AMapLocationService::class.java)
        var fromAMap: AddressInfo? = null
        amap.requestLocation(app) { fromAMap = it }
        // The assertion follows the call directly with no looper idle, so the AMap callback must
        // run before requestLocation returns.
        assertEquals(AddressBook.NAME, fromAMap!!.address)

        // The cast is needed because navigation() on a built path returns Object.
        val system = ARouter.getInstance().build("/system/service/SystemLocationService").navigation() as SystemLocationService
        assertSame(system, ARouter.getInstance().navigation(SystemLocationService::class.java))
        var fromSystem: AddressInfo? = null
        // The third argument is the no-permission callback and the last is the result callback;
        // the first one fails the test if it is called.
        system.startLocation(app, null, { throw AssertionError("permission is granted") }) { fromSystem = it }
        // The latitude comes straight from the simulated fix, compared with a tolerance of 1e-9.
        assertEquals(39.6, fromSystem!!.latitude, 1e-9)
        assertEquals(AddressBook.NAME, fromSystem!!.address)
    }

    @Test
    fun withoutLocationPermissionTheSystemSaysSoAndAMapGivesNoAddress() {
        // No permission is granted in this test, so both providers see location access denied.
        locateAt(39.6, 109.78)
        var noPermission = false
        ARouter.getInstance().navigation(SystemLocationService::class.java)
            .startLocation(app, null, { noPermission = true }) { throw AssertionError("no permission") }
        // The system provider must report missing permission before startLocation returns.
        assertTrue(noPermission)
        // Without permission AMap must never call back; if it did, the lambda would fail the test.
        ARouter.getInstance().navigation(AMapLocationService::class.java).requestLocation(app) { throw AssertionError("no permission") }
    }

    @Test
    fun speechProviderCreatesTheNuiHelper() {
        val service = ARouter.getInstance().navigation(NuiAliService::class.java)
        assertSame(service, ARouter.getInstance().build("/nuiali/NuiALiService").navigation())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(service.createSpeechHelper(activity) is NuiAliSpeechHelper)
    }

    /** The device's geocoder, which knows one address here. */
    @Implements(Geocoder::class)
    class AddressBook {
        companion object {
            const val NAME = "内蒙古鄂尔多斯市康巴什区"
        }

        /**
         * Replaces Geocoder.getFromLocation for every test in this class: it ignores the
         * coordinates and maxResults and returns one Address whose first line is NAME.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { setAddressLine(0, NAME) })
    }
}
