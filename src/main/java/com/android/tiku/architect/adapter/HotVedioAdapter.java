/*
 * Lists TempLesson titles in a ListView, each beside one of five placeholder pictures chosen by
 * row position. The lesson list comes from the constructor or setLessons, and it must be non-null
 * for getCount and getView.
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
import com.android.tiku.architect.model.TempLesson;

import java.util.List;

public class HotVedioAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Five drawables, cycled through by position % 5.
     */
    private int[] picResIds = {R.drawable.vp_default_img1, R.drawable.vp_default_img2,
                               R.drawable.vp_default_img3, R.drawable.vp_default_img4, R.drawable.vp_default_img5};
    private List<TempLesson> lessons;

    @Override
    public Object getItem(int position) {
        return getLesson(position);
    }

    public HotVedioAdapter(Context context, List<TempLesson> lessons) {
        this.inflater = LayoutInflater.from(context);
        this.lessons = lessons;
    }

    /**
     * Replaces only the list reference; the ListView shows the new lessons once it is told the
     * data changed.
     */
    public void setLessons(List<TempLesson> lessons) {
        this.lessons = lessons;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TempLesson getLesson(int position) {
        return lessons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The lesson is read before the holder is resolved, so an out-of-range position fails
        // before any inflation.
        TempLesson lesson = lessons.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_vedio, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_video_item_title.setText(lesson.title);
        // The image depends only on position; for example, rows 0 and 5 both get the first
        // drawable and row 7 gets the third.
        viewHolder.iv_video_item_pic.setImageResource(picResIds[position % 5]);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_video_item_pic)
        ImageView iv_video_item_pic;
        @BindView(R.id.tv_video_item_title)
        TextView tv_video_item_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
