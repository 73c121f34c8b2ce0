package com.dravator.basic.dao.model.response.xiaoyu

import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse

/** One page of meetings. */
class XiaoYuConferenceListResponse : GyQmpBaseResponse<XiaoYuConferencePage>()

class XiaoYuConferencePage {
    var records: MutableList<XiaoYuConferenceBean>? = null
    var total: Int = 0
}

/** The current and the past meetings' first pages. */
class XiaoYuConferenceListAllResponse {
    var currentList: XiaoYuConferenceListResponse? = null
    var historyList: XiaoYuConferenceListResponse? = null
}
