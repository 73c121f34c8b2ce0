/*
 * Exposes one page of a user's sign records as observable LiveData.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.dravator.basic.dao.model.response.live.UserSignListResult

import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

class UserSignRecordModel : LiveTrainViewModel()  {

    fun getSignRecordByUser (page: Int) : LiveData<Resource<UserSignListResult>>{
        // Each call builds a fresh request flow, which is collected only while the LiveData is
        // observed.
        return request { it.getSignRecordByUser(page) }.asLiveData()
    }
}
