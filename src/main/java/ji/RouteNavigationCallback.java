package ji;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import util.ToastUtils2;

/** A navigation's callback: tells the user when the page is not in the app. */
public class RouteNavigationCallback extends NavCallback {
    private final Context context;

    public RouteNavigationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        ToastUtils2.show(context, "Path = [" + postcard.getPath() + "]");
    }
}
