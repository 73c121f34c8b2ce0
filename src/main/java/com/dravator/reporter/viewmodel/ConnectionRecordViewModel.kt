/*
 * Fetches the user's connection records by page and deletes a record by id. Each call wraps the
 * inherited request flow as LiveData of a ConnectionEvent.
 */
package com.dravator.reporter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.response.reporter.ReporterConnectionResponse
import com.dravator.reporter.base.ConnectionEvent
import com.dravator.reporter.base.ReporterConnectionViewModel

class ConnectionRecordViewModel : ReporterConnectionViewModel() {
    fun getMyConnectionRecord(page: Int): LiveData<ConnectionEvent<ReporterConnectionResponse>> {
        // The page number goes straight to myConnectionRecord, and no paging state is kept here.
        return request(false, block = { myConnectionRecord(page) }).asLiveData()
    }

    fun delConnectionRecord(id: String): LiveData<ConnectionEvent<BaseResponse>> {
        return request(false, block = { deleteConnectionRecord(id) }).asLiveData()
    }
}
