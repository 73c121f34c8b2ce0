package com.dravator.rmcb.dao.model

/** An entry of the manuscript type filter: its label and the content type(s) it asks for. */
class ManuscriptTypeBean(val name: String, val contentType: String, var checked: Boolean) {
    fun setCheck(check: Boolean) {
        checked = check
    }
}
