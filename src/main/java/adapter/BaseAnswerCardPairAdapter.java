/*
 * Lists the groups of an answer card, one row per pair of title and cards in mPairs. Every row is
 * a BaseAnswerCardPairViewHolder with numbered cells (ring false) that uses this adapter's
 * listener and style. Setting new pairs does not redraw anything by itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.tiku.model.view.IAnswerCard;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemAnswerCardPairBinding;

/**
 * An answer card by groups: one row a group (its title, then its cells); a cell click goes to the
 * listener.
 */
public class BaseAnswerCardPairAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    protected final BaseAnswerCardAdapter.AnswerCardClickListener listener;
    protected final int style;
    /**
     * Each pair is one row: first holds the group title and second holds that group's cards.
     */
    protected List<Pair<String, List<? extends IAnswerCard>>> mPairs = new ArrayList<>();

    public BaseAnswerCardPairAdapter(BaseAnswerCardAdapter.AnswerCardClickListener listener, int style) {
        this.listener = listener;
        this.style = style;
    }

    public BaseAnswerCardPairAdapter(BaseAnswerCardAdapter.AnswerCardClickListener listener) {
        // Uses style 1 when no style is given.
        this(listener, 1);
    }

    /**
     * Returns the live list, so changing it changes the rows once the adapter is told to refresh.
     */
    public List<Pair<String, List<? extends IAnswerCard>>> getMPairs() {
        return mPairs;
    }

    /**
     * Null becomes an empty list, so getItemCount never fails. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setMPairs(List<Pair<String, List<? extends IAnswerCard>>> pairs) {
        mPairs = pairs == null ? new ArrayList<>() : pairs;
    }

    @Override
    public int getItemCount() {
        return mPairs.size();
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets ring set to false, so this adapter always shows numbered cells.
        return new BaseAnswerCardPairViewHolder(
                ItemAnswerCardPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                listener, style, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        // Passes the whole pair, and the holder casts it back.
        holder.bind(mPairs.get(position));
    }
}
