/*
 * Feeds an adapter view with one answer-card cell per ReportQuestionItem. Each cell shows the
 * item's answerCardItemText, its selected state carries whether the answer was right, and its
 * enabled state carries whether the answer was finished.
 */
package com.lorlanex.android.tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;

import java.util.List;

/** The answer card of a report: one cell a question, with its number, marked by how it was answered. */
public class ReportAdapter extends BaseAdapter {

    private final Context context;
    private final List<ReportQuestionItem> items;
    private final int itemLayout;

    public ReportAdapter(Context context, List<ReportQuestionItem> items, int typeOfExercise, int headerLayout, int itemLayout) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ReportQuestionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the cell's place in the list, not the
        // question in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text, selected and enabled states are all rewritten
        // below, so nothing from the previous question stays on it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        ReportQuestionItem item = getItem(position);
        TextView text = view.findViewById(R.id.report_item_text);
        text.setText(item.answerCardItemText);
        text.setSelected(item.isAnswerRight());
        text.setEnabled(item.isAnswerFinish());
        return view;
    }
}
