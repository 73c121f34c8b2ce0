package connection

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Joins a reporter connection: the caller's connection (myConnectionId) joins the one it was offered
 * (resourceConnectionId); the backend records the join and answers with the text to show.
 */
object ConnectionJoiner {
    interface Api {
        @POST("reporter/joinConnection")
        fun joinConnection(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse>
    }

    @JvmStatic
    fun join(context: Context?, myConnectionId: String?, resourceConnectionId: String?, phone: String?,
             connectionTitle: String?, isAutoJoin: Boolean) {
        val body = mapOf("myConnectionId" to myConnectionId, "resourceConnectionId" to resourceConnectionId,
            "phone" to phone, "title" to connectionTitle, "autoJoin" to isAutoJoin)
        RetrofitManager.getInstance().create(Api::class.java).joinConnection(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ToastUtils.showShort(it.msg) }, { ToastUtils.showShort(it.message) })
    }
}
