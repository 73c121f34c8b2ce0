/*
 * Exposes one page of a user's watch records as LiveData wrapping a Resource.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.dravator.basic.dao.model.response.live.UserWatchListResult

import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

class UserWatchRecordModel : LiveTrainViewModel() {

    fun getViewRecordByUser (page: Int) : LiveData<Resource<UserWatchListResult>> {
        // Each call builds a fresh request flow, which is collected only while the returned
        // LiveData has observers.
        return request { it.getViewRecordByUser(page) }.asLiveData()
    }
}
