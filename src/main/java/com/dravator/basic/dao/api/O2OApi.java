/*
 * Declares the single O2O endpoint. loginExchange POSTs a raw string map and returns an RxJava
 * Observable of O2OLoginExchangeResponse.
 */
package com.dravator.basic.dao.api;

import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's calls for O2O client pages. */
public interface O2OApi {
    @POST("o2o/loginExchange")
    Observable<O2OLoginExchangeResponse> loginExchange(@Body Map<String, String> params);
}
