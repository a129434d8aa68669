package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.ui.exercise.answercard.TextAnswerCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemAnswerCardTextBinding;

/**
 * The cells of one answer-card group: one numbered cell per question, coloured by the style
 * (TextAnswerCardViewHolder.STYLE_*); a click hands the card to the listener.
 */
public class BaseAnswerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AnswerCardClickListener {
        void onAnswerCardClick(IAnswerCard card);
    }

    protected final Context mContext;
    protected final List<IAnswerCard> mList = new ArrayList<>();
    protected final int style;
    protected AnswerCardClickListener listener;

    public BaseAnswerCardAdapter(Context context, List<? extends IAnswerCard> list, int style) {
        mContext = context;
        this.style = style;
        if (list != null) {
            mList.addAll(list);
        }
    }

    public BaseAnswerCardAdapter(Context context, AnswerCardClickListener listener) {
        this(context, null, TextAnswerCardViewHolder.STYLE_PLAIN);
        this.listener = listener;
    }

    public void setListener(AnswerCardClickListener listener) {
        this.listener = listener;
    }

    public IAnswerCard getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAnswerCardTextBinding binding = ItemAnswerCardTextBinding.inflate(LayoutInflater.from(mContext), parent, false);
        binding.getRoot().setOnClickListener(v -> {
            // TextAnswerCardViewHolder.bind tags the cell with its card.
            Object card = v.getTag();
            if (listener != null && card instanceof IAnswerCard) {
                listener.onAnswerCardClick((IAnswerCard) card);
            }
        });
        return new TextAnswerCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextAnswerCardViewHolder) {
            ((TextAnswerCardViewHolder) holder).bind(getItem(position), style);
        }
    }
}
