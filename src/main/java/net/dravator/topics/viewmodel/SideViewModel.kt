package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravator.basic.dao.model.params.community.CommunityChannelParams
import io.reactivex.disposables.CompositeDisposable
import net.dravator.topics.base.ApiResult

/** Plates, topics and posts of the community. */
class SideViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    val completionLiveData = MutableLiveData<ApiResult.Completion>()

    /** The plate of [code] with its child plates in list. */
    fun getChannelList(code: String): LiveData<ApiResult> =
        request(disposables, api().plateList(CommunityChannelParams().apply { setPlateId(code) }), completionLiveData)

    /** A page of the topics of plate [code]; [isHot] goes to the backend as it is. */
    fun getTopicList(page: Int, code: String, isHot: Boolean = false): LiveData<ApiResult> =
        request(disposables, api().topicList(mapOf("page" to page, "code" to code, "isHot" to isHot)), completionLiveData)

    fun getPostList(page: Int, code: String): LiveData<ApiResult> =
        request(disposables, api().postList(mapOf("page" to page, "code" to code)), completionLiveData)

    override fun onCleared() {
        disposables.clear()
    }
}
