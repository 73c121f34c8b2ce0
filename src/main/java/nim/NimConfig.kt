package nim

import android.content.Context
import android.content.pm.PackageManager

/** The IM app key: the manifest's meta-data "com.netease.nim.appKey". */
object NimConfig {
    fun readAppKey(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.netease.nim.appKey")
}
