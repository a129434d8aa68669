/*
 * Binds one group of an answer card: it shows the pair's title and puts a newly built adapter of
 * the pair's cards into a five-column grid. The ring flag chooses AnswerCardAdapter or a plain
 * BaseAnswerCardAdapter, and both get this holder's style and listener.
 */
package adapter;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.tiku.model.view.IAnswerCard;

import java.util.List;

import databinding.ItemAnswerCardPairBinding;

/**
 * One group of an answer card: the title and a grid of its cells, drawn as rings (ring true) or as
 * numbers.
 */
public class BaseAnswerCardPairViewHolder extends BaseViewHolder2 {

    private static final int CELLS_PER_ROW = 5;

    private final ItemAnswerCardPairBinding binding;
    private final BaseAnswerCardAdapter.AnswerCardClickListener listener;
    private final int style;
    private final boolean ring;

    public BaseAnswerCardPairViewHolder(ItemAnswerCardPairBinding binding,
                                        BaseAnswerCardAdapter.AnswerCardClickListener listener, int style, boolean ring) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.style = style;
        this.ring = ring;
        // The grid's layout manager is set once here. Each bind then replaces only the adapter.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), CELLS_PER_ROW));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object data) {
        // The data must be a Pair of a title and a list of cards, or this cast throws
        // ClassCastException.
        Pair<String, List<? extends IAnswerCard>> pair = (Pair<String, List<? extends IAnswerCard>>) data;
        binding.tvTitle.setText(pair.first);
        // A new adapter is built on every bind, and a null card list gives an empty grid.
        BaseAnswerCardAdapter adapter = ring
                ? new com.lorlanex.android.tiku.ui.exercise.answercard.AnswerCardAdapter(binding.getRoot().getContext(), pair.second, style)
                : new BaseAnswerCardAdapter(binding.getRoot().getContext(), pair.second, style);
        adapter.setListener(listener);
        binding.recyclerView.setAdapter(adapter);
    }
}
