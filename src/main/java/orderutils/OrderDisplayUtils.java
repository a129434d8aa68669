package orderutils;

import android.content.Context;

import com.zaltenex.newclass.member.data.entity.MemberLevel;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;

import java.text.DecimalFormat;

/** The member price on the order page: whether the cart has it, its text, what an order sends. */
public final class OrderDisplayUtils {

    private OrderDisplayUtils() {
    }

    /** A cart has the member price when one of its goods is sold at it. */
    public static boolean supportsMemberPrice(CartGroupInfo.CartInfoBean cartInfo) {
        return memberGoodsIds(cartInfo).length() > 0;
    }

    /** The level's discount without trailing zeros, e.g. 8.5 gives "8.5" and 8.0 gives "8". */
    public static String getDiscountText(MemberLevel level) {
        return level == null || level.discount <= 0 ? null : new DecimalFormat("0.##").format(level.discount);
    }

    /** The goods an order buys at the member price, their ids comma-separated. */
    public static String getMemberPriceParam(Context context, CartGroupInfo.CartInfoBean cartInfo) {
        return memberGoodsIds(cartInfo);
    }

    private static String memberGoodsIds(CartGroupInfo.CartInfoBean cartInfo) {
        StringBuilder ids = new StringBuilder();
        if (cartInfo != null && cartInfo.cartList != null) {
            for (CartGroupInfo.CartInfoBean.CartListBean cart : cartInfo.cartList) {
                if (cart.goods != null && cart.goods.isMemberSales == 1) {
                    ids.append(ids.length() == 0 ? "" : ",").append(cart.goods.id);
                }
            }
        }
        return ids.toString();
    }
}
