/*
 * Shows answer-card rows whose view type is a layout id. The knowledge layout id makes a
 * KnowledgeViewHolder, and every other type makes a numbered text cell. When a cell is created it
 * gets one click listener, which reads the card from the cell's tag and passes it to the listener
 * field at click time. Binding goes to ExpandToggleItem first, then to text cells with the
 * adapter's style, and otherwise to the superclass. Each knowledge row builds its own nested
 * BaseAnswerCardAdapter in a five-column grid, sharing the listener that was current when the row
 * was bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.ui.exercise.answercard.TextAnswerCardViewHolder;
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

import java.util.List;

import databinding.ItemAnswerCardTextBinding;
import reportmodel.KnowledgeReportItem;
import toggle.ExpandToggleItem;

/**
 * Answer-card rows by their view type: a numbered cell per question (IAnswerCard), coloured by the
 * style (TextAnswerCardViewHolder.STYLE_*), and a knowledge point (KnowledgeReportItem, its
 * questions as cells); an ExpandToggleItem row shows or hides its section. A click on a cell hands
 * the card to the listener.
 */
public class BaseAnswerCardAdapter extends TypedRecycleViewAdapter<CouponModel> {

    public interface AnswerCardClickListener {
        void onAnswerCardClick(IAnswerCard card);
    }

    protected final int style;
    protected AnswerCardClickListener listener;

    /**
     * A null list leaves the adapter empty. Otherwise every card is appended to mDatas in the
     * list's order, and that order is the order of the cells.
     */
    public BaseAnswerCardAdapter(Context context, List<? extends IAnswerCard> list, int style) {
        super(context);
        this.style = style;
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    /**
     * This does the same as setListener. Cells read the field at click time, so a new listener
     * also applies to cells that were created earlier.
     */
    public void setClickListener(AnswerCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts with no data in the plain style and sets the listener right away.
     */
    public BaseAnswerCardAdapter(Context context, AnswerCardClickListener listener) {
        this(context, null, TextAnswerCardViewHolder.STYLE_PLAIN);
        this.listener = listener;
    }

    public void setListener(AnswerCardClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the knowledge layout id gives a knowledge row. Any other view type, including an
        // unexpected one, gets a text cell.
        if (viewType == R.layout.item_assessment_knowledge) {
            return new KnowledgeViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
        }
        ItemAnswerCardTextBinding binding = ItemAnswerCardTextBinding.inflate(LayoutInflater.from(mContext), parent, false);
        // This listener is attached once per created cell. Rebinding only changes the tag, so a
        // recycled cell reports its new card without a new listener.
        binding.getRoot().setOnClickListener(v -> {
            // TextAnswerCardViewHolder.bind tags the cell with its card.
            Object card = v.getTag();
            // A click is dropped when no listener is set or when the tag is missing or is not an
            // IAnswerCard.
            if (listener != null && card instanceof IAnswerCard) {
                listener.onAnswerCardClick((IAnswerCard) card);
            }
        });
        return new TextAnswerCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponModel item = getItem(position);
        // A toggle row binds itself to whatever holder was created for its view type, so it is
        // checked before the holder type.
        if (item instanceof ExpandToggleItem) {
            ((ExpandToggleItem) item).bind(holder.itemView);
        } else if (holder instanceof TextAnswerCardViewHolder) {
            ((TextAnswerCardViewHolder) holder).bind((IAnswerCard) item, style);
        } else {
            // Knowledge rows and any other holder are left to the superclass to bind.
            super.onBindViewHolder(holder, position);
        }
    }

    /** A knowledge point: its name, right answers of its questions and rate, and the questions' cells. */
    private class KnowledgeViewHolder extends BaseViewHolder2<KnowledgeReportItem> {

        KnowledgeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(Context context, KnowledgeReportItem item) {
            // The bean gives the name, the number of right answers, the total and the rate, which
            // fill the three format arguments of assessment_knowledge_rate in that order.
            KnowledgeReportsBean bean = item.bean;
            ((TextView) itemView.findViewById(R.id.tv_knowledge_name)).setText(bean.getKnowledgeName());
            ((TextView) itemView.findViewById(R.id.tv_knowledge_rate)).setText(context.getString(
                    R.string.assessment_knowledge_rate, bean.getRightQuestionTotal(), bean.getQuestionTotal(), bean.getKnowledgeRightRate()));
            RecyclerView cards = itemView.findViewById(R.id.knowledge_card_recycler_view);
            // Five cells per row: for example, 12 questions give rows of 5, 5 and 2.
            cards.setLayoutManager(new GridLayoutManager(context, 5));
            // A new nested adapter is built on every bind. It always uses STYLE_RIGHT_WRONG,
            // whatever the outer adapter's style is.
            BaseAnswerCardAdapter cardAdapter = new BaseAnswerCardAdapter(context, bean.getQuestionItems(), TextAnswerCardViewHolder.STYLE_RIGHT_WRONG);
            // This passes the listener the outer adapter has now. If the outer listener is
            // replaced later, rows already bound keep the old one until they are bound again.
            cardAdapter.setListener(listener);
            cards.setAdapter(cardAdapter);
        }
    }
}
