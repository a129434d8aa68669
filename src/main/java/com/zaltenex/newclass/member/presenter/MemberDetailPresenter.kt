/*
 * Loads the member detail screen by zipping four requests into one MemberDetailModel for the view:
 * privilege levels, member detail, user credit and coupons. Only the credit and coupon requests
 * have onErrorResumeNext with empty response objects. A failure in either of those still produces
 * a model, with that part left empty. A failure in the privilege or member detail request ends the
 * zip and reaches mvpView.onError. buildMemberDetailModel fills the same fields as the member
 * center version but has no goods or banner.
 */
package com.zaltenex.newclass.member.presenter

import session.UserSession
import com.velrono.data.DataApiFactory
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.response.IntegrationUserCreditRes
import com.velrono.data.server.response.UserCouponBeanListRes
import com.zaltenex.newclass.member.data.MemberDataManager
import com.zaltenex.newclass.member.data.entity.MemberDetailModel
import com.zaltenex.newclass.member.data.response.MemberDetailInfoRes
import com.zaltenex.newclass.member.data.response.UserMemberPrivilegeListRes
import com.lorlanex.android.platform.kt.subscribeWithLoadingIndicator
import com.lorlanex.android.platform.mvp.BasePresenter
import io.reactivex.Observable

internal class MemberDetailPresenter : BasePresenter<MemberDetailContract.MemberDetailView>(),
    MemberDetailContract.MemberDetailPresenter {
    /**
     * @param isReCal 是否为重新计算积分
     */
    override fun setLoading(isReCal: Boolean) {
        // This request and the privilege request below have no error fallback, so an error in
        // either fails the whole zip.
        val memberDetailInfoRequest = MemberDataManager.getInstance()
            .getMemberDetailInfo(0, UserSession.getInstance().hqToken)

        // 获取会员特权列表
        val memberLevelListRequest = MemberDataManager.getInstance()
            .userMemberPrivilegeList

        // 获取用户拥有的积分
        val integrationUserCreditReq = IntegrationServiceFactory.getInstance()
            .integrationApi
            .getUserCredit(
                UserSession.getInstance().hqToken,
                if (isReCal) 1 else 0
            )
            .onErrorResumeNext(Observable.just(IntegrationUserCreditRes()))

        //获取用户的优惠券列表
        val couponRequest: Observable<UserCouponBeanListRes> =
            DataApiFactory.getInstance().serverApi.getUserCoupons(
                1,
                0,
                99,
                UserSession.getInstance().hqToken
            ).onErrorResumeNext(Observable.just<UserCouponBeanListRes>(UserCouponBeanListRes()))

        // Lambda parameters match the sources by position, with the privilege list first and
        // member detail second, so both lists must be reordered together.
        val zip = Observable.zip(
            memberLevelListRequest,
            memberDetailInfoRequest,
            integrationUserCreditReq,
            couponRequest,
        ) { memberLevelListRes: UserMemberPrivilegeListRes,
            memberDetailInfoRes: MemberDetailInfoRes,
            userIntegrationRes: IntegrationUserCreditRes,
            couponListRes: UserCouponBeanListRes ->
            // 组装数据模型
            buildMemberDetailModel(
                memberLevelListRes,
                memberDetailInfoRes,
                userIntegrationRes,
                couponListRes
            )
        }

        // The isActive check keeps the model from reaching a view that is no longer active; zip
        // errors go to onError.
        zip.subscribeWithLoadingIndicator(
            compositeSubscription,
            mvpView,
            { memberDetailModel -> if (isActive) mvpView.showMemberDetail(memberDetailModel) },
            { throwable -> mvpView.onError(throwable) }
        )
    }

    /**
     * 组装数据模型
     */
    private fun buildMemberDetailModel(
        memberLevelListRes: UserMemberPrivilegeListRes,
        memberDetailInfoRes: MemberDetailInfoRes,
        userIntegrationRes: IntegrationUserCreditRes,
        couponListRes: UserCouponBeanListRes,
    ): MemberDetailModel {
        // A fresh model per emission, so a skipped field keeps its MemberDetailModel default.
        val memberDetailModel = MemberDetailModel()
        // 设置会员等级优惠列表
        if (memberLevelListRes.isSuccessful) {
            // Only the privilege list is gated on isSuccessful; the other fields are copied even
            // when null.
            memberDetailModel.memberLevelList = memberLevelListRes.data
        }
        // 设置会员信息
        memberDetailModel.memberInfo = memberDetailInfoRes.data
        // 设置用户积分
        memberDetailModel.userIntegration = userIntegrationRes.data
        // 设置用户的优惠券列表
        memberDetailModel.couponData = couponListRes.data
        // Emitted by the zip to the subscriber in setLoading.
        return memberDetailModel
    }
}
