/*
 * Keeps one shared launcher. Its start call asks ARouter to build the login route and navigate
 * there from the given context.
 */
package account;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the app's login screen. */
public final class AccountLauncher {
    private static final AccountLauncher INSTANCE = new AccountLauncher();

    public static AccountLauncher getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        ARouter.getInstance().build("/me/loginByPhone").navigation(context);
    }
}
