/*
 * Backs an expandable list of exam papers. Groups are Categories, and children are PaperInfo
 * papers held in a parallel list, so children.get(i) lists the papers of groups.get(i). setData
 * copies the caller's lists into adapter-owned lists, and the bind methods read from those copies.
 * Group rows reuse the online-course category layout, with an arrow that follows the expanded
 * state. Child rows show only the paper title, and a tap hands the group and child positions to
 * the OnChildBtnClickListener. The caller must refresh the list after setData, because it does not
 * notify.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class PaperExamAdapter extends BaseExpandableListAdapter {
    private OnChildBtnClickListener childBtnClickListener;

    /**
     * Starts empty so the counts are 0 before any data is set; children must keep one entry per
     * group, in the same order.
     */
    private List<Categories> groups = new ArrayList<>();
    private List<List<PaperInfo>> children = new ArrayList<>();
    private LayoutInflater inflater;

    public PaperExamAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null group or child list keeps the current contents of that list, so passing only one new
     * list can leave groups and children out of step.
     */
    public void setData(List<Categories> groups,
                        List<List<PaperInfo>> children) {
        if (groups != null) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        if (children != null) {
            // The outer list is rebuilt from the caller's list; the inner paper lists and
            // PaperInfo objects themselves are shared, not copied.
            this.children.clear();
            this.children.addAll(children);
        }
    }

    public void setOnChildBtnClickListener(OnChildBtnClickListener l) {
        this.childBtnClickListener = l;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fails with IndexOutOfBoundsException if children holds fewer entries than there are
        // groups.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPaper(groupPosition, childPosition);
    }

    /**
     * Ids are only positions, which matches hasStableIds returning false; the child id is the same
     * for the same index in every group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public Categories getCategory(int groupPosition) {
        return groups.get(groupPosition);
    }

    public PaperInfo getPaper(int groupPosition, int childPosition) {
        return children.get(groupPosition)
                .get(childPosition);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        return bindGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return bindChildView(groupPosition, childPosition, isLastChild,
                convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        TextView nameView;
        ImageView indicatorView;
        View dividerView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_category_title);
            indicatorView = (ImageView) view.findViewById(R.id.indicator);
            dividerView = view.findViewById(R.id.divider);
        }
    }

    /**
     * Builds or recycles a group row, takes its holder from the tag, and shows the category's
     * getName() next to an up or down arrow.
     */
    private View bindGroupView(int groupPosition, boolean isExpanded,
                               View convertView, ViewGroup parent) {
        Categories category = groups.get(groupPosition);

        ViewHolder holder = null;
        // A fresh row is inflated with no parent, so the layout_ attributes on its root are
        // ignored.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_category_online, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.arrow_indicator_up);
        } else {
            holder.indicatorView
                    .setImageResource(R.drawable.arrow_indicator_down);
        }
        holder.nameView.setText(category.getName());
        return convertView;
    }

    private class ChildViewHolder {
        public ChildViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_course_name);
            lastItemMark = view.findViewById(R.id.last_item_mark);
            itemDivider = view.findViewById(R.id.divider);
        }

        TextView titleView;
        View lastItemMark;
        View itemDivider;
    }

    /**
     * Builds or recycles a paper row, marks the group's last paper, shows its title and wires up
     * the tap.
     */
    private View bindChildView(final int groupPosition,
                               final int childPosition, boolean isLastChild, View convertView,
                               ViewGroup parent) {

        PaperInfo paper = children.get(groupPosition).get(
                childPosition);
        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_exam_paper,
                    null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The last paper of a group gets no divider and shows the end mark; for example, in a
        // group of 4, only child 3 matches. Both branches set both views because a recycled row
        // may have been the last row of another group.
        if (childPosition + 1 == children.get(groupPosition).size()) {
            holder.itemDivider.setVisibility(View.GONE);
            holder.lastItemMark.setVisibility(View.VISIBLE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
            holder.lastItemMark.setVisibility(View.GONE);
        }
        holder.titleView.setText(paper.title);

        // A listener is created on every bind to capture the current group and child positions; a
        // child listener has to be registered before the first tap, since it is read at click
        // time.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                childBtnClickListener.onChildBtnClick(v, groupPosition,
                        childPosition);
            }
        });
        return convertView;
    }

    /**
     * Handlers get the tapped view and the two positions, and can resolve the paper through
     * getPaper.
     */
    public interface OnChildBtnClickListener {
        void onChildBtnClick(View v, int groupPosition, int childPosition);
    }
}
