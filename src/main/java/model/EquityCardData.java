package model;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.equitycard.EquityCardGoodsDetailModel;
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits;
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the equity card page: the user's card and the benefits it shows. As it stands it is
 * the row that sells the card: the goods of the benefit entries that name one.
 */
public class EquityCardData implements CouponModel {

    public UserEquityCardModel userEquityCard;
    public List<PlusBenefits> plusBenefits;

    public UserEquityCardModel getUserEquityCard() {
        return userEquityCard;
    }

    public List<EquityCardGoodsDetailModel> getGoodsList() {
        List<EquityCardGoodsDetailModel> goods = new ArrayList<>();
        if (plusBenefits != null) {
            for (PlusBenefits benefit : plusBenefits) {
                if (benefit.goods != null) {
                    goods.add(benefit.goods);
                }
            }
        }
        return goods;
    }

    @Override
    public int type() {
        return R.layout.goods_item;
    }
}
