/*
 * A singleton that forwards each member query to one MemberApi built lazily against the default
 * base URL. Each public method returns the API's Observable as it is, so the caller chooses the
 * threads and owns the subscription.
 */
package com.zaltenex.newclass.member.data;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.GoodsGroupRes;
import com.zaltenex.newclass.member.data.response.MemberCostRecordDetailRes;
import com.zaltenex.newclass.member.data.response.MemberDetailInfoRes;
import com.zaltenex.newclass.member.data.response.UserMemberPrivilegeListRes;

import io.reactivex.Observable;

/** The member requests, on the member server's API. */
public final class MemberDataManager {

    private static final MemberDataManager INSTANCE = new MemberDataManager();

    private MemberApi api;

    public static MemberDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Because the method is synchronized, concurrent first calls create only one API instance;
     * every later call returns the cached one.
     */
    private synchronized MemberApi api() {
        if (api == null) {
            api = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, MemberApi.class);
        }
        return api;
    }

    public Observable<MemberDetailInfoRes> getMemberDetailInfo(int accountType, String passport) {
        return api().getMemberDetailByType(accountType, passport);
    }

    public Observable<UserMemberPrivilegeListRes> getUserMemberPrivilegeList() {
        return api().getMemberLevelDetail();
    }

    public Observable<GoodsGroupRes> getMemberIntention(String passport) {
        return api().getMemberIntention(passport);
    }

    /**
     * start and offset are passed unchanged to the account-log request.
     */
    public Observable<MemberCostRecordDetailRes> getAccountLogPage(String passport, int accountType, int start, int offset) {
        return api().getAccountLogPage(passport, accountType, start, offset);
    }
}
