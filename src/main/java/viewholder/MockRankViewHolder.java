/*
 * Shows up to the first three places of the mock ranking, one line each of place number, nickname
 * and score. It also shows a "查看排行榜" link that opens the ranking detail for the mock activity of
 * the model bound last.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.data.mockexam.response.MockRankingListRes;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockRankModel;
import com.lorlanex.android.tiku.ui.mockexam.rank.MockExamRankDetailActivity;

import databinding.ItemMockRankBinding;

/** The top three of the mock's ranking; "more" opens the full ranking of each subject. */
public class MockRankViewHolder extends RecyclerView.ViewHolder {

    private final ItemMockRankBinding binding;
    private MockRankModel model;

    public MockRankViewHolder(ItemMockRankBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The activity id is read from the model at the moment of the tap, so the link follows
        // whichever model was bound last.
        binding.tvMore.setOnClickListener(v -> MockExamRankDetailActivity.launch(v.getContext(), model.getMockActivityId()));
    }

    public void bind(MockRankModel model) {
        this.model = model;
        StringBuilder text = new StringBuilder();
        // The loop stops at three entries or at the list's end. A null place is skipped but keeps
        // its number, so places [A, null, C] give lines numbered 1 and 3.
        for (int i = 0; i < model.getData().size() && i < 3; i++) {
            MockRankingListRes.DataBean place = model.getData().get(i);
            if (place != null) {
                text.append(i + 1).append(". ").append(place.nickName).append("  ").append(place.score).append("分\n");
            }
        }
        // trim drops the newline after the last line; an empty list leaves the text empty.
        binding.tvRanks.setText(text.toString().trim());
        binding.tvMore.setText("查看排行榜");
    }
}
