package proxysign;

import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the order page's goods list below the course: the pair goods (under the add-price
 * activity's title), the proxy exam-registration services with the forms saved on the cart, and
 * the registration choices (areas, exam dates) asked for each service, by goods id.
 */
public class ProxySignManager {

    private final Pairs pairs = new Pairs();

    /** The rows, shared with the list's adapter, which reads each service's choices and form here. */
    public static class Pairs extends ArrayList<GoodsBean> {
        public final Map<Integer, List<ApplyDataBean>> applyData = new HashMap<>();
        public final List<CartDetailBean> cartDetails = new ArrayList<>();
    }

    public Pairs getPairs() {
        return pairs;
    }

    public void setAloneProxySignGoods(List<GoodsBean> goodsList, List<CartDetailBean> cartDetails) {
        addRows(goodsList, cartDetails);
    }

    public void setProxySignPairs(List<GoodsBean> goodsList, List<CartDetailBean> cartDetails) {
        addRows(goodsList, cartDetails);
    }

    /** Pair goods come under the activity's title, which their first row carries. */
    public void setPairGoods(String title, List<GoodsBean> goodsList) {
        if (!goodsList.isEmpty()) {
            goodsList.get(0).pairsTitle = title;
        }
        addRows(goodsList, null);
    }

    private void addRows(List<GoodsBean> goodsList, List<CartDetailBean> cartDetails) {
        pairs.addAll(goodsList);
        if (cartDetails != null) {
            pairs.cartDetails.addAll(cartDetails);
        }
    }

    /** The registration choices that came for the service with this goods id. */
    public void updateApplyData(int goodsId, List<ApplyDataBean> applyDataList) {
        pairs.applyData.put(goodsId, applyDataList);
    }

    /** The services chosen for the order. */
    public List<GoodsBean> getProxySignGoodsList() {
        List<GoodsBean> list = new ArrayList<>();
        for (GoodsBean goods : pairs) {
            if (goods.isSignProxyServiceGoods() && goods.isBuy()) {
                list.add(goods);
            }
        }
        return list;
    }

    /** A chosen service whose registration form is not saved yet. */
    public boolean hasUnsavedProxySignInfo() {
        for (GoodsBean goods : getProxySignGoodsList()) {
            if (!goods.isProxySignMessageSubmit) {
                return true;
            }
        }
        return false;
    }
}
