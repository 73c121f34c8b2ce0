package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import net.dravator.topics.base.ApiResult

/** A user's home page, the current user's list visibility, and follows. */
class UserPageViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun requestUserPage(userId: String): LiveData<ApiResult> =
        request(disposables, api().userPage(mapOf("userId" to userId)))

    /** [state] 1: my lists are public, 0: only I see them. */
    fun requestShowList(state: Int): LiveData<ApiResult> =
        request(disposables, api().showList(mapOf("isShowList" to state)))

    fun requestFollow(userId: String, follow: Boolean): LiveData<ApiResult> =
        request(disposables, api().follow(mapOf("userId" to userId, "follow" to follow)))

    override fun onCleared() {
        disposables.clear()
    }
}
