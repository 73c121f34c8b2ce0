/*
 * Declares the Retrofit endpoints of the user account: codes, logins and phone binding, passwords,
 * account and points history, bursts, collections and the group login. Every method is a POST, and
 * all but integralDaysTask send a body. Some bodies are typed params and some are raw maps whose
 * keys the compiler cannot check. Logins, phone binding and userInfo all decode into
 * BindPhoneResult, while plain acknowledgements use CommonResponse.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IntegralDetailParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.PageResult;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;
import com.dravator.basic.dao.model.response.integral.IntegralDaysTaskResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.user.CollectionBean;
import com.dravator.basic.dao.model.response.user.CollectionMediaBean;
import com.dravator.basic.dao.model.response.integral.IntegralDetailBaseResponse;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.model.response.group.GroupLoginBean;
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse;

import com.dravator.basic.dao.model.params.user.AccountDetailListParams;
import com.dravator.basic.dao.model.response.user.AccountDetailListResponse;

import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;

import io.reactivex.Observable;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's account calls. */
public interface UserApi {
    /**
     * sendCode and sendChangePhoneCode post the same SendCodeParams, so only the path differs.
     */
    @POST("user/sendCode")
    Observable<CommonResponse> sendCode(@Body SendCodeParams params);

    @POST("user/sendChangePhoneCode")
    Observable<CommonResponse> sendChangePhoneCode(@Body SendCodeParams params);

    /**
     * loginByPhone and bindPhone post BindPhoneParams, and both decode into BindPhoneResult.
     */
    @POST("user/loginByPhone")
    Observable<BindPhoneResult> loginByPhone(@Body BindPhoneParams params);

    /**
     * Unlike loginByPhone, this takes a raw string map, although the result type is the same.
     */
    @POST("user/loginByPwd")
    Observable<BindPhoneResult> loginByPwd(@Body Map<String, String> params);

    @POST("user/isNeedMerge")
    Observable<IsNeedMergeResult> isNeedMerge(@Body IsNeedMergeParams params);

    @POST("user/bindPhone")
    Observable<BindPhoneResult> bindPhone(@Body BindPhoneParams params);

    /**
     * Answers with only a CommonResponse, unlike bindPhone, which returns a BindPhoneResult.
     */
    @POST("user/modifyPhone")
    Observable<CommonResponse> modifyPhone(@Body ChangePhoneParams params);

    @POST("user/modifyPwd")
    Observable<CommonResponse> modifyPwd(@Body ModifyPwdParams params);

    @POST("user/accountDetailList")
    Observable<AccountDetailListResponse> accountDetailList(@Body AccountDetailListParams params);

    @POST("user/integralDetail")
    Observable<IntegralDetailBaseResponse> integralDetail(@Body IntegralDetailParams params);

    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body.
     */
    @POST("user/integralDaysTask")
    Observable<IntegralDaysTaskResponse> integralDaysTask();

    @POST("user/burstDetail")
    Observable<BurstDetailResult> burstDetail(@Body BurstDetailParams params);

    @POST("user/myBurstList")
    Observable<MyBurstResult> myBurstList(@Body MyBurstParams params);

    /**
     * Both collection lists take a raw page map and return a PageResult of their own item type.
     */
    @POST("user/collectionList")
    Observable<PageResult<CollectionBean>> collectionList(@Body Map<String, Object> page);

    @POST("user/collectionMediaList")
    Observable<PageResult<CollectionMediaBean>> collectionMediaList(@Body Map<String, Object> page);

    /**
     * Although declared here, the path is under news/, and the result is NewsCollectBean, the same
     * type as NewsApi.addCollect.
     */
    @POST("news/cancelCollect")
    Observable<NewsCollectBean> cancelCollect(@Body CancelCollectParams params);

    /**
     * Undoes SubscribeApi.addMediaCollect, but takes a raw map instead of MediaAddCollectParams.
     */
    @POST("subscribe/cancelMediaCollect")
    Observable<CommonResponse> cancelMediaCollect(@Body Map<String, Object> params);

    /** The collaborative module's login: usersign (the session), userId/userID, appId/AppID. */
    @POST("user/groupLogin")
    Observable<GyQmpBaseResponse<GroupLoginBean>> groupLogin(@Body Map<String, Object> params);

    /**
     * Decodes into BindPhoneResult, like the login and bind calls.
     */
    @POST("user/userInfo")
    Observable<BindPhoneResult> userInfo(@Body UserInfoParams params);
}
