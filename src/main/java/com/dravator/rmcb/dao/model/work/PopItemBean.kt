package com.dravator.rmcb.dao.model.work

/** An entry of a manuscript's "more" menu: the workflow action type and its label. */
class PopItemBean(val type: Int, val name: String)
