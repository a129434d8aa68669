package model;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits;

import java.util.List;

/** The row that pages through the card's benefits with their descriptions. */
public class PlusCouponModel extends EquityCardData {

    public List<PlusBenefits> getBenefitList() {
        return plusBenefits;
    }

    @Override
    public int type() {
        return R.layout.default_item;
    }
}
