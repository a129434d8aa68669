/*
 * Holds the items that an AdapterView reads through count, item and id. Each item's id is its
 * position, so ids follow positions rather than items.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over one list of items; subclasses make the item views. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final Context context;
    protected List<T> mDataList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, not a copy, and swaps null for an empty list so the
        // count never fails. It sends no change notice, so callers notify the view.
        mDataList = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
