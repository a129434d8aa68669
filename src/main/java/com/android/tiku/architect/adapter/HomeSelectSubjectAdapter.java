/*
 * Backs a ListView with the QuestionBox list given at construction, showing each subject name
 * colored by the box's selection flag. The adapter keeps the list reference it receives, so later
 * changes to that list appear on the next refresh. Row views are recycled through the ViewHolder
 * stored in each view's tag.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.List;

public class HomeSelectSubjectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionBox> questionBoxes;

    public HomeSelectSubjectAdapter(Context context, List<QuestionBox> questionBoxes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questionBoxes = questionBoxes;
    }

    @Override
    public Object getItem(int position) {
        return getQuestionBox(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return questionBoxes.size();
    }

    public QuestionBox getQuestionBox(int position) {
        return questionBoxes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_subject, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QuestionBox box = getQuestionBox(position);
        // A null entry returns the recycled row unchanged, keeping its old text and color.
        if (box == null) {
            return convertView;
        }
        viewHolder.tvItemSelectSubject.setText(box.getName());
        // Selected boxes use the blue color and others the normal text color. Both branches set a
        // color, so a recycled row never keeps the wrong one.
        if (box.getIsSelected()) {
            viewHolder.tvItemSelectSubject.setTextColor(context.getResources().getColor(R.color.blue_57a1f1));
        } else {
            viewHolder.tvItemSelectSubject.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_select_subject)
        TextView tvItemSelectSubject;
        @BindView(R.id.iv_item_bottom)
        ImageView ivItemBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
