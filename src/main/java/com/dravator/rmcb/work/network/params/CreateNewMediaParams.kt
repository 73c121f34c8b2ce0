package com.dravator.rmcb.work.network.params

/** An edited manuscript's fields to save: title, body with its files, and summary. */
class CreateNewMediaParams(
    val id: String?, val title: String?, val content: String? = null, val fileArr: String? = null, val summary: String? = null
)
