/*
 * Stand-in for the NetEase IM SDK's entry (IM service SDK, not served): the services the app asks for, over the
 * in-process IM (ImCloud); the logged-in account and its online state.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NIMClient {
    private static LoginInfo login;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();

    private static final AuthServiceObserver AUTH_OBSERVER = (observer, register) -> {
        if (register) statusObservers.add(observer);
        else statusObservers.remove(observer);
    };

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == AuthServiceObserver.class) return (T) AUTH_OBSERVER;
        throw new IllegalArgumentException("no IM service " + type.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return login == null ? null : login.getAccount();
    }

    /** Logs an account in (any non-empty account and token), or out with null; observers hear the new state. */
    public static boolean login(LoginInfo info) {
        boolean ok = info == null || info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty();
        if (!ok) return false;
        login = info;
        status = info == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
        for (Observer<StatusCode> observer : statusObservers) observer.onEvent(status);
        return true;
    }
}
