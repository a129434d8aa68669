package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.response.LogOffRes;
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes;
import com.lorlanex.android.account.response.ThirdUserInfoArrayRes;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserInfoDicListRes;
import com.lorlanex.android.repository.base.BooleanRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.velrono.data.ApiConfig;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account service: login by account and password, by token, by SMS code and through a
 * third-party account, and the SMS code request. Its replies carry {rCode, rMsg, data}.
 */
public interface AccountApi {

    String baseUrl = ApiConfig.getServer() + "/";

    /** The marketing binding of a user (huid) or of a consultant (cuid), 0 for the other; null when unreachable. */
    default MarketingUserBindInfoResponseRes getMarketingBindInfo(String authorization, long huid, long cuid) {
        try {
            return getMarketingBindInfoCall(authorization, huid, cuid).execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    @GET("/uc/marketing/getBindInfo")
    Call<MarketingUserBindInfoResponseRes> getMarketingBindInfoCall(
            @Query("authorization") String authorization, @Query("huid") long huid, @Query("cuid") long cuid);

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

    /** Logs in with the SMS code sent to the mobile; an unknown mobile gets a new account. */
    @FormUrlEncoded
    @POST("/uc/user/loginBySms")
    Observable<UserResponseRes> loginByMobileCode(@Field("mobile") String mobile, @Field("code") String code,
                                                  @Field("cids") String cids, @Field("acceptProtocol") boolean acceptProtocol);

    /** Verifies the account's own mobile with the SMS code sent to it. */
    @FormUrlEncoded
    @POST("/uc/user/checkMobile")
    Observable<UserResponseRes> updateUserSignature(@Field("uid") long uid, @Field("code") String code);

    /** Binds a mobile, verified by its SMS code, to the logged-in account. */
    @FormUrlEncoded
    @POST("/uc/user/bindMobile")
    Observable<UserResponseRes> updateUserSchool(@Field("uid") long uid, @Field("mobile") String mobile,
                                                 @Field("code") String code, @Field("token") String token);

    /** Binds third-party ids (JSON items) to the account of the token. */
    @FormUrlEncoded
    @POST("/uc/user/bindThird")
    Observable<ThirdUserResponse> bindThirdPartyAccount(@Field("token") String token, @Field("uid") long uid,
                                                        @Field("openIdList") List<ThirdOpenIdBean> openIdList,
                                                        @Field("addInfo") ThirdAddInfoBean addInfo,
                                                        @Field("deviceId") String deviceId);

    /** Sets a new password, verified by the SMS code sent to the account's mobile. */
    @FormUrlEncoded
    @POST("/uc/user/resetPassword")
    Observable<UserResponseRes> updateUserName(@Field("uid") long uid, @Field("code") String code,
                                               @Field("password") String password);

    /** The account registered with a mobile (its uid), or an error when there is none. */
    @FormUrlEncoded
    @POST("/uc/user/checkUser")
    Observable<UserResponseRes> refreshUserToken(@Field("mobile") String mobile);

    /** A new security token for this user on this device; the device that last got one is current. */
    @FormUrlEncoded
    @POST("/uc/user/getUserSecToken")
    Observable<UserResponseRes> getUserSecToken(@Field("uid") int uid, @Field("did") String did, @Field("secInfo") String secInfo);

    /** data.doKick is 1 when another device got a newer security token for this user. */
    @FormUrlEncoded
    @POST("/uc/user/checkKickOff")
    Observable<UserResponseRes> checkKickOff(@Field("uid") int uid, @Field("did") String did, @Field("secToken") String secToken);

    /** Cancels the account of the token, confirmed by the SMS code sent to its mobile. */
    @FormUrlEncoded
    @POST("/uc/user/logOff")
    Observable<LogOffRes> logOff(@Field("token") String token, @Field("code") String code);

    /** The user's profile, with the bound chat app's nickname and avatar. */
    @FormUrlEncoded
    @POST("/uc/user/getUserInfo")
    Observable<UserInfoBeanResponse> getUserInfoBean(@Field("passport") String passport, @Field("uid") long uid, @Field("source") int source);

    /** The third-party accounts bound to the user. */
    @FormUrlEncoded
    @POST("/uc/user/getThirdUserInfos")
    Observable<ThirdUserInfoArrayRes> getThirdUserInfos(@Field("passport") String passport, @Field("uid") long uid, @Field("source") int source);

    /** Unbinds the third-party account (source, open id, service name) from the user. */
    @FormUrlEncoded
    @POST("/uc/user/unbindThird")
    Observable<UserBaseRes> getUserBase(@Field("source") int source, @Field("openId") String openId, @Field("srvName") String srvName,
                                        @Field("passport") String passport, @Field("uid") long uid);

    /** Changes the user's profile, as UserUpdateApi does, here with the self-introduction last. */
    @FormUrlEncoded
    @POST("/uc/user/updateUserInfo")
    Observable<BooleanRes> updateUserInfo(@Field("passport") String passport, @Field("age") Integer age,
                                          @Field("applyPlace") String applyPlace, @Field("education") String education,
                                          @Field("email") String email, @Field("faceUrl") String faceUrl,
                                          @Field("graduationYear") String graduationYear, @Field("industry") String industry,
                                          @Field("city") String city, @Field("nickName") String nickName,
                                          @Field("province") String province, @Field("realName") String realName,
                                          @Field("school") String school, @Field("sex") Integer sex,
                                          @Field("professional") String professional, @Field("position") String position,
                                          @Field("employmentYear") String employmentYear, @Field("birthday") String birthday,
                                          @Field("examTimes") Integer examTimes, @Field("scoreMax") String scoreMax,
                                          @Field("scoreMin") String scoreMin, @Field("area") String area,
                                          @Field("profile") String profile);

    /** The choices of the profile fields of the given types (1 education ... 8 age). */
    @FormUrlEncoded
    @POST("/uc/user/getUserInfoDicList")
    Observable<UserInfoDicListRes> getUserInfoDicList(@Field("typeIds") int[] typeIds);

    /** A device token for logging in here as the user that another app's session token names. */
    @FormUrlEncoded
    @POST("/uc/user/getDevToken")
    Observable<UserResponseRes> getDevToken(@Field("uid") long uid, @Field("token") String token);

    @FormUrlEncoded
    @POST("/uc/user/loginByDevToken")
    Observable<UserResponseRes> loginByDevToken(@Field("uid") long uid, @Field("devToken") String devToken);
}
