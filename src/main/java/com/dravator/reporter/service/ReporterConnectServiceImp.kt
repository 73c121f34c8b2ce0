/*
 * Routed ReporterConnectService implementation that hands a join request straight to
 * ConnectionJoiner.join, passing every argument through unchanged and in the same order, nulls
 * included.
 */
package com.dravator.reporter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.ReporterConnectService
import connection.ConnectionJoiner

@Route(path = "/reporter_connect/service/ReporterConnectService")
class ReporterConnectServiceImp : ReporterConnectService {
    override fun joinConnection(
        context: Context?,
        myConnectionId: String?,
        resourceConnectionId: String?,
        phone: String?,
        connectionTitle: String?,
        isAutoJoin: Boolean,
    ) {
        ConnectionJoiner.join(
            context,
            myConnectionId,
            resourceConnectionId,
            phone,
            connectionTitle,
            isAutoJoin
        )
    }

    /**
     * Left empty, so joinConnection here depends on nothing being set up by this call first.
     */
    override fun init(context: Context?) {

    }
}
