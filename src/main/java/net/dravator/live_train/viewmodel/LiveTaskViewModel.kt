/*
 * Loads one page of the user's own live list through the inherited request helper and exposes the
 * result as LiveData.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

/**
 * 功能：我的直播viewmodel
 */

class LiveTaskViewModel : LiveTrainViewModel() {

    /**
     * 直播任务列表
     */
    fun getMyLiveList(
        page: Int,
        keywords: String
    ): LiveData<Resource<NewsLiveListResult>> =
        request {
            // Unlike getLiveAllList, keywords is non-null here, so callers must pass a string even
            // when they have no filter.
            it.getMyLiveList(page, keywords)
        }.asLiveData()
}
