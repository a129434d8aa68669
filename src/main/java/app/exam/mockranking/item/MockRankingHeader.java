/*
 * Header item of a ranking list, carrying the user's rank detail, which stays null until setDetail
 * is called, in which case the adapter shows the no-rank text.
 */
package app.exam.mockranking.item;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes;

/** The head of a subject's ranking: the user's own place and score. */
public class MockRankingHeader implements CouponModel {

    /**
     * The value 0 selects the header layout in MockRankingAdapter.
     */
    public static final int TYPE = 0;

    private MockRankingListDetailRes.MockRankingListDetail detail;

    public void setDetail(MockRankingListDetailRes.MockRankingListDetail detail) {
        this.detail = detail;
    }

    public MockRankingListDetailRes.MockRankingListDetail getDetail() {
        return detail;
    }

    @Override
    public int type() {
        return TYPE;
    }
}
