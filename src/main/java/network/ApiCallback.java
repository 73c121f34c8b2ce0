package network;

import android.content.Context;

import util.ToastUtils2;

/** The answer of one mk call, delivered on the main thread: the bean, or a String / Boolean for plain answers. */
public abstract class ApiCallback<T> {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data);

    public void onError(String message) {
        ToastUtils2.show(context, message);
    }
}
