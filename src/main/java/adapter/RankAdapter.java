/*
 * Shows a ranking as one TextView per row, in the order items were added. Binding checks the
 * item's type in turn: UserRankItem, RankTitleItem, RankItem, and anything else. Each type becomes
 * one formatted string. Items are added and cleared without a redraw, so the caller refreshes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.rank.RankingModel;

import java.util.ArrayList;
import java.util.List;

import item.EmptyRankItem;
import item.RankItem;
import item.RankTitleItem;
import item.UserRankItem;

/**
 * The rows of a ranking: the user's own place, the title, then each ranked user (or the empty row).
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {

    private final Context context;
    /**
     * Items of any type can be held, and the order in which they are added is the order shown.
     */
    private final List<Object> items = new ArrayList<>();

    public RankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not redraw the list, so call notifyDataSetChanged after adding or clearing items.
     */
    public void addData(Object item) {
        items.add(item);
    }

    public void clearData() {
        items.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_rank must itself be a TextView, or this cast throws.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        String text;
        // The checks run in this order, so an item matching more than one type is shown by the
        // first match.
        if (item instanceof UserRankItem) {
            RankingModel.RankingBean bean = ((UserRankItem) item).bean;
            // A rank of 3 is shown as "3". A rank of 0 or less is shown as the rank_none text.
            text = context.getString(R.string.rank_mine, bean.name,
                    bean.rank > 0 ? String.valueOf(bean.rank) : context.getString(R.string.rank_none), bean.count);
        } else if (item instanceof RankTitleItem) {
            text = RankingModel.RankingBean.getTitleText(((RankTitleItem) item).type);
        } else if (item instanceof RankItem) {
            RankingModel.RankingBean bean = ((RankItem) item).bean;
            text = context.getString(R.string.rank_row, bean.rank, bean.name, bean.count);
        } else {
            // Any other object, an EmptyRankItem for example, is shown as the rank_empty text.
            text = context.getString(R.string.rank_empty);
        }
        holder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
