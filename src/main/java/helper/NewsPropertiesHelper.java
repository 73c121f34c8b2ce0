/*
 * Fetches properties for a whole list of news items in one request and hands a successful result
 * to the caller.
 */
package helper;

import android.annotation.SuppressLint;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.api.NewsApi;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks the backend for the user's praise and the counts of a page of items; a failed call leaves them as shown. */
public final class NewsPropertiesHelper {
    private NewsPropertiesHelper() {
    }

    @SuppressLint("CheckResult")
    public static void load(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        // A null or empty list sends no request, and the callback never runs.
        if (items == null || items.isEmpty()) return;
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas and no trailing separator, so ids a, b and c give "a,b,c".
        for (NewsItemBean item : items) ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
        // The request runs on an IO thread and the result comes back on the main thread, so the
        // callback may touch views.
        RetrofitManager.getInstance().create(NewsApi.class).newsProperties(Collections.singletonMap("ids", ids.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only status 200 reaches the callback; other statuses and errors end with no
                    // call.
                    if (result.status == 200) callback.invoke(result);
                }, error -> { });
    }
}
