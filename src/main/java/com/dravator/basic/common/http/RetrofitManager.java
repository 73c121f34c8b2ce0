/*
 * Builds a Retrofit client with Gson conversion, RxJava2 call adapters and an OkHttp interceptor
 * that adds the user token. getInstance reads the base URL setting on every call and rebuilds the
 * client when the URL differs. Services come from create on the current client.
 */
package com.dravator.basic.common.http;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.main.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import user.UserManager;

/**
 * The backend's HTTP client. Its base URL is the setting "api_base_url" (default preferences), else the
 * resource string api_base_url. Calls carry the logged-in user's token in the header "token".
 */
public final class RetrofitManager {
    public static final String BASE_URL_KEY = "api_base_url";
    private static RetrofitManager instance;
    private final Retrofit retrofit;
    /**
     * Kept so getInstance can compare it with the current setting.
     */
    private final String baseUrl;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on every request, so a login or logout applies without a rebuild;
            // a null token sends the request unchanged.
            String token = UserManager.getInstance().getToken();
            return chain.proceed(token == null ? chain.request()
                    : chain.request().newBuilder().header("token", token).build());
        }).build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent callers cannot each build a client when the instance is
     * missing or stale.
     */
    public static synchronized RetrofitManager getInstance() {
        // This relies on BaseApplication having set its instance in onCreate.
        Context context = BaseApplication.instance();
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(BASE_URL_KEY, context.getString(R.string.api_base_url));
        // A rebuild happens only on change. If the setting moves from URL A to URL B, a new client
        // is built, but services created earlier keep calling A.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitManager(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
