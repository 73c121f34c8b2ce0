package com.dravator.client.auto;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dravator.client.DateUtils;
import com.dravator.client.SpUtils;
import com.dravator.client.bridge.data.SignLogData;
import com.dravator.client.log.Logger;

import hs.b_2;

import hz.z_2;

import io.reactivex.rxjava3.disposables.Disposable;

import is.f_2;
import is.i_2;
import is.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ls.e_2;

import lz.u_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sends one points log for a user action, skipped when today's stored response for the same key
 * already has status 590 or 591.
 */
public class SignInAddIntegral
{
	private static z_2 retrofit;

	public static String activityId;

	public static z_2 getRetrofit()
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

		switch (action)
		{
			case "comment":
			case "share":
			case "praise":
			case "read":
				// "praise" goes out as "like", and the local key below uses "like" too.
				if(TextUtils.equals("praise",action)){
					action = "like";
				}
				params = new SignLogParam(appKey, module, userId, activityId, action);
				break;
		}

		// Module "news", action "read" and activityId "7" give "news:EVENT_read:ACTIVITY_7"; with
		// no activityId the key ends after the action.
		String key = module + ":EVENT_" + action;

		if (!TextUtils.isEmpty(activityId))
		{
			key += ":ACTIVITY_" + activityId;
		}


		// Actions outside the four cases leave params null and send nothing.
		if (null == params)
		{
			return;
		}


		String  json  = SpUtils.getInstance().sp.getString(key, "");
		SignLogData logData = new Gson().fromJson(json, SignLogData.class);

		if (null != logData && logData.getTimeStamp() != 0)
		{

			// Dates are compared as DateUtils.formatDate renders them; any other stored status is
			// sent again.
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

		// key is reassigned above, so the inner class needs this effectively final copy.
		String finalKey = key;

		f_2.p(params).j(new e_2<SignLogParam, i_2<SignLogData>>()
		{

			@Override
			public i_2<SignLogData> apply(@NonNull SignLogParam signLogParam)
			{
				HashMap<String, String> map = signLogParam.getMap();

				List<String> paramsValues = new ArrayList<>();
				for (String s : map.keySet())
				{
					paramsValues.add(map.get(s));
				}

				// appSecret is signed but never put in the map, so it is never sent.
				paramsValues.add(appSecret);

				map.put("signature", encryptParamsValues(paramsValues));


				HashMap<String, String> params = new HashMap<>();

				// The map, signature included, travels only inside the encrypted data; appKey goes
				// alongside in the clear.
				String data = com.dravator.client.AesUtils.encrypt(new Gson().toJson(map), aesKey);

				params.put("data", data);
				params.put("appKey", appKey);

				Log.e("SignIn", "params: " + params);

				// Built once and kept statically, so the first call's isTest picks the base URL
				// for all later calls.
				if (null == getRetrofit())
				{
					String url = resolveBaseUrl(isTest);
					setRetrofit(new z_2.b_2()
							.b(kz.a_2.f())
							.a(jz.g_2.d())
							.g(new OkHttpClient.Builder()
									.callTimeout(10, TimeUnit.SECONDS)
									.connectTimeout(10, TimeUnit.SECONDS)
									.addInterceptor(new HttpLoggingInterceptor(Logger::info).setLevel(HttpLoggingInterceptor.Level.BODY))
									.build())
							.c(url)
							.e());
				}

				return getRetrofit().b(SignService.class).acceptLog(params);
			}
		}).z(vs.a_2.b()).r(b_2.e()).a(new j_2<SignLogData>()
		{


			@Override
			public void onSubscribe(@NonNull Disposable disposable)
			{

			}

			@Override
			public void onNext(@NonNull SignLogData data)
			{
				Log.e("SignIn", "response: " + data);
				// Every response is stored whatever its status; the daily check above reads it.
				SpUtils.getInstance().putString(finalKey, new Gson().toJson(data));
			}

			@Override
			public void onError(@NonNull Throwable e)
			{
				// Nothing is stored on error, so the next call tries again.
				Log.e("SignIn", "onError: " + e.getMessage());
			}

			@Override
			public void onComplete()
			{


			}
		});

	}

	public static void setRetrofit(z_2 retrofit)
	{
		SignInAddIntegral.retrofit = retrofit;
	}

	public static String resolveBaseUrl(boolean isTest)
	{
		return getBaseUrl(isTest);
	}


	public interface SignService
	{

		@lz.f_2("/signapi/third/log/acceptLog")
		f_2<SignLogData> acceptLog(
				@u_2 Map<String, String> params);

	}


	/**
	 * Sorts the caller's list in place, then joins with no separator: ["b", "a", "s"] becomes
	 * "abs" before hashing.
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
