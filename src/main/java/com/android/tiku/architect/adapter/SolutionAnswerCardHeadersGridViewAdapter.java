/*
 * Feeds a sticky-header grid of answer-card cells, one per ReportQuestionItem, where items sharing
 * a groupIndex share a header that shows the group's name. Each cell shows the question's number
 * within its group and takes its background and text color from isCorrect. A tap posts a jump
 * message with the cell's position on the default EventBus instead of calling a listener. Headers
 * take their colors from ThemePlugin on every bind, and their layout shows only when mode is 5.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SolutionAnswerCardHeadersGridViewAdapter extends BaseAdapter implements
    StickyGridHeadersSimpleAdapter {

    protected static final String TAG = "SolutionAnswerCardHeadersGridViewAdapter";
    private int columnCount;
    private int rowCount;
    private LayoutInflater inflater;
    private List<ReportQuestionItem> items;
    private int mode;
    private Context context;


    /**
     * Constructor
     */
    public SolutionAnswerCardHeadersGridViewAdapter(Context context,
            List<ReportQuestionItem> items,
            int mode,
            int columnCount, int rowCount) {
        this.mode = mode;
        // mode is stored here; init stores the rest.
        init(context, items, columnCount, rowCount);
    }

    /**
     * 初始化控件
     */
    private void init(Context context, List<ReportQuestionItem> items, int columnCount,
            int rowCount) {

        this.items = items;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.inflater = LayoutInflater.from(context);

        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public long getHeaderId(int i) {
        // Items with the same groupIndex sit under the same header, so the header id is the group
        // index, not the position.
        return items.get(i).groupIndex;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(2131493041, viewGroup, false);
            holder = new HeaderViewHolder();
            holder.titleText = (TextView) view.findViewById(2131297619);
            holder.dividerView = view.findViewById(2131296330);
            holder.headerLayout = (RelativeLayout) view
                    .findViewById(2131297099);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        ReportQuestionItem item = getReportItem(i);
        holder.titleText.setText(item.groupName);

        // Only mode 5 shows the header layout; in every other mode it is GONE, though its title is
        // still set.
        if (mode == 5) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }


        // Theme colors are applied on each bind, so a reused header picks up the current theme.
        ThemePlugin.getInstance()
                .applyBackground(holder.headerLayout, 2131099907);
        ThemePlugin.getInstance().applyTextColor(holder.titleText, 2131099909);
        ThemePlugin.getInstance().applyBackground((View) holder.titleText, 2131099903);

        return view;
    }

    @Override
    public Object getItem(int i) {
        return getReportItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ReportQuestionItem getReportItem(int i) {
        return items.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2131493076, parent,
                    false);
            holder = new ViewHolder();
            holder.numberText = (TextView) convertView.findViewById(2131296386);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final ReportQuestionItem questionItem = getReportItem(position);
        // childIndex counts from 0 within the group, so the first question of each group shows
        // "1".
        holder.numberText.setText(String.valueOf(questionItem.childIndex + 1));
        // isCorrect 2 gets one background, any other value of 0 or more gets a second, and
        // negatives get a third with grey text. For example, -1 shows grey text and 0 shows white
        // text.
        if (questionItem.isCorrect==2) {
            holder.numberText.setBackgroundResource(2131231476);
            holder.numberText.setTextColor(0xFFFFFFFF);
        } else if (questionItem.isCorrect>=0) {
            holder.numberText.setBackgroundResource(2131231478);
            holder.numberText.setTextColor(0xFFFFFFFF);
        } else {
            holder.numberText.setBackgroundResource(2131231394);
            holder.numberText.setTextColor(0xFF9B989C);
        }

        holder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Posts the adapter position across all groups, not childIndex. With 5 items in
                // the first group, the second cell of the second group posts 6.
                EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.QUESTION_ANSWER_CARD_ITEM_JUMP)
                        .put("position", position));
            }
        });


        return convertView;
    }


    /**
     * Header views are looked up in getHeaderView on first inflation and kept in the tag.
     */
    protected class HeaderViewHolder {
        public TextView titleText;
        public RelativeLayout headerLayout;
        public View dividerView;
    }

    protected class ViewHolder {
        public TextView numberText;
    }


}
