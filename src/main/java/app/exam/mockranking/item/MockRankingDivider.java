package app.exam.mockranking.item;

import com.lorlanex.android.platform.model.CouponModel;

/** The line between the head and the rows of a ranking. */
public class MockRankingDivider implements CouponModel {

    public static final int TYPE = 1;

    @Override
    public int type() {
        return TYPE;
    }
}
