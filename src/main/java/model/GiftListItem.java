package model;

import com.lorlanex.android.platform.model.CouponModel;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;

import java.util.List;

import viewtype.GoodsItemTypes;

/** The gifts that come with a package, shown together at the top of the selection dialog. */
public class GiftListItem implements CouponModel {
    public final List<GoodsGiftInfo> giftList;

    public GiftListItem(List<GoodsGiftInfo> giftList) {
        this.giftList = giftList;
    }

    @Override
    public int type() {
        return GoodsItemTypes.GOODS_MEMBER_GIFT_INFO;
    }
}
