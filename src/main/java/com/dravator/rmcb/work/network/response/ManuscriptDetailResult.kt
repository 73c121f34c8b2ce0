package com.dravator.rmcb.work.network.response

import com.dravator.basic.common.base.CommonResponse
import java.io.Serializable

/**
 * A manuscript with its workflow state: operations are the "more" menu's action types open to
 * the caller, disChannels the channels it is distributed to.
 */
class ManuscriptDetailResult : CommonResponse(), Serializable {
    var manus: Manus = Manus()
    var disChannels: List<DisChannel> = emptyList()
    var operations: List<Int> = emptyList()

    class Manus : Serializable {
        var id: String = ""
        var type: Int = 0
        var title: String = ""
        var createtime: String = ""
        var deptName: String = ""
        var creator: String = ""
        var auditflowList: List<String> = emptyList()
        var channelName: String = ""
        var channelId: String = ""
        var auditProcess: Int = 0
        var description: String = ""
        var content: String = ""
        var cover: String = ""
        var manuscriptAttachesList: List<Attach> = emptyList()
    }

    class Attach : Serializable {
        var id: String = ""
        var path: String = ""
        var name: String = ""
        var description: String = ""
    }

    class DisChannel : Serializable {
        var cname: String = ""
        var id: String = ""
    }
}
