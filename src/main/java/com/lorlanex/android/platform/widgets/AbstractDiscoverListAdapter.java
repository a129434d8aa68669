package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices (models over items) of which one may be chosen: a tap on a row's item view
 * chooses it, marks it selected and reports its item.
 */
public abstract class AbstractDiscoverListAdapter<M extends ItemModel<T>, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<M> mDatas = new ArrayList<>();
    private int selectedPosition = -1;
    private OnTypeSelectListener<T> onTypeSelectListener;

    public AbstractDiscoverListAdapter(Context context) {
        mContext = context;
    }

    /** The id of the view in each row that takes the tap and shows the choice. */
    protected abstract int getItemViewId();

    public void addData(M model) {
        mDatas.add(model);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener<T> listener) {
        onTypeSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mDatas.get(position).getData();
        if (holder instanceof BaseViewHolder2) {
            ((BaseViewHolder2<T>) holder).onBindViewHolder(mContext, item, position);
        }
        View itemView = holder.itemView.findViewById(getItemViewId());
        if (itemView == null) {
            itemView = holder.itemView;
        }
        itemView.setSelected(position == selectedPosition);
        itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(selectedPosition);
            if (onTypeSelectListener != null) {
                onTypeSelectListener.onTypeSelect(item);
            }
        });
    }

    public interface OnTypeSelectListener<T> {
        void onTypeSelect(T item);
    }
}
