package com.lorlanex.android.platform.widgets;

import android.content.Context;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: set, append, remove, and each change notified.
 */
public abstract class AbstractBaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    protected List<T> mDatas = new ArrayList<>();

    protected BaseOnItemClickListener<T> mOnItemClickListener;

    /** The view type of the list's "no more" row. */
    public static final int TYPE_NO_MORE = -100;

    public AbstractBaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    public AbstractBaseRecycleViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * The item at position, or null outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void setData(List<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addData(int index, T item) {
        getDatas().add(index, item);
    }

    public void addData(T item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void removeData(T item) {
        mDatas.remove(item);
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the items from start to end, both included.
     */
    public void removeRangeData(int start, int end) {
        if (start < 0 || end >= mDatas.size() || start > end) {
            return;
        }
        mDatas.subList(start, end + 1).clear();
        notifyItemRangeRemoved(start, end - start + 1);
    }

    public void setBaseOnItemClickListener(BaseOnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /** A click on the item at position. */
    public interface BaseOnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    /** The "no more" row's holder for its view type; null for any other type. */
    protected RecyclerView.ViewHolder getNoMoreViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType != TYPE_NO_MORE) {
            return null;
        }
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText("没有更多了");
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoMoreViewHolder(view);
    }

    /** True for the "no more" row, which needs no binding. */
    protected boolean handleNoMoreViewHolder(RecyclerView.ViewHolder holder) {
        return holder instanceof NoMoreViewHolder;
    }

    private static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        NoMoreViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
