package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.response.UserResponseRes;
import com.velrono.data.ApiConfig;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account service: login by account and password, by token, by SMS code and through a
 * third-party account, and the SMS code request. Its replies carry {rCode, rMsg, data}.
 */
public interface AccountApi {

    String baseUrl = ApiConfig.getServer() + "/";

    @FormUrlEncoded
    @POST("/uc/user/loginByAccount")
    Observable<UserResponseRes> loginByAccount(@Field("name") String name, @Field("sec") String sec);

    /** Logs in again with the token of an earlier login. */
    @FormUrlEncoded
    @POST("/uc/user/updateUserStatus")
    Observable<UserResponseRes> updateUserStatus(@Field("uid") long uid, @Field("token") String token);

    /** Logs in with a third-party account (type 8, source e.g. "wechat", its union id). */
    @FormUrlEncoded
    @POST("/uc/user/loginByThird")
    Observable<UserResponseRes> loginWithSmsCode(@Field("type") int type, @Field("source") String source,
                                                 @Field("unionId") String unionId, @Field("deviceId") String deviceId);

    /** Sends an SMS code to the mobile for the given operation (e.g. "login"). */
    @FormUrlEncoded
    @POST("/uc/user/sendSmsCode")
    Observable<UserResponseRes> updateMobile(@Field("mobile") String mobile, @Field("uid") long uid, @Field("opt") String opt);

    @FormUrlEncoded
    @POST("/uc/user/loginBySms")
    Observable<UserResponseRes> loginBySms(@Field("mobile") String mobile, @Field("code") String code, @Field("cids") String cids);
}
