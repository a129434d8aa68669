/*
 * Builds the report grid, with one numbered cell per ReportQuestionItem colored by its isCorrect
 * value and grouped under sticky headers by groupIndex. A header's title comes from the item's
 * groupName unless setOverrideTitle(true) replaces every title with one fixed string resource.
 * setLargeHeader picks one of two header layouts, but only for headers inflated after it is set,
 * because recycled headers keep their layout. getGroupCounts reports how many items each group
 * index holds.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.theme.ThemePlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportGridViewAdapter extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {
    protected static final String TAG = "ReportGridViewAdapter";
    private List<ReportQuestionItem> items;
    private LayoutInflater inflater;
    private int columnCount, spacing;
    /**
     * Read on every header bind, so changing it affects headers bound afterwards, once the grid is
     * refreshed.
     */
    private boolean useOverrideTitle = false;
    /**
     * Read only when a header view is inflated, so it must be set before headers are created to
     * affect all of them.
     */
    private boolean useLargeHeader = false;
    public void setOverrideTitle(boolean b) {
        useOverrideTitle = b;
    }
    public void setLargeHeader(boolean b) {
        useLargeHeader = b;
    }
    protected class ViewHolder {
        public TextView textView;
    }

    protected class HeaderViewHolder {
        public TextView titleView;
        public View background;
        public View divider;
    }
    private Context context;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return getReportItem(position);
    }

    public ReportGridViewAdapter(Context context, List<ReportQuestionItem> items, int column, int spacing) {
        setup(context, items, column, spacing);
    }

    // -----------------------------------------------------------------------------
    // Implementation of BaseAdapter

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with the same groupIndex share a header id. For example, groupIndex values 0, 0, 1
        // give two header ids, 0 and 1.
        return items.get(position).groupIndex;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            // The layout choice applies only to newly inflated headers. A recycled header keeps
            // whichever layout it was created with.
            convertView = inflater.inflate(useLargeHeader ? 2131493037
                            : 2131493032,
                    parent, false);
            holder = new HeaderViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_textView);
            holder.background = convertView.findViewById(R.id.title_background);
            holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Theme resources are applied on every bind, so recycled headers also get them.
        ThemePlugin.getInstance().applyResource(holder.background,2131099973);
        ThemePlugin.getInstance().applyResource(holder.divider,2131099973);
        ThemePlugin.getInstance().applyBackground(holder.titleView,2131099971);
        ThemePlugin.getInstance().applyResource(holder.titleView,2131099975);
        ReportQuestionItem item = getReportItem(position);
        if (useOverrideTitle) {
            // Every header shows the same string while the override is on. Otherwise the title is
            // the group name of the item at this position.
            holder.titleView.setText(convertView.getContext().getResources().getString(2131689721));
        } else {
            holder.titleView.setText(item.groupName);
        }
        return convertView;
    }

    public ReportQuestionItem getReportItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2131493045, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReportQuestionItem item = getReportItem(position);
        // The label is the item's index within its group plus one, so each group starts at "1".
        // For example, childIndex 0 shows "1".
        holder.textView.setText(String.valueOf(item.childIndex + 1));
        // isCorrect 2 gets one background, and any other value of 0 or more gets a second. A
        // negative value gets a third background with a fixed ARGB text color. For example, -1
        // takes the last branch.
        if (item.isCorrect == 2) {
            holder.textView.setBackgroundResource(2131231476);
            holder.textView.setTextColor(Color.WHITE);
        } else if (item.isCorrect >= 0) {
            holder.textView.setBackgroundResource(2131231478);
            holder.textView.setTextColor(Color.WHITE);
        } else {
            holder.textView.setBackgroundResource(2131231477);
            holder.textView.setTextColor(0xFF9B989C);
        }
        return convertView;
    }

    /**
     * Stores the list without copying it, so the caller's later changes are read on the next bind.
     * columnCount and spacing are only stored here.
     */
    private void setup(Context context, List<ReportQuestionItem> items, int column, int spacing) {
        this.items = items;
        this.columnCount = column;
        this.spacing = spacing;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Walks every item once and increments a per-group tally. For example, groupIndex values 0, 0,
     * 1 give {0=2, 1=1}. The map is a HashMap, so its keys have no guaranteed order.
     */
    public Map<Integer, Integer> getGroupCounts() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int i = 0; i < getCount(); i++) {
            int groupIndex = items.get(i).groupIndex;
            if (!counts.containsKey(groupIndex)) {
                counts.put(groupIndex, 1);
            } else {
                Integer value = counts.get(groupIndex);
                counts.put(groupIndex, value + 1);
            }
        }
        return counts;
    }

}
