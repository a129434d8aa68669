/*
 * Loads the member center screen by starting six requests (privilege levels, member detail, user
 * credit, credit goods, coupons and invite banner) and combining them with Observable.zip. Zip
 * waits for one item from every source, so the view gets a single MemberDetailModel only after all
 * six have emitted, and an error from any source ends the zip instead. buildMemberCenterModel
 * copies each payload into a fresh model. It keeps the privilege list only on success and the
 * banner only when it is non-empty. requestMemberIntention is separate: it fetches goods groups
 * for one estId and sends empty or failed results to the view's error callback.
 */
package com.zaltenex.newclass.member.presenter

import session.UserSession
import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.response.IntegrationGoodsListResV2
import com.velrono.data.server.integration.response.IntegrationUserCreditRes
import com.velrono.data.server.response.GoodsGroupRes
import com.velrono.data.server.response.UserCouponBeanListRes
import com.zaltenex.newclass.member.data.MemberDataManager
import com.zaltenex.newclass.member.data.entity.MemberDetailModel
import com.zaltenex.newclass.member.data.response.MemberDetailInfoRes
import com.zaltenex.newclass.member.data.response.UserMemberPrivilegeListRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithLoading
import com.lorlanex.android.platform.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class MemberCenterPresenter : BasePresenter<MemberHomeContract.MemberHomeView>(),
    MemberHomeContract.MemberHomePresenter {
    /**
     * @param isReCal 是否为重新计算积分
     */
    override fun setLoading(isReCal: Boolean) {
        // Each request reads hqToken from UserSession at the moment setLoading runs, so a later
        // call picks up a changed token. isReCal only affects the credit request: setLoading(true)
        // sends 1 and setLoading(false) sends 0.
        val memberDetailInfoRequest = MemberDataManager.getInstance()
            .getMemberDetailInfo(0, UserSession.getInstance().hqToken)
            .f4(Observable.just(MemberDetailInfoRes(null)))
            .I5(Schedulers.d())

        // 获取会员特权列表
        val memberLevelListRequest = MemberDataManager.getInstance()
            .userMemberPrivilegeList
            .f4(Observable.just(UserMemberPrivilegeListRes(null)))
            .I5(Schedulers.d())

        // 获取用户拥有的积分
        val integrationUserCreditReq = IntegrationServiceFactory.getInstance()
            .integrationApi
            .getUserCredit(
                UserSession.getInstance().hqToken,
                if (isReCal) 1 else 0
            )
            .f4(Observable.just(IntegrationUserCreditRes()))
            .I5(Schedulers.d())

        // 获取专属积分可兑换的专享类课程
        val creditGoodsReq = IntegrationServiceFactory.getInstance()
            .integrationApi
            .getGiftCreditGoods(UserSession.getInstance().hqToken, 3)
            .f4(Observable.just(IntegrationGoodsListResV2()))
            .I5(Schedulers.d())

        //获取用户的优惠券列表
        val couponRequest = DataApiFactory.getInstance().serverApi.getUserCouponBeanList(
            1,
            0,
            99,
            UserSession.getInstance().hqToken
        )
            .f4(Observable.just(UserCouponBeanListRes()))
            .I5(Schedulers.d())

        // 获取会员邀请banner图
        val inviteBannerObservable = DataApiFactory.getInstance().studyApi.getInvitationInfo(3)
            .k2 { inviteRes ->
                Observable.just(inviteRes.data.invitationBannerPic)
            }
            .f4(Observable.just(""))
            .I5(Schedulers.d())

        // The lambda parameters are bound by position. Sources are listed with the privilege list
        // first and member detail second, unlike the order they are declared above, so reordering
        // either list without the other breaks the typed lambda.
        val zip = Observable.zip(
            memberLevelListRequest,
            memberDetailInfoRequest,
            integrationUserCreditReq,
            creditGoodsReq,
            couponRequest,
            inviteBannerObservable,
        ) { memberLevelListRes: UserMemberPrivilegeListRes,
            memberDetailInfoRes: MemberDetailInfoRes,
            userIntegrationRes: IntegrationUserCreditRes,
            creditGoodsGroupRes: IntegrationGoodsListResV2,
            couponListRes: UserCouponBeanListRes,
            inviteBannerRes: String ->
            return@zip buildMemberCenterModel(
                memberLevelListRes,
                memberDetailInfoRes,
                userIntegrationRes,
                creditGoodsGroupRes,
                couponListRes,
                inviteBannerRes,
            )
        }

        // The isActive check stops the model from reaching a view that is no longer active. Errors
        // from the zip go to onIntentionError, the same callback requestMemberIntention uses for
        // transport errors.
        zip.subscribeWithLoading(
            compositeSubscription,
            mvpView,
            { memberDetailModel -> if (isActive) mvpView.showMemberDetail(memberDetailModel) },
            { throwable -> mvpView.onIntentionError(throwable) }
        )
    }

    /**
     * 组装数据模型
     */
    private fun buildMemberCenterModel(
        memberLevelListRes: UserMemberPrivilegeListRes,
        memberDetailInfoRes: MemberDetailInfoRes,
        userIntegrationRes: IntegrationUserCreditRes,
        creditGoodsGroupRes: IntegrationGoodsListResV2,
        couponListRes: UserCouponBeanListRes,
        inviteRes: String,
    ): MemberDetailModel {
        // A new model is built for every emission, so fields skipped below keep whatever defaults
        // MemberDetailModel gives them.
        val memberDetailModel = MemberDetailModel()
        // 设置会员等级优惠列表
        if (memberLevelListRes.isSuccessful) {
            // Only this field depends on isSuccessful. Member info, credit, goods and coupons are
            // copied even from unsuccessful responses, which can leave them null.
            memberDetailModel.memberLevelList = memberLevelListRes.data
        }
        // 设置会员信息
        memberDetailModel.memberInfo = memberDetailInfoRes.data
        // 设置用户积分
        memberDetailModel.userIntegration = userIntegrationRes.data
        // The goods list is copied without checking isSuccessful.
        memberDetailModel.integrationGoodsList = creditGoodsGroupRes.data
        //设置banner图
        if (!TextUtils.isEmpty(inviteRes)) {
            // TextUtils.isEmpty is true for null and for "", so an empty banner string leaves
            // bannerUrl at its default.
            memberDetailModel.bannerUrl = inviteRes
        }

        // 设置用户的优惠券列表
        memberDetailModel.couponData = couponListRes.data
        // Returned into the zip, which emits this model to the subscriber in setLoading.
        return memberDetailModel
    }

    /**
     * estId may be null and is passed to MemberDataManager unchanged.
     */
    override fun requestMemberIntention(estId: String?) {
        //获取会员意向信息
        val intentionRequest: Observable<GoodsGroupRes> = MemberDataManager.getInstance()
            .getMemberIntention(estId)
        // A response counts as usable only if it is successful and its data is non-null and
        // non-empty. For example, a successful response with an empty list still goes to
        // onDetailError with its hqException. Transport errors go to onIntentionError instead.
        subscribeNextOnly(intentionRequest, compositeSubscription, mvpView, { response ->
            if (response.isSuccessful && response.data != null && response.data.isNotEmpty()) {
                mvpView.showGoodsGroups(response.data);
            } else {
                mvpView.onDetailError(response.hqException);
            }
        }, { error -> mvpView.onIntentionError(error); })
    }
}
