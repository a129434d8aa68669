/*
 * Shows a mock subject's ranking from CouponModel items whose type() picks the layout: 0 the
 * header, 2 a row, anything else the divider. Binding fills the user's own rank into the header
 * and the place, nickname and score into each row, and the divider has nothing to bind.
 */
package app.exam.mockranking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.mockranking.item.MockRankingHeader;
import app.exam.mockranking.item.MockRankingRowItem;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListDetailRes;

/** The ranking of a mock subject: head, divider, then one row per place. */
public class MockRankingAdapter extends AbstractBaseRecycleViewAdapter<CouponModel> {

    public MockRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the header's or the row's falls through to the divider layout.
        int layout = viewType == MockRankingHeader.TYPE ? R.layout.mock_item_ranking_header
                : viewType == MockRankingRowItem.TYPE ? R.layout.mock_item_ranking_row : R.layout.mock_item_ranking_divider;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view, and views are looked up by id at bind time.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponModel item = getItem(position);
        View view = holder.itemView;
        if (item instanceof MockRankingHeader) {
            MockRankingListDetailRes.MockRankingListDetail detail = ((MockRankingHeader) item).getDetail();
            TextView mine = view.findViewById(R.id.tv_my_rank);
            // A missing detail or a rank of 0 or less shows the no-rank text, while rank 3 with
            // score 87.0 shows 第3名  87分.
            mine.setText(detail == null || detail.userRank <= 0 ? "暂无排名"
                    : "第" + detail.userRank + "名  " + formatScore(detail.userScore) + "分");
        } else if (item instanceof MockRankingRowItem) {
            // Position counts from 0, so the first row shows place 1.
            MockRankingRowItem row = (MockRankingRowItem) item;
            ((TextView) view.findViewById(R.id.tv_rank_position)).setText(String.valueOf(row.getPosition() + 1));
            ((TextView) view.findViewById(R.id.tv_rank_name)).setText(row.getBean().nickName);
            ((TextView) view.findViewById(R.id.tv_rank_score)).setText(formatScore(row.getBean().score) + "分");
        }
    }

    /**
     * Drops the fraction only for whole scores, so 87.0 gives 87 and 87.5 stays 87.5.
     */
    private static String formatScore(double score) {
        return score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score);
    }
}
