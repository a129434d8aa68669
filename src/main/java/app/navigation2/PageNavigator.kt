/*
 * Builds Router2 navigations to the enroll-success, order-confirm, order-group and order-pay
 * pages. Each method runs one stateless chain: build a path, add optional flags, write each
 * argument into a typed extra, then call navigate. The only shared values are the from-page
 * constants, which serve as the default for extra_order_from_page. @JvmStatic lets Java call the
 * methods as statics, and @JvmOverloads gives Java overloads for trailing defaults.
 */
package app.navigation2

import router.Router2
import android.content.Context
import android.content.Intent

/**
 * Opens pages by Router2 path. Each extra key must match the key the target page reads, with the
 * same type: extra_group_id is an Int for /orderConfirm and /orderConfirmNew.
 */
object PageNavigator {

    /**
     * Values passed as fromPageType into extra_order_from_page; every method with that parameter
     * defaults to 100.
     */
    const val DEFAULT_FROM_PAGE = 100 // 默认页面
    const val FROM_PAGE_200 = 200
    const val FROM_PAGE_300 = 300
    const val FROM_PAGE_400 = 400

    /**
     * 支付成功跳转
     */
    @JvmStatic
    fun openEnrollSuccess(context: Context) {
        // Adds no extras at all; FLAG_ACTIVITY_NEW_TASK is the flag Android requires when starting
        // an activity from a context that is not an Activity.
        Router2
            .build("/enrollSuccess")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(context)
    }

    /**
     * 支付成功跳转
     *
     * @param payMoney          购买金额
     * @param orderId           订单id
     * @param orderCode         订单code
     * @param orderName         订单名称
     * @param isPhysicalGoods   是否是实物订单
     */
    @JvmStatic
    @JvmOverloads
    fun openEnrollSuccess(
        context: Context,
        payMoney: Double,
        orderId: Long,
        orderCode: String?,
        orderName: String?,
        isPhysicalGoods: Boolean,
        countDownToStudy: Boolean = false,
        isVip: Boolean = false,
        fromPageType: Int = DEFAULT_FROM_PAGE
    ) {
        // The nine extras must keep these types for the success page: a Double price, a Long id,
        // nullable Strings, an Int from-page and three Booleans; countdown and VIP default to
        // false.
        Router2.build("/enrollSuccess")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withDouble("extra_pay_money", payMoney)
            .withLong("extra_order_id", orderId)
            .withString("extra_order_code", orderCode)
            .withString("extra_order_name", orderName)
            .withBoolean("extra_physical_goods", isPhysicalGoods)
            .withInt("extra_order_from_page", fromPageType)
            .withBoolean("extra_count_down_to_study", countDownToStudy)
            .withBoolean("extra_is_vip_course", isVip)
            .navigate(context)
    }

    /**
     * 跳转支付成功页面，带入 countDownToStudy
     */
    @JvmStatic
    fun openEnrollSuccessCountdown(context: Context, countDownToStudy: Boolean) {
        // Adds no flags and only the countdown Boolean, so none of the order extras are sent.
        Router2
            .build("/enrollSuccess")
            .withBoolean("extra_count_down_to_study", countDownToStudy)
            .navigate(context)
    }

    /**
     * 订单确认跳转
     *
     * @param groupId           班課組id
     * @param goodsId           订单goodsId
     * @param canUseCoupon      是否可以用优惠券
     * @param fromPageType      订单来源页面类型
     * @param isThirdCardCoupon 是否从第三方卡券调转过来的提交页
     */
    @JvmStatic
    @JvmOverloads
    fun openOrderConfirm(
        context: Context,
        groupId: Int,
        goodsId: String,
        canUseCoupon: Boolean = true,
        fromPageType: Int = DEFAULT_FROM_PAGE,
        isThirdCardCoupon: Boolean = false
    ) {
        // Called with only context, groupId and goodsId, this sends canUseCoupon true, from-page
        // 100 and third-card-coupon false.
        Router2
            .build("/orderConfirm")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withInt("extra_group_id", groupId)
            .withString("extra_goods_id", goodsId)
            .withBoolean("extra_canUseCoupon", canUseCoupon)
            .withInt("extra_order_from_page", fromPageType)
            .withBoolean("extra_is_third_card_coupon", isThirdCardCoupon)
            .navigate(context)
    }

    /**
     * 新版订单确认跳转
     *
     * @param groupId                       班課groupId
     * @param goodsId                       goodsId
     * @param isUpgradeCourse               是否是升级课程订单
     * @param isDistributionCourse          是否是分销包课订单
     * @param fqStage                       分期期数
     * @param roomId                        房间id
     * @param source                        来源
     */
    @JvmStatic
    fun openOrderConfirmNew(
        context: Context,
        groupId: Long,
        goodsId: String?,
        isUpgradeCourse: Boolean = false,
        isDistributionCourse: Boolean = false,
        fqStage: Int = -1,
        roomId: Long = 0L,
        source: String? = "",
        fromPageType: Int = DEFAULT_FROM_PAGE
    ) {
        // Java callers must pass all nine arguments because this method has no @JvmOverloads;
        // apply ignores the results of the with* calls and passes the same builder on to navigate.
        Router2
            .build("/orderConfirmNew")
            .apply {
                // The Long is narrowed to Int to keep this key's Int type; toInt keeps only the
                // low 32 bits, so 4294967297 becomes 1.
                withInt("extra_group_id", groupId.toInt())
                withString("extra_goods_id", goodsId)
                withBoolean("extra_upgrade_course", isUpgradeCourse)
                withBoolean("extra_distribution_course", isDistributionCourse)
                withInt("extra_fq_stage", fqStage)
                withLong("extra_room_id", roomId)
                withString("extra_source", source)
                withInt("extra_order_from_page", fromPageType)
            }
            .navigate(context)
    }

    /**
     * 打开 orderGroup 页面
     */
    @JvmStatic
    fun openOrderGroup(context: Context) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if an order-group activity is already in the task, Android
        // closes the activities above it instead of stacking a new copy.
        Router2
            .build("/orderGroup")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigate(context)
    }

    /**
     * 订单支付跳转
     */
    @JvmStatic
    @JvmOverloads
    fun openOrderPay(
        context: Context,
        orderId: Long,
        orderCode: String?,
        jumpOrderDetail: Boolean = false,
        payPrice: Double,
        fqStage: Int = -1,
        isVipCourse: Boolean = false,
        fromPageType: Int = DEFAULT_FROM_PAGE
    ) {
        // payPrice has no default but follows the defaulted jumpOrderDetail, so a Kotlin caller
        // that omits jumpOrderDetail must pass payPrice by name.
        Router2
            .build("/orderPay")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withLong("extra_order_id", orderId)
            .withString("extra_order_code", orderCode)
            .withBoolean("extra_jump_order_detail", jumpOrderDetail)
            .withDouble("extra_pay_price", payPrice)
            .withInt("extra_fq_stage", fqStage)
            .withInt("extra_order_from_page", fromPageType)
            .withBoolean("extra_is_vip_course", isVipCourse)
            .navigate(context)
    }
}
