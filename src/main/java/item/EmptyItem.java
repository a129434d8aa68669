package item;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.R;

/** An empty row that keeps the benefits row third when no card is on sale. */
public class EmptyItem implements CouponModel {

    @Override
    public int type() {
        return R.layout.empty_item;
    }
}
