package com.lorlanex.android.platform.widgets;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list in sections: each pair is (view type, items of that section). Positions run through the
 * sections one after another; a row's view type is its section's type.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    private List<Pair<Integer, List<?>>> mPairs = new ArrayList<>();

    public List<Pair<Integer, List<?>>> getMPairs() {
        return mPairs;
    }

    /**
     * Replaces the sections; the caller notifies the change.
     */
    public void setMPairs(List<Pair<Integer, List<?>>> pairs) {
        mPairs = pairs != null ? pairs : new ArrayList<>();
    }

    private static int size(Pair<Integer, List<?>> pair) {
        return pair.second != null ? pair.second.size() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Pair<Integer, List<?>> pair : mPairs) {
            count += size(pair);
        }
        return count;
    }

    /**
     * The index of the section that holds position; 0 past the end.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < mPairs.size(); i++) {
            int size = size(mPairs.get(i));
            if (position >= start && position < start + size) {
                return i;
            }
            start += size;
        }
        return 0;
    }

    /**
     * The position of the first row of section.
     */
    public int getPositionForSection(int section) {
        int start = 0;
        for (int i = 0; i < section && i < mPairs.size(); i++) {
            start += size(mPairs.get(i));
        }
        return start;
    }

    /**
     * The item at position, or null outside the sections.
     */
    public Object getItem(int position) {
        int start = 0;
        for (Pair<Integer, List<?>> pair : mPairs) {
            int size = size(pair);
            if (position >= start && position < start + size) {
                return pair.second.get(position - start);
            }
            start += size;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mPairs.isEmpty()) {
            return 0;
        }
        Integer type = mPairs.get(getSectionForPosition(position)).first;
        return type != null ? type : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        holder.bind(getItem(position));
    }
}
