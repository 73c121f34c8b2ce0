/*
 * Reports one user action (comment, share, read or praise) to a remote sign-log endpoint. It skips
 * the request when the record stored for that action today already has status 590 or 591.
 * addIntegralCloud builds a key from module, action and the shared activityId, and checks the
 * record stored in SpUtils under it. On an io thread it then signs the fields with an MD5 of their
 * sorted values plus appSecret, AES-encrypts them into one "data" value and sends them through a
 * statically cached Retrofit. The response is written back under the same key on the main thread.
 */
package com.dravator.client.auto;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dravator.basic.common.R;
import com.dravator.basic.common.base.BaseApplication;
import com.google.gson.Gson;
import com.dravator.client.DateUtils;
import com.dravator.client.SpUtils;
import com.dravator.client.bridge.data.SignLogData;
import com.dravator.client.log.Logger;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class SignInAddIntegral
{
	/**
	 * Shared by every call and built on the first request inside the flatMap from resolveBaseUrl,
	 * so once it is set the base URL and isTest of later calls have no effect unless setRetrofit
	 * replaces it.
	 */
	private static Retrofit retrofit;

	/**
	 * Read at call time into both the request fields and the record key, so it must be set before
	 * addIntegralCloud runs; a null or empty value leaves the ":ACTIVITY_" part off the key.
	 */
	public static String activityId;

	public static Retrofit getRetrofit()
	{
		return retrofit;
	}

	/**
	 * 云域积分模块
	 *
	 * @param module    模块，同时作为本地记录 key 的前缀
	 * @param appKey    appKey，参与签名并随请求上传
	 * @param userId    userId
	 * @param action    动作类型："comment":评论 "read":阅读 "share":分享 "praise":点赞
	 * @param aesKey    用于加密 data 参数的 key
	 * @param appSecret 参与签名
	 * @param isTest    是否使用测试环境地址
	 */
	public static void addIntegralCloud(String module, String userId, String action, String aesKey, String appKey, String appSecret, boolean isTest)
	{

		Log.e("SignIn", "addIntegralCloud start");

		if (null == action)
		{
			return;
		}

		SignLogParam params = null;

		// Any other action leaves params null, so the call returns below without a request;
		// "praise" is both sent and keyed as "like".
		switch (action)
		{
			case "comment":
			case "share":
			case "praise":
			case "read":
				if(TextUtils.equals("praise",action)){
					action = "like";
				}
				params = new SignLogParam(appKey, module, userId, activityId, action);
				break;
		}

		// Example: module "news", action "praise" and activityId "42" give
		// "news:EVENT_like:ACTIVITY_42"; with no activityId the key is "news:EVENT_like".
		String key = module + ":EVENT_" + action;

		if (!TextUtils.isEmpty(activityId))
		{
			key += ":ACTIVITY_" + activityId;
		}


		if (null == params)
		{
			return;
		}


		String  json  = SpUtils.getInstance().sp.getString(key, "");
		SignLogData logData = new Gson().fromJson(json, SignLogData.class);

		// A missing record or a zero timestamp always goes on to the request; a record from an
		// earlier day is ignored, and only a same-day record with status 590 or 591 stops the
		// call.
		if (null != logData && logData.getTimeStamp() != 0)
		{

			if (TextUtils.equals(DateUtils.formatDate(logData.getTimeStamp()), DateUtils.formatDate(System.currentTimeMillis())))
			{
				int status = logData.status;

				if (590 == status || 591 == status)
				{
					Log.e("SignIn", "complete: " + logData);
					return;
				}
			}

		}

		// Copied because key is reassigned above and so cannot be captured by the anonymous
		// classes.
		String finalKey = key;

		Observable.just(params).flatMap(new Function<SignLogParam, ObservableSource<SignLogData>>()
		{

			@Override
			public ObservableSource<SignLogData> apply(@NonNull SignLogParam signLogParam)
			{
				HashMap<String, String> map = signLogParam.getMap();

				List<String> paramsValues = new ArrayList<>();
				for (String s : map.keySet())
				{
					paramsValues.add(map.get(s));
				}

				// The secret joins the signed values but is never put in the map, so it is not
				// sent.
				paramsValues.add(appSecret);

				// Computed before being added, so the signature covers only the original values
				// and the secret.
				map.put("signature", encryptParamsValues(paramsValues));


				// The server gets just two query parameters: the encrypted JSON of the signed map
				// under "data", and appKey unencrypted.
				HashMap<String, String> params = new HashMap<>();

				String data = com.dravator.client.AesUtils.encrypt(new Gson().toJson(map), aesKey);

				params.put("data", data);
				params.put("appKey", appKey);

				Log.e("SignIn", "params: " + params);

				if (null == getRetrofit())
				{
					String url = resolveBaseUrl(isTest);
					setRetrofit(new Retrofit.Builder()
							.addConverterFactory(GsonConverterFactory.create())
							.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
							.client(new OkHttpClient.Builder()
									.callTimeout(10, TimeUnit.SECONDS)
									.connectTimeout(10, TimeUnit.SECONDS)
									.addInterceptor(new HttpLoggingInterceptor(Logger::info).setLevel(HttpLoggingInterceptor.Level.BODY))
									.build())
							.baseUrl(url)
							.build());
				}

				return getRetrofit().create(SignService.class).acceptLog(params);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignLogData>()
		{


			@Override
			public void onSubscribe(@NonNull Disposable disposable)
			{

			}

			@Override
			public void onNext(@NonNull SignLogData data)
			{
				Log.e("SignIn", "response: " + data);
				// Stored whatever its status, so this response decides whether the next call on
				// the same day is skipped.
				SpUtils.getInstance().putString(finalKey, new Gson().toJson(data));
			}

			@Override
			public void onError(@NonNull Throwable e)
			{
				// Failures are only logged and nothing is stored, so the next call sends the
				// request again.
				Log.e("SignIn", "onError: " + e.getMessage());
			}

			@Override
			public void onComplete()
			{


			}
		});

	}

	public static void setRetrofit(Retrofit retrofit)
	{
		SignInAddIntegral.retrofit = retrofit;
	}

	/** The setting "sign_api_base_url" (default preferences), else the resource of that name: never the fixed hosts. */
	public static String resolveBaseUrl(boolean isTest)
	{
		Context context = BaseApplication.instance();
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("sign_api_base_url", context.getString(R.string.sign_api_base_url));
	}


	public interface SignService
	{

		@GET("/signapi/third/log/acceptLog")
		Observable<SignLogData> acceptLog(
				@QueryMap Map<String, String> params);

	}


	/**
	 * Sorts the caller's list in place by natural string order, joins the values without
	 * separators and returns the MD5 of the result; for example, values "b" and "a" with secret
	 * "s" are hashed as "abs". Because of the sort, HashMap key order does not affect the
	 * signature.
	 */
	public static String encryptParamsValues(List<String> list)
	{
		if (!list.isEmpty())
		{
			Collections.sort(list);
		}

		StringBuilder builder = new StringBuilder();
		for (String str : list)
		{
			builder.append(str);
		}
		String paramsWithSortingString = builder.toString();

		return MD5Utils.getMD5(paramsWithSortingString);

	}

	private static String getBaseUrl(boolean isTest)
	{

		return "https://signapi." + (isTest ? "test.points.example" : "points.example");
	}


}
