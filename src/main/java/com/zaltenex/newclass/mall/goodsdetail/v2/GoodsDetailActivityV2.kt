package com.zaltenex.newclass.mall.goodsdetail.v2

import com.velrono.data.server.entity.UserCouponBean
import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.yy.android.educommon.log.Logger
import io.reactivex.observers.DisposableObserver
import viewmodel.GoodsCouponInfoModel

private class CouponReceiveObserver(
    private val activity: GoodsDetailActivityV2,
    private val coupon: UserCouponBean
) : DisposableObserver<BaseRes>() {

    override fun onComplete() {
        LoadingUtils.dismiss()
    }

    /**
     * The loading dialog is dismissed on both error and completion, so neither path leaves it
     * open.
     */
    override fun onError(e: Throwable) {
        Logger.error(this, e)
        LoadingUtils.dismiss()
    }

    override fun onNext(baseRes: BaseRes) {
        if (baseRes.isSuccessful) {
            if (activity.couponPopup != null) {
                val datas = activity.couponPopup?.adapter?.datas
                // Stays 0 when no coupon matches, so row 0 is the one redrawn.
                var position = 0
                if (datas != null && datas.size > 0) {
                    // mark the received coupon and remember its row
                    for (index in 0 until datas.size) {
                        // Every row is cast to GoodsCouponInfoModel; any other row type throws
                        // ClassCastException.
                        val item = (datas[index] as GoodsCouponInfoModel).coupon
                        if (item.couponId == coupon.couponId) {
                            // State 1 marks the coupon as received.
                            item.state = 1
                            position = index
                            break
                        }
                    }
                }
                activity.couponPopup!!.adapter.notifyItemChanged(position)
            }
        } else if (baseRes.mStatus != null) {
            ToastUtils2.showToast(activity.applicationContext, baseRes.mStatus.msg)
        }
    }


}
