/*
 * Keeps two lists. boxes holds the rows in display order. selected holds the checked boxes and
 * starts as the earlier choice. A row click toggles its box in selected, redraws that row and then
 * calls the listener. setData does not notify the adapter, so the caller must refresh the list
 * after calling it.
 */
package com.lorlanex.android.tiku.ui.selectcategory.editsubject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects (question boxes) of an exam to choose from: the ones chosen before come first and
 * checked; a click checks or unchecks a subject and tells the listener.
 */
public class SubjectSelectAdapter extends RecyclerView.Adapter<SubjectSelectAdapter.ViewHolder> {

    public interface OnSelectListener {
        void onSelect(QuestionBox questionBox);
    }

    private final Context context;
    private final String categoryName;
    private final List<QuestionBox> boxes = new ArrayList<>();
    private final List<QuestionBox> selected = new ArrayList<>();
    private OnSelectListener listener;

    public SubjectSelectAdapter(Context context, String categoryName) {
        this.context = context;
        this.categoryName = categoryName;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** The subjects chosen before, then the others. */
    public void setData(List<QuestionBox> selectedBoxes, List<QuestionBox> otherBoxes) {
        boxes.clear();
        selected.clear();
        // Null lists are skipped, so setData(null, null) leaves the adapter empty.
        if (selectedBoxes != null) {
            boxes.addAll(selectedBoxes);
            // Earlier choices go both into the rows and into the checked set. That is why they
            // come first and checked.
            selected.addAll(selectedBoxes);
        }
        if (otherBoxes != null) {
            boxes.addAll(otherBoxes);
        }
    }

    public List<QuestionBox> getSelectedBoxes() {
        // A copy, so callers cannot change the adapter's selection through it.
        return new ArrayList<>(selected);
    }

    public String getCategoryName() {
        return categoryName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionBox box = boxes.get(position);
        holder.name.setText(box.getName());
        // contains and remove compare with QuestionBox.equals, so checking follows however that
        // class defines equality.
        holder.name.setChecked(selected.contains(box));
        holder.itemView.setOnClickListener(v -> {
            // A toggle: a checked box is removed and an unchecked one is added. selected keeps the
            // boxes in the order they were clicked.
            if (selected.contains(box)) {
                selected.remove(box);
            } else {
                selected.add(box);
            }
            // Uses the holder's current position, because the position this row was bound at can
            // be out of date by the time of the click.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (listener != null) {
                // The listener gets the box after the toggle but is not told its new state. It can
                // call getSelectedBoxes to find out.
                listener.onSelect(box);
            }
        });
    }

    @Override
    public int getItemCount() {
        return boxes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.subject_name);
        }
    }
}
