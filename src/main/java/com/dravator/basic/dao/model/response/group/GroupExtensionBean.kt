package com.dravator.basic.dao.model.response.group

/** A team's server extension: type 0 is a topic's own group. */
class GroupExtensionBean {
    var type: Int? = null
}
