/*
 * Feeds a ListView with PaperRecordItem rows, each showing the record's name and its update time
 * formatted as a date. The difficulty rating, question count, right count, difficulty text and
 * container views are hidden on every row. The item list is replaced through setItems, which does
 * not notify the list, so callers must refresh it themselves.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.PaperRecordItem;
import com.android.tiku.architect.utils.DateUtils;
import com.lorlanex.android.tiku.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class PaperRecordAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount works before setItems is called.
     */
    private List<PaperRecordItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    public PaperRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list by reference; the caller must call notifyDataSetChanged to show it.
     */
    public void setItems(List<PaperRecordItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows are recycled through the tag, so the ButterKnife bind happens only once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_exercise_record,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PaperRecordItem item = items.get(position);
        // The cast requires the name view to sit directly in a LinearLayout. The margins are 16dp
        // above and 19dp below, converted to pixels; for example, at density 2 they become 32 and
        // 38 pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.tv_exercise_name.getLayoutParams();
        lp.setMargins(
                0, (int) DpUtils.dp2px(holder.container.getResources(), 16.0F),
                0, (int) DpUtils.dp2px(holder.container.getResources(), 19.0F));
        holder.tv_exercise_name.setText(item.getName());
        // The update time is turned into date text by DateUtils.getYYYYMMDDStingDate.
        holder.tv_exercise_date.setText(DateUtils.getYYYYMMDDStingDate(item.getUpdateTime()));
        // These views are hidden on every bind, so no recycled row can show them again.
        holder.rb_difficult.setVisibility(View.GONE);
        holder.tv_quenum.setVisibility(View.GONE);
        holder.tv_right.setVisibility(View.GONE);
        holder.tv_difficult.setVisibility(View.GONE);
        holder.container.setVisibility(View.GONE);
        if (getCount() > 0) {
            getCount();
        }

        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and the holder is kept as the
     * row's tag.
     */
    class ViewHolder {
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
        @BindView(R.id.tv_difficult)
        TextView tv_difficult;
        @BindView(R.id.container)
        View container;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
