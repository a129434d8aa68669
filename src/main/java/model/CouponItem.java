package model;

import android.view.View;

import com.lorlanex.android.platform.model.CouponModel;
import com.velrono.data.server.entity.UserCouponBean;

import viewtype.GoodsItemTypes;

/** A coupon row of the selection dialog; its button claims the coupon through clickListener. */
public class CouponItem implements CouponModel {
    public UserCouponBean coupon;
    public View.OnClickListener clickListener;

    @Override
    public int type() {
        return GoodsItemTypes.GOODS_INFO;
    }
}
