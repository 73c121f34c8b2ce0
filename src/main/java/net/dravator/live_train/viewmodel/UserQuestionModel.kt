/*
 * Posts a question to a live session and reads questions back, either per live session or by user,
 * with both lists paged. Each method wraps a single call in the inherited request helper and
 * returns it as LiveData of Resource.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.response.live.UserQuestionListResult
import com.dravator.basic.dao.model.response.train.LiveQuestionsListResponse
import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

/**
 * 功能：用户 问题 vm
 */

class UserQuestionModel : LiveTrainViewModel() {

    /**
     * 直播提问
     */
    fun questions(liveId: String, problemInfo: String): LiveData<Resource<BaseResponse>> {
        return request {
            // Returns only a BaseResponse and updates no other LiveData, so the question lists
            // must be requested again to show a new question.
            it.questions(liveId, problemInfo)
        }.asLiveData()
    }

    /**
     * 直播提问列表
     */
    fun getQuestionsByLive(liveId: String, page: Int): LiveData<Resource<LiveQuestionsListResponse>> {
        return request {
            // liveId and page are passed on unchanged, so paging through one session's questions
            // needs both on every call.
            it.getQuestionsByLive(liveId, page)
        }.asLiveData()
    }

    /**
     * 用户提问列表
     */
    fun getQuestionsByUser(page: Int): LiveData<Resource<UserQuestionListResult>> =
        request {
            // Only the page is given; no live or user id is passed from here.
            it.getQuestionsByUser(page)
        }.asLiveData()
}
