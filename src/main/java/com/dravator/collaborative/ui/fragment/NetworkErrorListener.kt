/*
 * Shows a short network-error toast when the network is lost and does nothing when it becomes
 * available again.
 */
package com.dravator.collaborative.ui.fragment

import android.net.NetworkInfo
import com.blankj.utilcode.util.ToastUtils
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.dravator.collaborative.R

class NetworkErrorListener : NetworkUtils.NetworkStateListener {
    override fun onAvailable(info: NetworkInfo?) {

    }

    override fun onLost(info: NetworkInfo?) {
        ToastUtils.showShort(R.string.conversation_network_error_tip)
    }
}
