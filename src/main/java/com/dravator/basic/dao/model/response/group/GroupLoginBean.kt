package com.dravator.basic.dao.model.response.group

/** The group login: the conference token, the user's organisation and IM account. */
class GroupLoginBean {
    var token: String? = null
    var orgId: String? = null
    var userId: String? = null
    var userName: String? = null
    var accid: String? = null
    var imToken: String? = null
}
