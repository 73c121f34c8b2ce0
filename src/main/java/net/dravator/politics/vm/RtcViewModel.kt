/*
 * Exposes meeting operations to the UI as LiveData, each built from the inherited request flow and
 * converted with asLiveData. Most methods pass one call straight through, while requestAllData
 * merges two list queries into a single result.
 */
package net.dravator.politics.vm

import androidx.lifecycle.asLiveData
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceListAllResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceListResponse
import kotlinx.coroutines.flow.combine
import net.dravator.xiaoyu.net.ApiResult
import net.dravator.xiaoyu.net.XiaoYuViewModel

class RtcViewModel : XiaoYuViewModel() {

    fun getMeetingInfo(id: String) = request { getMeetingInfo(id) }.asLiveData()

    fun getMeetingList(
        page: Int, size: Int, type: Int, keyword: String? = null
    ) = request {
        getMeetingList(page, size, type, keyword)
    }.asLiveData()

    /**
     * Fetches the first page of 10 meetings for types 1 and 2 at once. It yields Failure only when
     * both fail. For example, if type 1 fails and type 2 succeeds, it returns Success holding only
     * historyList.
     */
    fun requestAllData() = combine(
        request(false, false) { getMeetingList(1, 10, 1) },
        request(false, false) { getMeetingList(1, 10, 2) })
    { res1, res2 ->
        val data = XiaoYuConferenceListAllResponse()
        if (res1 is ApiResult.Success) { // 直播中
            data.currentList = (res1).data as XiaoYuConferenceListResponse
        }
        if (res2 is ApiResult.Success) {
            data.historyList = (res2).data as XiaoYuConferenceListResponse
        }
        // The completion signal is posted on every combined emission, before deciding between
        // Success and Failure.
        completionLiveData.postValue(ApiResult.CompletionSignal)
        if (res1 is ApiResult.Failure && res2 is ApiResult.Failure) {
            ApiResult.Failure()
        } else ApiResult.Success(data)
    }.asLiveData()

    fun joinMeeting(id: String) = request { joinMeeting(id) }.asLiveData()


    fun quitMeeting(id: String) = request { quitMeeting(id) }.asLiveData()


    fun cancelMeeting(id: String) = request { cancelMeeting(id) }.asLiveData()

    fun deleteMeeting(id: String) = request { deleteMeeting(id) }.asLiveData()
}
