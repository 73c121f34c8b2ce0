/*
 * Helpers shared by the topic view models. api() builds the CommunityApi from RetrofitManager.
 * request() turns an Rx call into LiveData of ApiResult and adds the subscription to the caller's
 * CompositeDisposable, so clearing that disposable drops any pending answer.
 */
package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.api.CommunityApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import net.dravator.topics.base.ApiResult

internal fun api(): CommunityApi = RetrofitManager.getInstance().create(CommunityApi::class.java)

/** Runs the call off the main thread: Loading, then Success (status 200) or Error, then Completion on [completion]. */
internal fun <T : CommonResponse> request(
    disposables: CompositeDisposable, call: Observable<T>,
    completion: MutableLiveData<ApiResult.Completion>? = null
): LiveData<ApiResult> {
    // The LiveData starts at Loading, so an observer sees it before any answer arrives.
    val result = MutableLiveData<ApiResult>(ApiResult.Loading)
    disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        // A status other than 200 becomes an Error wrapping Exception(msg). For example, status
        // 500 with msg "x" gives an error message of "x". Success carries the whole response.
        result.value = if (it.status == 200) ApiResult.Success(it) else ApiResult.Error(Exception(it.msg))
        // Completion is posted after the result on both success and failure. With a null
        // completion nothing is posted.
        completion?.value = ApiResult.Completion
    }, {
        result.value = ApiResult.Error(it)
        completion?.value = ApiResult.Completion
    }))
    return result
}
