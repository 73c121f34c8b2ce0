package user;

import android.text.TextUtils;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

import fk.UserInfoStore;

/** The current user: logged in while the stored user has a session token. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private UserInfoStore store() {
        return new UserInfoStore(BaseApplication.instance());
    }

    public UserInfoBean getUserInfo() {
        return store().getUserInfo();
    }

    /** Stores the user; null logs out. */
    public void setUserInfo(UserInfoBean info) {
        store().setUserInfo(info);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return getUserInfo().getUs();
    }

    public String getUserId() {
        return getUserInfo().getUserId();
    }

    public String getOpenId() {
        return getUserInfo().getOpenId();
    }

    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(getUserInfo().getPhone());
    }
}
