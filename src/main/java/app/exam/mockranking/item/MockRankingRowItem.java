/*
 * Row item of a ranking list that pairs one ranked entry with its 0-based position, which the
 * adapter shows as position + 1 beside the bean's nickname and score.
 */
package app.exam.mockranking.item;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.data.mockexam.bean.MockRankingListBean;

/** A row of a ranking; position counts from 0. */
public class MockRankingRowItem implements CouponModel {

    public static final int TYPE = 2;

    /**
     * The adapter reads its fields without a null check, so it has to be set before the row is
     * bound.
     */
    private MockRankingListBean bean;
    private int position;

    public void setBean(MockRankingListBean bean) {
        this.bean = bean;
    }

    public MockRankingListBean getBean() {
        return bean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int type() {
        return TYPE;
    }
}
