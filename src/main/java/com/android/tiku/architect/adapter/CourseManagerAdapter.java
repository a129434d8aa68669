package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.List;
import java.util.Map;

/**
 * The list and the map are the ones the caller passed in, so changes made through either side are
 * seen by both.
 */
public class CourseManagerAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    private List<Categories> categories;

    /**
     * Key is a category id. A category without an entry has no children.
     */
    private Map<Long, List<QuestionBox>> questionBoxes;

    public CourseManagerAdapter(Context context, List<Categories> categories, Map<Long, List<QuestionBox>> questionBoxes) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.questionBoxes = questionBoxes;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If a category id has no entry in the map, the group shows as having no children instead
        // of failing.
        if (questionBoxes.get(categories.get(groupPosition).getId()) != null) {
            return questionBoxes.get(categories.get(groupPosition).getId()).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This is only reached for indexes below getChildrenCount, which is 0 when the map has no
        // entry for the group.
        return questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they change when data shifts. That is why hasStableIds
        // returns false.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return buildGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View buildGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = categories.get(groupPosition).getName();
        ViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params in the XML are not applied.
            convertView = inflater.inflate(R.layout.item_course_group_view, null);
            groupViewHolder = new ViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ViewHolder) convertView.getTag();
        }

        groupViewHolder.titleText.setText(group);
        // Chooses the indicator for the group's current state: ic_group_close when expanded,
        // ic_group_expand when collapsed.
        if (isExpanded) {
            groupViewHolder.indicatorIcon.setImageResource(R.drawable.ic_group_close);
        } else {
            groupViewHolder.indicatorIcon.setImageResource(R.drawable.ic_group_expand);
        }

        return convertView;
    }

    private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String item = questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition).getName();
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_child_view, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
            // A recycled view without a ChildViewHolder tag is discarded and a fresh child view is
            // inflated in its place.
            if (viewHolder == null) {
                convertView = inflater.inflate(R.layout.item_course_child_view, null);
                viewHolder = new ChildViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        }

        viewHolder.nameText.setText(item);

        QuestionBox questionBox = questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition);

        // Only permissions 0, 1 and 2 are handled. For any other value the icon keeps whatever
        // state the recycled view last had.
        switch (questionBox.getPermission()) {
            case 0:
                viewHolder.permissionIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.permissionIcon.setVisibility(View.VISIBLE);
                viewHolder.permissionIcon.setImageResource(R.drawable.ic_title_course_practice);
                break;
            case 2:
                viewHolder.permissionIcon.setVisibility(View.VISIBLE);
                viewHolder.permissionIcon.setImageResource(R.drawable.ic_title_course_maintain);
                break;
            default:
                break;
        }

        // Both branches set the colour and the icon, so a recycled row never keeps the selection
        // look of another box.
        if (questionBox.getIsSelected()) {
            viewHolder.nameText.setTextColor(convertView.getContext().getResources().getColor(R.color.purple_color));
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#000000"));
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Clears the selection in every other group, then flips the chosen box. Other boxes in the
     * same group keep their state. For example, with box (0,1) selected, toggling (1,2) deselects
     * (0,1) and selects (1,2). Toggling (1,2) again deselects it. The group at groupPosition must
     * have a list in the map, or the lookup fails.
     */
    public void toggleSelection(int groupPosition, int childPosition) {
        for (int i = 0; i < categories.size(); i++) {
            if (i != groupPosition) {
                List<QuestionBox> qb = questionBoxes.get(categories.get(i).getId());
                if (qb != null && qb.size() != 0) {
                    for (QuestionBox box : qb) {
                        if (box != null) {
                            box.setIsSelected(false);
                        }
                    }
                }
            }
        }
        if (questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition).getIsSelected()) {
            questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition).setIsSelected(false);
        } else {
            questionBoxes.get(categories.get(groupPosition).getId()).get(childPosition).setIsSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, whose selected flags are updated by toggleSelection.
     */
    public Map<Long, List<QuestionBox>> getQuestionBoxes() {
        return questionBoxes;
    }

    /**
     * Caches the group row's views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        TextView titleText;
        ImageView indicatorIcon;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.title_text);
            indicatorIcon = (ImageView) view.findViewById(R.id.indicator_icon);
        }
    }

    private class ChildViewHolder {
        ImageView selectedIcon;
        TextView nameText;
        ImageView permissionIcon;

        public ChildViewHolder(View view) {
            selectedIcon = (ImageView) view.findViewById(R.id.selectedIcon);
            nameText = (TextView) view.findViewById(R.id.name_text);
            // The permission icon uses the same indicator_icon id as the group indicator, but
            // looked up in the child layout.
            permissionIcon = (ImageView) view.findViewById(R.id.indicator_icon);
        }
    }
}
