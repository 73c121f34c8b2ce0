package ti

import android.content.Intent
import androidx.fragment.app.Fragment
import ghost.GhostFragment

/** Starts a QR scan (the scanner app's SCAN intent) and hands the scanned text to the callback (by default: opens it as a link). */
object ScanHelper {
    fun startScan(fragment: Fragment, callback: (String) -> Unit = { helper.NewsJumpHelper.openUrl(fragment.requireContext(), it) }) {
        val manager = fragment.childFragmentManager
        val ghost = GhostFragment()
        ghost.init(0x5CA, Intent("com.google.zxing.client.android.SCAN"), null) { data ->
            data?.getStringExtra("SCAN_RESULT")?.let(callback)
            manager.beginTransaction().remove(ghost).commitAllowingStateLoss()
        }
        manager.beginTransaction().add(ghost, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
