package session

import xiaoyu.XiaoYuManager

/** The signed-in user's organisation, as the group login gave it. */
object UserSession {
    @JvmStatic
    fun getOrgId(): String? = XiaoYuManager.getOrgId()
}
