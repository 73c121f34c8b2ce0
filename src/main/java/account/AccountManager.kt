package account

import user.UserManager
import xiaoyu.XiaoYuManager

/** The collaborative module's view of the logged-in user: the group login's, else the app's. */
object AccountManager {
    fun getUserId(): String? = XiaoYuManager.getLoginId() ?: UserManager.getInstance().userId

    fun id(): String = getUserId() ?: ""

    fun name(): String? = XiaoYuManager.getLoginName() ?: UserManager.getInstance().userInfo?.username

    /** Whether the collaborative IM is logged in. */
    fun isLoggedIn(): Boolean = AccountSession.imLoggedIn
}
