package nim

import android.content.Context
import com.netease.nimlib.sdk.SDKOptions

/** The IM SDK's options for an app key. */
object NimSdkOptions {
    fun getSDKOptions(context: Context, appKey: String?): SDKOptions {
        val options = SDKOptions()
        options.appKey = appKey
        return options
    }
}
