/*
 * Wraps one service's info as a row of the selection dialog.
 */
package model;

import com.lorlanex.android.platform.model.CouponModel;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;

import viewtype.GoodsItemTypes;

/** A service row of the selection dialog. */
public class ServiceItem implements CouponModel {
    /**
     * Null until a caller fills it, and nothing here checks it.
     */
    public GoodsServiceInfo serviceInfo;

    @Override
    public int type() {
        return GoodsItemTypes.GOODS_TITLE;
    }
}
