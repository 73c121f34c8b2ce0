/*
 * Exposes map-based location features as a routed service: picking a point on a map screen and
 * fetching the current address. The picker packs a LocationPageConfig into an intent and lets a
 * headless GhostFragment launch LocationPointActivity and receive its result.
 * LocationResultCallback passes the chosen address name to the caller and detaches that fragment.
 * Both paths call reset on the shared AMapLocationManager first.
 */
package net.dravator.amap

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.AMapLocationService
import com.dravator.lbsamap.locationPoint.LocationPointActivity
import com.dravator.lbsamap.locationPoint.LocationPointEntity
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig

import ghost.GhostFragment
import ghost.RequestCodeCounter

@Route(path = "/amap/service/AMapLocationService")
class AMapLocationServiceImpl : AMapLocationService {

    override fun init(context: Context) {

    }

    override fun selectLocationPoint(activity: FragmentActivity, type: Int, isVoice: Boolean, callback: (String) -> Unit) {
        AMapLocationManager.getInstance(activity).reset()
        val config = LocationPageConfig()
        config.setMode(type)
        config.setFlag(isVoice)
        val intent = Intent(activity, LocationPointActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_CONFIG_KEY", config)
        intent.putExtras(bundle)
        val fragmentManager = activity.supportFragmentManager
        // A headless fragment starts the activity and receives its result
        val ghostFragment = GhostFragment()
        intent.putExtra("GHOST_REQUEST_FLAG", true)
        // The shared counter is bumped before init so each launch gets a new request code; for
        // example, 5 becomes 6 and 6 goes to the fragment.
        RequestCodeCounter.requestCode = RequestCodeCounter.requestCode + 1
        ghostFragment.init(
            RequestCodeCounter.requestCode,
            intent,
            null,
            LocationResultCallback(fragmentManager, ghostFragment, callback)
        )
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        fragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    private class LocationResultCallback (
        private val fragmentManager: FragmentManager,
        private val ghostFragment: GhostFragment,
        private val callback: (String) -> Unit
            ): (Intent?) -> Unit {
        override fun invoke(it: Intent?) {
            val data = it?.extras?.getParcelable<LocationPointEntity>("BUNDLE_RESULT_KEY")
            data?.run {
                callback.invoke(addressName)
            }
            // The fragment is removed whether or not a result arrived, so a cancelled pick calls
            // nothing but is still cleaned up.
            fragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
        }
    }

    override fun requestLocation(context: Context, callback: (AddressInfo) -> Unit) {
        AMapLocationManager.getInstance(context).reset()
        AMapLocationManager.getInstance(context).requestAddress { addressInfo: AddressInfo ->
            callback.invoke(addressInfo)
        }
    }

}
