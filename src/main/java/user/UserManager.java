package user;

import android.text.TextUtils;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

import fk.UserInfoStore;

import java.util.HashMap;
import java.util.Map;

/** The current user: logged in while the stored user has a session token. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    /** The user as the mk module reads it: userId, nickName, headImg, phoneNum, gender; empty when logged out. */
    public Map<String, Object> info = new HashMap<>();

    private UserManager() {
    }

    public static UserManager getInstance() {
        INSTANCE.info = INSTANCE.infoMap();
        return INSTANCE;
    }

    private Map<String, Object> infoMap() {
        Map<String, Object> map = new HashMap<>();
        if (BaseApplication.instance() == null || !isLogin()) return map;
        UserInfoBean user = getUserInfo();
        map.put("userId", user.getUserId());
        map.put("nickName", user.getUsername() == null ? "" : user.getUsername());
        map.put("headImg", user.getHeadimg() == null ? "" : user.getHeadimg());
        map.put("phoneNum", user.getPhone() == null ? "" : user.getPhone());
        map.put("gender", String.valueOf(user.getSex()));
        return map;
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

    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(getUserInfo().getPhone());
    }
}
