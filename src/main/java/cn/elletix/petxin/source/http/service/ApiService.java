/*
 * Retrofit contract in which both calls send a form-encoded POST to the same relative path,
 * mobile/api/client, with the same four fields: head, params, apiVersion and functionId. Because
 * the path and the fields match, the server can tell login from logout only by the values sent,
 * with functionId as the obvious selector. Each call returns an RxJava Observable that wraps a
 * BaseResponse with an untyped payload.
 */
package cn.elletix.petxin.source.http.service;

import cn.com.draralor.jrdlibrary.http.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 用户登录
     *
     */
    @FormUrlEncoded
    @POST("mobile/api/client")
    Observable<BaseResponse<Object>> login(@Field("head") String head,
                                           @Field("params") String params,
                                           @Field("apiVersion") String apiVersion,
                                           @Field("functionId") String functionId);

    /**
     * 用户登出
     */
    @FormUrlEncoded
    @POST("mobile/api/client")
    Observable<BaseResponse<Object>> usrLogout(@Field("head") String head,
                                               @Field("params") String params,
                                               @Field("apiVersion") String apiVersion,
                                               @Field("functionId") String functionId);
}
