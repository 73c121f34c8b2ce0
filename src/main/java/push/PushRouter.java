/*
 * Hands the push's path to ARouter for navigation from the given activity, and does nothing when
 * the path is null or empty.
 */
package push;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.notification.PushBean;

/** Opens what a push names through the app's router. */
public final class PushRouter {
    private PushRouter() {
    }

    public static void route(Activity activity, PushBean bean) {
        if (!TextUtils.isEmpty(bean.getPath())) {
            ARouter.getInstance().build(bean.getPath()).navigation(activity);
        }
    }
}
