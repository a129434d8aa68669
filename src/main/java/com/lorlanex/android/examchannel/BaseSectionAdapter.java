package com.lorlanex.android.examchannel;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a HomeModel's sections one after another: each item of a section is one row whose view
 * type is the section's type. Subclasses build the rows of the types they know; a row of any other
 * type is left empty.
 */
public class BaseSectionAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    protected final int channelId;
    protected final Handler refreshHandler;
    protected final List<Pair<Integer, List<?>>> mPairs = new ArrayList<>();

    public BaseSectionAdapter(int channelId, Handler refreshHandler) {
        this.channelId = channelId;
        this.refreshHandler = refreshHandler;
    }

    public void setModel(HomeModel model) {
        mPairs.clear();
        mPairs.addAll(model.getSections());
        notifyDataSetChanged();
    }

    /** The adapter position of a section's first row. */
    public int getPositionForSection(int section) {
        int position = 0;
        for (int i = 0; i < section; i++) {
            position += mPairs.get(i).second.size();
        }
        return position;
    }

    /** The section that holds an adapter position. */
    public int getSectionForPosition(int position) {
        for (int i = 0; i < mPairs.size(); i++) {
            position -= mPairs.get(i).second.size();
            if (position < 0) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder2(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        int section = getSectionForPosition(position);
        holder.bind(mPairs.get(section).second.get(position - getPositionForSection(section)));
    }

    @Override
    public int getItemViewType(int position) {
        return mPairs.get(getSectionForPosition(position)).first;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Pair<Integer, List<?>> pair : mPairs) {
            count += pair.second.size();
        }
        return count;
    }
}
