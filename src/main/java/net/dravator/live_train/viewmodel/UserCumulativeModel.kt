/*
 * Fetches the user's total live watch duration and pages of sign-in records. Each is one call
 * through the inherited request helper, turned into LiveData.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.dao.model.response.live.UserSignListResult
import com.dravator.basic.dao.model.response.train.LiveUserWatchResponse
import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

/**
 * 功能：用户累计签到 vm
 */

class UserCumulativeModel : LiveTrainViewModel() {

    /**
     * 直播累计观看时长
     */
    fun getViewDurationByUser(): LiveData<Resource<LiveUserWatchResponse>> {
        return request {
            // Takes no arguments, so every call repeats the same request. Nothing runs until the
            // returned LiveData is observed.
            it.getViewDurationByUser()
        }.asLiveData()
    }

    /**
     * 直播签到列表
     */
    fun getSignRecordByUser(page: Int): LiveData<Resource<UserSignListResult>> =
        request {
            // Each page needs its own call and its own observer, because this LiveData carries
            // only the Resource states of this request.
            it.getSignRecordByUser(page)
        }.asLiveData()

}
