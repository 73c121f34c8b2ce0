package com.dravator.rmcb.dao.model.params

/** A new-media file to upload for manuscript id: its local path and kind (2 video, 3 audio). */
class FastUploadParams(val id: String?, val path: String, val type: Int)
