package helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the app's pages by route path. */
public final class NewsJumpHelper {
    private NewsJumpHelper() {
    }

    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void startActivityForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /** The route of a path (its destination class, for an intent of one's own). */
    public static RouteMeta getRouteMeta(String path, Bundle bundle) {
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        LogisticsCenter.completion(postcard);
        return postcard;
    }

    public static RouteMeta getLoginRouteMeta(Bundle bundle) {
        return getRouteMeta("/me/loginByPhone", bundle);
    }

    /** Opens the login page. */
    public static void toLogin(Activity activity) {
        ARouter.getInstance().build("/me/loginByPhone").navigation(activity);
    }

    /** Opens a link in the app's web page (/main/url). */
    public static void openWebPage(Context context, String url) {
        ARouter.getInstance().build("/main/url").withString("web_url", url).navigation(context);
    }

    /** Opens a link (a page or a mini-program page) in the app's web page. */
    public static void openUrl(Context context, String url) {
        openWebPage(context, url);
    }
}
