/*
 * A RecyclerView adapter that lists exam categories as padded text rows, marks as selected the row
 * whose id equals the stored selected id, and reports a tapped row's id and position to a
 * listener. setData replaces the whole list and setSelectedId only stores the id, and neither
 * notifies the adapter, so the caller must refresh it after either call for the rows to change.
 */
package com.zaltenex.newclass.material.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;

import java.util.ArrayList;
import java.util.List;

/** The exams of the question sets page's drop-down menu; the chosen one is checked. */
public class InfoSelectTitleListAdapter extends RecyclerView.Adapter<InfoSelectTitleListAdapter.TitleHolder> {

    /** Called with the exam's id and its position in the list. */
    public interface OnItemSelectedListener {
        void onItemSelected(int secondCategoryId, int position);
    }

    private final Context context;
    private final List<QuestionSetSecondCategory> data = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * Rows are matched to it by category id, not by position, so the selection follows its item
     * when the list is reordered.
     */
    private int selectedId;

    public InfoSelectTitleListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen here; a null list throws from addAll.
     */
    public void setData(List<QuestionSetSecondCategory> list) {
        data.clear();
        data.addAll(list);
    }

    public QuestionSetSecondCategory getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(40, 30, 40, 30);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        QuestionSetSecondCategory item = data.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getSecondCategoryName());
        view.setSelected(item.getSecondCategoryId() == selectedId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects moves since binding; it is NO_POSITION (-1) if the row has been
                // removed.
                listener.onItemSelected(item.getSecondCategoryId(), holder.getAdapterPosition());
            }
        });
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(TextView itemView) {
            super(itemView);
        }
    }
}
