package item;

import com.lorlanex.android.tiku.R;

import model.EquityCardData;

/** The equity card page's head: whether the user holds the card, and its benefits as icons. */
public class UserCardItem extends EquityCardData {

    @Override
    public int type() {
        return R.layout.banner_item;
    }
}
