/*
 * Shows record filter items as a list of titles and turns a tap into a single selection. Each
 * bound title view carries its item as a tag. The click listener, set once per view holder, reads
 * that tag, marks items with the same title checked and all others unchecked, then notifies the
 * item click listener.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import databinding.ExerciseRecordItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;

class ExerciseRecordAdapter extends AbstractBaseRecycleViewAdapter<RecordFilterItem> {

    public ExerciseRecordAdapter(Context context) {
        super(context);
    }

    public ExerciseRecordAdapter(Context context, ArrayList<RecordFilterItem> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getItemCount() {
        // mDatas may be null, in which case the list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RecordFilterItem recordItem = getItem(position);

        viewHolder.binding.title.setText(recordItem.getTitle());
        // The tag lets the listener attached once in the ViewHolder act on whichever item the
        // recycled row currently shows.
        viewHolder.binding.title.setTag(recordItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ExerciseRecordItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ExerciseRecordItemBinding binding;

        public ViewHolder(ExerciseRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Item 点击事件
            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no item click listener set, a tap changes no checked state at all.
                    if (v.getTag() instanceof RecordFilterItem && mOnItemClickListener != null) {
                        RecordFilterItem recordItem = (RecordFilterItem) v.getTag();
                        for(RecordFilterItem item : getDatas()) {
                            // Matching is by title, so items that share a title are all checked
                            // together.
                            boolean checked = item.getTitle().equals(recordItem.getTitle());
                            item.setChecked(checked);
                        }
                        // The position argument is always 0, not the tapped row's position.
                        mOnItemClickListener.onItemClick(recordItem, 0);
                    }
                }
            });
        }
    }
}
