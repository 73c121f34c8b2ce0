/*
 * Checks a live code and loads pages of the full live list. Each method passes its arguments to
 * the inherited request helper and turns the Flow it returns into LiveData with asLiveData.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

/**
 * 功能：直播列表页viewmodel
 */

class LiveListViewModel : LiveTrainViewModel() {

    /**
     * 校验直播码
     */
    fun checkLiveCode(liveCode: String, liveId: String): LiveData<Resource<CheckLiveCodeResponse>> {
        // Every call builds a new Flow and LiveData, so observers of an earlier result never see
        // this one. asLiveData only starts collecting once the LiveData has an active observer.
        return request {
            it.checkLiveCode(liveCode, liveId)
        }.asLiveData()
    }

    /**
     * 直播列表
     */
    fun getLiveAllList(
        page: Int,
        keywords: String?
    ): LiveData<Resource<NewsLiveListResult>> =
        request {
            // keywords may be null and is passed on unchanged.
            it.getLiveAllList(page, keywords)
        }.asLiveData()

}
