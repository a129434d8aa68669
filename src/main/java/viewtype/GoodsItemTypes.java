package viewtype;

import com.lorlanex.android.tiku.R;

/** The rows of the goods detail's selection dialog; each type is the layout of its row. */
public final class GoodsItemTypes {
    public static final int GOODS_INFO = R.layout.goods_select_item_coupon;
    public static final int GOODS_TITLE = R.layout.goods_select_item_service;
    public static final int GOODS_BOTTOM = R.layout.goods_select_item_bottom;
    public static final int GOODS_MEMBER_GIFT_INFO = R.layout.goods_member_gift_info;

    private GoodsItemTypes() {
    }
}
