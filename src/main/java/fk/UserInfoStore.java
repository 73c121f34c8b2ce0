package fk;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

/** The logged-in user, kept in SharedPreferences. */
public class UserInfoStore {
    private static final String KEY = "user_info";
    private final SharedPreferences preferences;

    public UserInfoStore(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The stored user, or an empty one when nobody is logged in. */
    public UserInfoBean getUserInfo() {
        return new Gson().fromJson(preferences.getString(KEY, "{}"), UserInfoBean.class);
    }

    public void setUserInfo(UserInfoBean info) {
        preferences.edit().putString(KEY, info == null ? "{}" : new Gson().toJson(info)).apply();
    }
}
