package account

import user.UserManager

/** The video-conference account of the logged-in user: the app's user name and id. */
object AccountInfo {
    @JvmStatic
    fun displayName(): String? = UserManager.getInstance().userInfo?.username

    @JvmStatic
    fun externalUserId(): String? = UserManager.getInstance().userId
}
