/*
 * Exposes live-room server actions, such as sign-up, joining and leaving, comments, praise and
 * reservations, as LiveData for a screen to observe. Each method hands a lambda to the inherited
 * request, which supplies the receiver `it` that the lambda calls with the method's arguments.
 * Each method then converts the Flow that request returns with asLiveData. The methods share no
 * state of their own, and each call builds a fresh LiveData.
 */
package net.dravator.live_train.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.dravator.basic.dao.model.params.live.AddLiveCommentParams
import com.dravator.basic.dao.model.params.live.DoAdvanceParams
import com.dravator.basic.dao.model.params.live.LiveActivityParams
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams
import com.dravator.basic.dao.model.response.live.NewsLiveBean

import net.dravator.live_train.base.LiveTrainViewModel
import net.dravator.live_train.base.Resource

/**
 * asLiveData collects the returned Flow only once the LiveData gains an active observer, so a
 * result nobody observes is never collected. The explicit type on getLiveDetail shows that request
 * emits Resource wrappers around the response bean.
 */
class LiveDetailViewModel : LiveTrainViewModel() {

    //调用报名接口
    fun userToSign(liveId: String) =
        request { it.userToSign(liveId) }.asLiveData()

    //加入直播间
    fun joinLive(liveId: String) =
        request { it.joinLive(liveId) }.asLiveData()

    //离开直播间
    fun leaveLive(exitId: String, position: String) =
        request { it.leaveLive(exitId, position) }.asLiveData()

    //签到状态接口  getSignState
    fun getSignState(liveId: String) =
        request { it.getSignState(liveId) }.asLiveData()

    //用户查看位置
    fun getViewPosition(liveId: String) =
        request { it.getViewPosition(liveId) }.asLiveData()

    //直播详情
    fun getLiveDetail(liveId: String): LiveData<Resource<NewsLiveBean>> =
        request { it.getLiveDetail(liveId) }.asLiveData()

    //活动列表
    fun getActivityList(params: LiveActivityParams) =
        request { it.getActivityList(params) }.asLiveData()
    /**
     * 发布评论
     */
    fun doComment(params: AddLiveCommentParams) =
        request { it.doComment(params) }.asLiveData()

    //点赞 和取消点赞
    /**
     * 点赞
     * @param params
     */
    fun addPraise(params: LiveAddPraiseParams) =
        request { it.addPraise(params) }.asLiveData()

    /**
     * 取消点赞
     * @param params
     */
    fun cancelPraise(params: LiveAddPraiseParams) =
        request { it.cancelPraise(params) }.asLiveData()

    /**
     *预约 doAdvance
     */
    fun doAdvance(params: DoAdvanceParams) =
        request { it.doAdvance(params) }.asLiveData()

    /**
     * 取消预约接口
     * @param params
     */
    fun cancelAdvance(params: DoAdvanceParams) =
        request { it.cancelAdvance(params) }.asLiveData()
}
