/*
 * Backs a two-level expandable list: groups are CategoryBean categories and children are
 * OnlineCourseBean courses. The two lists are parallel, so children.get(i) holds the courses of
 * groups.get(i). setData copies the caller's lists into lists the adapter owns, and the view
 * methods read only those copies. Group rows show the category name and an arrow matching the
 * expanded state. Child rows show the course name and a duration, and pass taps to the
 * OnChildBtnClickListener with group and child positions. setData does not notify the list, so the
 * caller must refresh it afterwards.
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
import com.android.tiku.architect.model.OnlineCoureList.CategoryBean;
import com.android.tiku.architect.model.OnlineCoureList.CategoryBean.OnlineCourseBean;
import com.android.tiku.architect.utils.DateUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class OnlineCourseAdapter extends BaseExpandableListAdapter {

    private OnChildBtnClickListener childBtnClickListener;

    /**
     * Starts empty, so getGroupCount returns 0 before setData is called.
     */
    private List<CategoryBean> groups = new ArrayList<>();
    /**
     * children must have at least as many entries as groups, because getChildrenCount and
     * bindChildView index it by group position.
     */
    private List<List<OnlineCourseBean>> children = new ArrayList<>();
    private LayoutInflater inflater;

    public OnlineCourseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves that list unchanged. For example, setData(newGroups, null) keeps the
     * old children next to the new groups, so callers should pass both lists together to keep them
     * paired.
     */
    public void setData(List<CategoryBean> groups,
            List<List<OnlineCourseBean>> children) {
        if (groups != null) {
            // Only the outer list is copied; the inner course lists and the beans are still shared
            // with the caller.
            this.groups.clear();
            this.groups.addAll(groups);
        }
        if (children != null) {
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
        // Throws IndexOutOfBoundsException when groupPosition has no matching entry in children.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCourse(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds returns false. Child ids repeat across groups, since
        // they are only the child index.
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

    public CategoryBean getCategory(int groupPosition) {
        return groups.get(groupPosition);
    }

    public OnlineCourseBean getCourse(int groupPosition, int childPosition) {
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

    /**
     * Caches a group row's title, expand indicator and divider views, and is stored as the row's
     * tag.
     */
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

    private View bindGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        CategoryBean category = groups.get(groupPosition);

        ViewHolder holder = null;
        // Views are recycled through the tag; new rows are inflated without a parent, so the
        // root's layout_ attributes are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_category_online, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The arrow points up while the group is expanded and down while it is collapsed. It is
        // set on every bind because recycled rows keep the old image.
        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.arrow_indicator_up);
        } else {
            holder.indicatorView
                    .setImageResource(R.drawable.arrow_indicator_down);
        }
        holder.nameView.setText(category.name);
        return convertView;
    }

    /**
     * Caches a course row's name, duration, last-item mark and divider views.
     */
    private class ChildViewHolder {
        public ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_course_name);
            durationView = (TextView) view.findViewById(R.id.tv_course_timer);
            lastItemMark = view.findViewById(R.id.last_item_mark);
            itemDivider = view.findViewById(R.id.divider);
        }

        TextView nameView;
        TextView durationView;
        View lastItemMark;
        View itemDivider;
    }

    private View bindChildView(final int groupPosition,
            final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        OnlineCourseBean course = children.get(groupPosition).get(
                childPosition);
        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_online_course,
                    null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The last child is found by comparing with the group's list size, not from isLastChild.
        // With 3 courses, child 2 gives 2 + 1 == 3: its divider is hidden and the end mark is
        // shown. Both views are set in both branches because rows are recycled.
        if (childPosition + 1 == children.get(groupPosition).size()) {
        	holder.itemDivider.setVisibility(View.GONE);
        	holder.lastItemMark.setVisibility(View.VISIBLE);
        } else {
        	holder.itemDivider.setVisibility(View.VISIBLE);
        	holder.lastItemMark.setVisibility(View.GONE);
        }
        // DateUtils.getClassDurationNew builds the time text from the course's start and end
        // times.
        holder.durationView.setText(DateUtils.getClassDurationNew(
                course.start_time, course.end_time));
        holder.nameView.setText(course.cls_name);

        // The whole row is clickable. A new listener captures this bind's positions, and the child
        // listener must be registered before a row is tapped.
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
     * Receives the tapped row view and its positions; getCourse turns those positions back into
     * the course.
     */
    public interface OnChildBtnClickListener {
        void onChildBtnClick(View v, int groupPosition, int childPosition);
    }
}
