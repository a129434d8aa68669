package com.lorlanex.android.tiku.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections, each a view type with its items, shown one after the other.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Pair<Integer, List<?>>> mPairs = new ArrayList<>();

    public void setData(List<Pair<Integer, List<?>>> pairs) {
        mPairs.clear();
        mPairs.addAll(pairs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Pair<Integer, List<?>> pair : mPairs) {
            count += pair.second == null ? 0 : pair.second.size();
        }
        return count;
    }

    /** The section the position falls in, or -1 past the end. */
    public int getSectionForPosition(int position) {
        for (int section = 0; section < mPairs.size(); section++) {
            int size = mPairs.get(section).second == null ? 0 : mPairs.get(section).second.size();
            if (position < size) {
                return section;
            }
            position -= size;
        }
        return -1;
    }

    /** The position of the section's first item. */
    public int getPositionForSection(int section) {
        int position = 0;
        for (int i = 0; i < section; i++) {
            position += mPairs.get(i).second == null ? 0 : mPairs.get(i).second.size();
        }
        return position;
    }

    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        return section < 0 ? null : mPairs.get(section).second.get(position - getPositionForSection(section));
    }

    /** A view type that the subclass doesn't create itself shows as an empty row. */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public int getItemViewType(int position) {
        return mPairs.get(getSectionForPosition(position)).first;
    }
}
