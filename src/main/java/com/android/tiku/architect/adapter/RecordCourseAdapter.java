/*
 * Builds an expandable list of course categories, each of which opens into its courses. Group i
 * pairs categories.get(i) with courses.get(i), so both lists need the same length and order.
 * setData copies the caller's lists into lists the adapter owns and replaces old content only for
 * non-null arguments. setData does not refresh the view, so the caller must notify the adapter
 * afterwards. Child rows show a course name and a validity span built by DateUtils, switch
 * separators on the last child, and pass row taps to OnChildBtnClickListener.
 */
package com.android.tiku.architect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.HQCourse;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.android.tiku.architect.utils.DateUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class RecordCourseAdapter extends BaseExpandableListAdapter {
    /**
     * The list object is created here and never replaced; setData only clears and refills it.
     */
    private List<Categories> categories = new ArrayList<>();
    /**
     * The outer index is the group position and the inner list holds that group's courses in
     * display order.
     */
    private List<List<HQCourse>> courses = new ArrayList<>();
    private OnChildBtnClickListener childClickListener;

    /**
     * A null argument keeps that list's current contents. addAll copies the element references, so
     * later changes to the caller's outer list are not seen.
     */
    public void setData(List<Categories> categories, List<List<HQCourse>> courses) {
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
        }
        if (courses != null) {
            this.courses.clear();
            this.courses.addAll(courses);
        }
    }

    public void setOnChildBtnClickListener(OnChildBtnClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Receives the tapped row view together with its group and child positions.
     */
    public interface OnChildBtnClickListener {

        void onChildBtnClick(View view, int groupPosition, int childPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs an inner list at groupPosition, which courses has only if it is at least as long
        // as categories.
        return courses.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCourse(groupPosition, childPosition);
    }

    public Categories getCategory(int groupPosition) {
        return categories.get(groupPosition);
    }

    public HQCourse getCourse(int groupPosition, int childPosition) {
        return courses.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at 0 in every group, so they are unique only within a group. hasStableIds
     * returning false is consistent with that.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        return buildGroupView(groupPosition, isExpanded, convertView, viewGroup);
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        return buildChildView(groupPos, childPos, isLastChild, convertView, viewGroup);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked in the expandable list.
        return true;
    }

    private View buildGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        final Categories item = categories.get(groupPos);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493082, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow icon is set on every bind from the expansion state, so recycled group rows
        // never keep a stale icon.
        if (isExpanded){
            holder.iconView.setImageResource(2131558568);
        }else{
            holder.iconView.setImageResource(2131558566);
        }
        holder.titleView.setText(item.getName());
        return convertView;
    }

    private View buildChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HQCourse item = courses.get(groupPosition).get(childPosition);
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493054, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Only the last child swaps the regular divider for the end separator. For example, in a
        // group of 3 courses, childPosition 2 gives 2 + 1 == 3.
        if (childPosition + 1 == courses.get(groupPosition).size()) {
            holder.dividerView.setVisibility(View.GONE);
            holder.lastItemView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.lastItemView.setVisibility(View.GONE);
        }
        // A fixed label followed by the duration string that DateUtils builds from the course's
        // start and end times.
        holder.validityView.setText("有效期：" + DateUtils.getClassDurationNew(item.start_time,item.end_time));
        holder.nameView.setText(item.name);

        // The click target is the whole row, and it is rebound on every bind with this row's
        // positions. childClickListener must be set before a row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                childClickListener.onChildBtnClick(view,groupPosition,childPosition);
            }
        });
        return convertView;
    }


    /**
     * Views for a group row, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView titleView;
        ImageView iconView;
        View dividerView;

        public ViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.categroyName);
            iconView = (ImageView) convertView.findViewById(R.id.iv_arraw);
            dividerView = convertView.findViewById(R.id.separateLine);
        }
    }


    /**
     * Views for a course row. lastItemView and dividerView are the two separators that are toggled
     * by position.
     */
    private class ChildViewHolder {
        TextView nameView;
        TextView validityView;
        View lastItemView;
        View dividerView;

        public ChildViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.course_item_name);
            validityView = (TextView) convertView.findViewById(R.id.course_item_validity);
            lastItemView = convertView.findViewById(R.id.separateLine2);
            dividerView = convertView.findViewById(R.id.separateLine);
        }
    }
}
