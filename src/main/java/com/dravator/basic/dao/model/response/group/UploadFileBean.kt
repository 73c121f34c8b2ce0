package com.dravator.basic.dao.model.response.group

/** An uploaded file's address, name and kind. */
class UploadFileBean {
    var url: String? = null
    var fileName: String? = null
    var fileType: Int = 0
}
