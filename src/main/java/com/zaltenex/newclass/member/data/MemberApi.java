/*
 * Retrofit declaration of member-related GET endpoints. Each call returns an RxJava Observable, so
 * no request is sent until something subscribes, and the body is parsed into the named response
 * class. Most endpoints identify the user through a passport query parameter, while
 * getMemberLevelDetail sends no parameters.
 */
package com.zaltenex.newclass.member.data;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.velrono.data.server.response.GoodsGroupRes;
import com.zaltenex.newclass.member.data.response.MemberCostRecordDetailRes;
import com.zaltenex.newclass.member.data.response.MemberDetailInfoRes;
import com.zaltenex.newclass.member.data.response.UserMemberPrivilegeListRes;
import com.zaltenex.newclass.member.data.response.UserMemberTotalInfoRes;

import io.reactivex.Observable;

public interface MemberApi {

    /**
     * 会员介绍所需商品信息
     */
    @GET("/course/getMemberIntention")
    Observable<GoodsGroupRes> getMemberIntention(@Query("passport") String passport);

    /**
     * 会员相关权益
     */
    @GET("/member/getMemberLevelDetail")
    Observable<UserMemberPrivilegeListRes> getMemberLevelDetail();

    /**
     * 消费记录
     */
    @GET("/member/pageMemberAccountLog")
    Observable<MemberCostRecordDetailRes> getAccountLogPage(@Query("passport") String passport,
                                                            @Query("accountType") int accountType,
                                                            @Query("from") int start, @Query("rows") int offset);

    /**
     * 会员相关
     */
    @GET("/member/homePrompt")
    Observable<UserMemberTotalInfoRes> getHomePrompt(@Query("passport") String passport);

    /**
     * 详细数据
     */
    @GET("/member/getMemberDetailByType")
    Observable<MemberDetailInfoRes> getMemberDetailByType(@Query("accountType") int accountType,
                                                          @Query("passport") String passport);
}
