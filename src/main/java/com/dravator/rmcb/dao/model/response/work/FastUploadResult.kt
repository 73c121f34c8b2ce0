/*
 * Reply to an upload: the CommonResponse fields plus obj, which starts as an empty UploadedFile
 * with a null url.
 */
package com.dravator.rmcb.dao.model.response.work

import com.dravator.basic.common.base.CommonResponse

/** The uploaded file's address (obj.url). */
class FastUploadResult : CommonResponse() {
    var obj = UploadedFile()

    class UploadedFile {
        var url: String? = null
    }
}
