package com.dravator.basic.dao.model.params

import com.dravator.basic.core.CoreApplication
import user.UserManager

/** A request's parameters, starting with the logged-in user's id and the app's id. */
class BaseParam {
    val map: MutableMap<String, Any?> = hashMapOf(
        "userId" to UserManager.getInstance().userId,
        "appId" to CoreApplication.instance().packageName
    )
}
