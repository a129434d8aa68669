package model;

import com.lorlanex.android.platform.model.CouponModel;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;

import viewtype.PackageItemTypes;

/** A gift row of the goods detail's selection dialog. */
public class GiftItem implements CouponModel {
    public GoodsGiftInfo giftInfo;

    @Override
    public int type() {
        return PackageItemTypes.PACKAGE_GOODS;
    }
}
