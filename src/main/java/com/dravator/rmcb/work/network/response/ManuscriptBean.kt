package com.dravator.rmcb.work.network.response

/** A row of a manuscript list; checked marks it in batch mode. */
class ManuscriptBean {
    var id: String = ""
    var title: String? = null
    var createtime: String? = null
    var creator: String? = null

    @Transient
    var checked: Boolean = false
}
