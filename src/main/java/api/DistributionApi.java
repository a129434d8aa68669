package api;

import com.lorlanex.android.distribution.data.response.DistributionAccountInfoRes;
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes;
import com.lorlanex.android.distribution.data.response.DistributionCommissionRes;
import com.lorlanex.android.distribution.data.response.DistributionRealApplyRes;
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes;
import com.lorlanex.android.distribution.data.response.DistributionRegisterPromoteAmbassadorRes;
import com.lorlanex.android.distribution.data.response.DistributionTabRes;
import com.lorlanex.android.distribution.data.response.DistributionTradeSumRes;
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The promotion (distribution) service: the ambassador and the marketing assistant who looks after
 * them, the real-name application, the commission account and its withdrawals, and the goods tabs
 * an ambassador promotes.
 */
public interface DistributionApi {

    /** The user's ambassador record (role above 0 once registered); no data when they are none. */
    @GET("/distribution/ambassador/get")
    Observable<DistributionAmbassadorRes> getPromoteAmbassador(@Query("zaltenex_token") String token);

    /** The user's ambassador record only when the user is one (role above 0); else no data. */
    @GET("/distribution/ambassador/info")
    Observable<DistributionAmbassadorRes> getAmbassadorInfo(@Query("zaltenex_token") String token);

    @FormUrlEncoded
    @POST("/distribution/ambassador/register")
    Observable<DistributionRegisterPromoteAmbassadorRes> registerPromoteAmbassador(@Field("passport") String passport);

    /** The marketing assistant's code that an ambassador adds. */
    @GET("/distribution/ambassador/assistance")
    Observable<CrmSaleCodeRes> getPromoteAmbassadorAssistance(@Query("passport") String passport);

    @GET("/distribution/ambassador/assistance")
    Call<CrmSaleCodeRes> getPromoteAmbassadorAssistanceSyn(@Query("passport") String passport);

    /** The real-name application as the user last saved or submitted it, with its audit state. */
    @GET("/distribution/realApply/getByUid")
    Observable<DistributionRealApplyStatusRes> getRealApplyStateByUid(@Query("passport") String passport);

    /** Saves the form with the card images already uploaded. */
    @FormUrlEncoded
    @POST("/distribution/realApply/save")
    Observable<DistributionRealApplyRes> realApplySave(@Field("passport") String passport,
                                                       @Field("name") String name,
                                                       @Field("cardId") String cardId,
                                                       @Field("bankCardId") String bankCardId,
                                                       @Field("phone") String phone,
                                                       @Field("sex") int sex,
                                                       @Field("address") String address,
                                                       @Field("cardFront") String cardFront,
                                                       @Field("cardBack") String cardBack);

    /** Submits the application for audit. */
    @FormUrlEncoded
    @POST("/distribution/realApply/submit")
    Call<DistributionRealApplyRes> submitRealApply(@Field("passport") String passport,
                                                   @Field("name") String name,
                                                   @Field("cardId") String cardId,
                                                   @Field("bankCardId") String bankCardId,
                                                   @Field("phone") String phone,
                                                   @Field("sex") int sex,
                                                   @Field("address") String address,
                                                   @Field("countryCode") String countryCode,
                                                   @Field("cardFront") String cardFront,
                                                   @Field("cardBack") String cardBack);

    /** The account of the type (e.g. "commission"): its balance. */
    @GET("/distribution/account/getByType")
    Observable<DistributionAccountInfoRes> getAccountInfoByType(@Query("passport") String passport,
                                                                @Query("accountType") String accountType);

    /** The sum of the account's trades of the type and states (e.g. "0,2") between the two times. */
    @GET("/distribution/trade/sumByType")
    Observable<DistributionTradeSumRes> getTradeSumByType(@Query("passport") String passport,
                                                          @Query("accountType") String accountType,
                                                          @Query("tradeType") String tradeType,
                                                          @Query("states") String states,
                                                          @Query("startTime") String startTime,
                                                          @Query("endTime") String endTime);

    /** Asks to withdraw the amount of the commission; the answer names the request. */
    @FormUrlEncoded
    @POST("/distribution/commission/apply")
    Observable<DistributionCommissionRes> applyCommission(@Field("passport") String passport,
                                                          @Field("amount") float amount);

    /** Names the bank card that the withdrawal request is paid to. */
    @FormUrlEncoded
    @POST("/distribution/commission/updateCardId")
    Observable<DistributionCommissionRes> updateCommissionApplyCardId(@Field("passport") String passport,
                                                                      @Field("cardId") String cardId,
                                                                      @Field("requestId") String requestId);

    /** The exams whose goods an ambassador promotes. */
    @GET("/distribution/goods/tabs")
    Observable<DistributionTabRes> getDistributionTabs(@Query("zaltenex_token") String token);
}
