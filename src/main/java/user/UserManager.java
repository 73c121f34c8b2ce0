/*
 * Keeps the current user in a UserInfoStore and offers login, code sending, WeChat sign-in and
 * logout to a module that talks in string-keyed maps. getInstance rebuilds the public info map
 * from the store on every call. Login and code requests go to UserApi on an io thread, and run
 * turns each reply into a map with "code" and either "msg" or the user's fields, delivered on the
 * main thread. A user counts as logged in while getToken returns a non-empty value.
 */
package user;

import android.text.TextUtils;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

import fk.UserInfoStore;
import ok.AppAgentUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.api.UserApi;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.common.base.CommonResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // Rebuilt on each call: a login or logout through setUserInfo shows in info only after the
        // next getInstance.
        INSTANCE.info = INSTANCE.infoMap();
        return INSTANCE;
    }

    private Map<String, Object> infoMap() {
        Map<String, Object> map = new HashMap<>();
        // Empty both before the application instance exists and while no token is stored.
        if (BaseApplication.instance() == null || !isLogin()) return map;
        UserInfoBean user = getUserInfo();
        map.put("userId", user.getUserId());
        // Null text fields become empty strings; gender is getSex as text, e.g. 1 becomes "1".
        map.put("nickName", user.getUsername() == null ? "" : user.getUsername());
        map.put("headImg", user.getHeadimg() == null ? "" : user.getHeadimg());
        map.put("phoneNum", user.getPhone() == null ? "" : user.getPhone());
        map.put("gender", String.valueOf(user.getSex()));
        return map;
    }

    private UserInfoStore store() {
        // A new store over the application on each call, so every getter below asks its own store
        // for the user.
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

    /** Whether userId is the logged-in user's. */
    public boolean isCurrentUser(String userId) {
        // False for a null id and, while logged out, even for a matching id.
        return isLogin() && userId != null && userId.equals(getUserId());
    }

    public String getMediaId() {
        return getUserInfo().getMediaId();
    }

    public String getOpenId() {
        return getUserInfo().getOpenId();
    }

    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(getUserInfo().getPhone());
    }

    /** An answer to a module: "code" is "200" on success, else "msg" tells why; a login adds the user's fields. */
    public interface Callback {
        void onResult(Map<String, Object> data);
    }

    public interface LoginService {
        void login(Map<String, Object> params, Callback callback);
    }

    public interface SmsService {
        void send(Map<String, Object> params, Callback callback);
    }

    public interface WechatLogin {
        void login(Activity activity, Callback callback);
    }

    public interface LogoutListener {
        void onLogout();
    }

    /** The callback, called on the main thread. */
    public Callback createCallback(Callback callback) {
        // Each result is posted to the main looper, so it arrives after the current main-thread
        // task even when it was produced on the main thread.
        return data -> new Handler(Looper.getMainLooper()).post(() -> callback.onResult(data));
    }

    /** Login by {phoneNumber, code} (a text-message code) or {phoneNumber, password}. */
    public LoginService getLoginService() {
        return (params, callback) -> {
            String phone = String.valueOf(params.get("phoneNumber"));
            Observable<BindPhoneResult> call;
            // Any "code" key, even with a null value, picks the text-message login; without one,
            // the password goes through AppAgentUtils.encryptPwd. A missing phoneNumber is sent as
            // the text "null".
            if (params.containsKey("code")) {
                BindPhoneParams body = new BindPhoneParams();
                body.setPhone(phone);
                body.setNonce(String.valueOf(params.get("code")));
                call = api().loginByPhone(body);
            } else {
                Map<String, String> body = new HashMap<>();
                body.put("phone", phone);
                body.put("password", AppAgentUtils.encryptPwd(String.valueOf(params.get("password"))));
                call = api().loginByPwd(body);
            }
            run(call, callback, result -> {
                UserInfoBean user = result.getUserInfo();
                // The session value from the reply is put into the user before it is stored, so
                // isLogin holds at once and infoMap then builds the answer from the stored user.
                user.setUs(result.getUs());
                setUserInfo(user);
                Map<String, Object> data = infoMap();
                data.put("code", "200");
                return data;
            });
        };
    }

    /** Sends a login code to {phoneNumber}. */
    public SmsService getSmsService() {
        return (params, callback) -> {
            SendCodeParams body = new SendCodeParams();
            body.setPhone(String.valueOf(params.get("phoneNumber")));
            // On status 200 the answer is code "200" with the server's msg.
            run(api().sendCode(body), callback, result -> answer("200", result.msg));
        };
    }

    /** WeChat sign-in goes through the WeChat app, which this source does not hold: it answers that it can't. */
    public WechatLogin getWechatLogin() {
        // Always answers code "-1"; the message only says whether a launchable com.tencent.mm
        // package is installed.
        return (activity, callback) -> callback.onResult(answer("-1",
                activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null
                        ? "WeChat is not installed" : "WeChat sign-in is not available"));
    }

    public LogoutListener getLogoutListener() {
        // info keeps the old user until the next getInstance.
        return () -> setUserInfo(null);
    }

    private static UserApi api() {
        return RetrofitManager.getInstance().create(UserApi.class);
    }

    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        return data;
    }

    private static <T extends CommonResponse> void run(Observable<T> call, Callback callback,
                                                       java.util.function.Function<T, Map<String, Object>> success) {
        // Status 200 goes through success; any other status becomes its own number as the code,
        // with the server msg, e.g. 401 gives code "401"; a thrown error gives code "-1" and its
        // message.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> callback.onResult(result.status == 200 ? success.apply(result) : answer(String.valueOf(result.status), result.msg)),
                error -> callback.onResult(answer("-1", error.getMessage())));
    }
}
