/*
 * Lists exercise records in a ListView. Each row shows a name, date, question count, right-answer
 * count and a type label. The random_type value selects the label icon and text, and a null or
 * unknown value falls back to chapter practice. Rows are recycled through a ViewHolder stored in
 * the view tag.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.ChapterExerciseRecordDetail;
import com.android.tiku.architect.utils.DateUtils;

import java.util.List;

public class ChapterExerciseRecordAdapter extends BaseAdapter {

    /**
     * Held by reference. getCount and getView always read the current list.
     */
    private List<ChapterExerciseRecordDetail> details;
    private LayoutInflater inflater;

    public ChapterExerciseRecordAdapter(Context context, List<ChapterExerciseRecordDetail> details) {
        inflater = LayoutInflater.from(context);
        this.details = details;
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the ListView to redraw
     * with it.
     */
    public void setDetails(List<ChapterExerciseRecordDetail> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating with the parent but not attaching keeps the row layout's own parameters.
            convertView = inflater.inflate(R.layout.list_item_each_lx_record,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten for each position, so a recycled row keeps no values from the
        // record it showed before.
        ChapterExerciseRecordDetail record = details.get(position);
        viewHolder.tv_exercise_date.setText(DateUtils.getYYYYMMDDStingDate(record.getUpdate_date()));
        // A record with num 10 and right_count 7 shows "共10道" and "答对7道".
        viewHolder.tv_quenum.setText("共" + record.getNum() +"道");
        viewHolder.tv_right.setText("答对" +record.getRight_count() +"道");
        // A null random_type becomes 0, which lands in the default branch as chapter practice.
        int type = record.getRandom_type() == null?0:record.getRandom_type();
        // Set to visible for every row so that the label always shows, including on recycled rows.
        viewHolder.mTypeTv.setVisibility(View.VISIBLE);
        // Only 1, 3 and 4 have their own label. Every other value, such as 0 or 2, is shown as
        // chapter practice.
        switch (type){
            case 1:
                // 错题练习
                viewHolder.mTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mtype_cuoti, 0, 0, 0);
                viewHolder.mTypeTv.setText("错题");
                viewHolder.tv_exercise_name.setText(record.getHomework_name());
                break;
            case 3:
                // 每日练习
                viewHolder.mTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mtype_meiri, 0, 0, 0);
                viewHolder.mTypeTv.setText("每日");
                viewHolder.tv_exercise_name.setText(record.getHomework_name());
                break;
            case 4:
                // 挑战
                viewHolder.mTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.meiri_tiaozhan_type, 0, 0, 0);
                viewHolder.mTypeTv.setText("挑战");
                viewHolder.tv_exercise_name.setText(record.getHomework_name());
                break;
            default:
                // 章节练习
                viewHolder.mTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mtype_zhangjie, 0, 0, 0);
                viewHolder.mTypeTv.setText("章节");
                viewHolder.tv_exercise_name.setText(record.getHomework_name());
                break;
        }
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.tv_exercise_name)
        TextView tv_exercise_name;
        @BindView(R.id.tv_exercise_date)
        TextView tv_exercise_date;
        @BindView(R.id.rb_difficult)
        RatingBar rb_difficult;
        @BindView(R.id.tv_quenum)
        TextView tv_quenum;
        @BindView(R.id.tv_right)
        TextView tv_right;
        @BindView(R.id.tv_type)
        TextView mTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
