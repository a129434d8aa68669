package com.lorlanex.android.platform.widgets;

import android.content.Context;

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
}
