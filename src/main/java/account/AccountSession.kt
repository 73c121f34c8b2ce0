package account

import xiaoyu.XiaoYuManager

/**
 * The collaborative hub's sessions: the IM account and the conference account come from the group login kept in
 * XiaoYuManager, which also keeps whether the conference SDK is set up.
 */
object AccountSession {
    val imAccount: String? get() = XiaoYuManager.getAccid()
    val imToken: String? get() = XiaoYuManager.getImToken()
    val nemoAccount: String? get() = XiaoYuManager.getLoginName()
    val nemoToken: String? get() = XiaoYuManager.getLoginId()
    var imLoggedIn = false
    var nemoInited: Boolean
        get() = XiaoYuManager.isSdkInit()
        set(value) = XiaoYuManager.setSdkInit(value)
}
