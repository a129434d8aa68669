package testsupport;

import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.pay.data.repository.PayApi;
import com.zaltenex.newclass.pay.data.repository.PayRepository;

import org.robolectric.RuntimeEnvironment;

/**
 * A test's own purchase: an order of one goods for the signed-in user, made through the server as the
 * order page makes it (the goods' cart, then the order of its row). The order stays unpaid until the
 * test pays it by its own call, {@code Mall.markPaid(order)}.
 */
public final class Purchases {

    private Purchases() {
    }

    /** The new, unpaid order's id. */
    public static long order(int goodsId) {
        PayApi api = PayRepository.getInstance().getApi();
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        int cartId = api.getCartGroupInfo(passport, 0, String.valueOf(goodsId)).blockingFirst().data.cartInfo.cartList.get(0).id;
        return api.createOrder(passport, 0, String.valueOf(cartId), 0, null, 0, 0, null, false, null, null, null, 0, null, 0, 0)
                .blockingFirst().data.buyOrderId;
    }
}
