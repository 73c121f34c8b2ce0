/*
 * Gives each screen's presenter one way to call the backend. api builds a Retrofit service,
 * request subscribes on the io scheduler and delivers on the main thread, and every subscription
 * joins one CompositeDisposable that destroy clears. A 200 status goes to the success callback.
 * Any other status, or a thrown error, goes to the view's handleError, whose first argument is
 * true only for thrown errors.
 */
package com.dravator.basic.dao.presenter;

import android.content.Context;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.wrapper.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Runs backend calls off the main thread and hands a status-200 answer to the screen, anything else to handleError. */
public abstract class BasePresenter<V extends BaseView> {
    protected final Context mContext;
    protected final V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    protected BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
        // This hands the presenter to the view while the constructor is still running, so a
        // subclass's own fields are not yet set at that moment.
        view.setPresenter(this);
    }

    protected <S> S api(Class<S> service) {
        return RetrofitManager.getInstance().create(service);
    }

    protected <T extends CommonResponse> void request(Observable<T> call, Consumer<T> onSuccess) {
        // Server statuses are tagged "server" and thrown errors "network", so the view can tell
        // the two apart.
        request(call, onSuccess, "server", "network");
    }

    /** As above, with every error of this call tagged errorType. */
    protected <T extends CommonResponse> void request(String errorType, Observable<T> call, Consumer<T> onSuccess) {
        request(call, onSuccess, errorType, errorType);
    }

    private <T extends CommonResponse> void request(Observable<T> call, Consumer<T> onSuccess, String serverError, String networkError) {
        // If onSuccess itself throws, RxJava passes that to the error consumer, and the view sees
        // it as a network error with status -1.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.status == 200) {
                onSuccess.accept(result);
            } else {
                mView.handleError(false, serverError, result.status, result.msg);
            }
        }, error -> mView.handleError(true, networkError, -1, error.getMessage())));
    }

    /** As above, handing on the answer whatever its status. */
    protected <T extends CommonResponse> void requestAnswer(String errorType, Observable<T> call, Consumer<T> onAnswer) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onAnswer,
                error -> mView.handleError(true, errorType, -1, error.getMessage())));
    }

    public void destroy() {
        // clear disposes every pending call but keeps the container usable, so a request made
        // after destroy still runs.
        disposables.clear();
    }
}
