package com.dravator.rmcb.work.network.response

import com.dravator.basic.common.base.CommonResponse

/** One page of a manuscript list and the number of pages. */
class ManuscriptListResult : CommonResponse() {
    var pages: Int = 0
    var list: List<ManuscriptBean> = emptyList()
}
