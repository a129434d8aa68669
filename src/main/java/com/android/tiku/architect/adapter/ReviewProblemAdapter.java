/*
 * Feeds a two-level expandable list in which each group is a CourseSecond and each child is a
 * QuestionBox taken from the parallel children list at the same group index. Group and child rows
 * are inflated once and then reused through holders stored in the view tag. The bind helpers set
 * every visibility they change in both branches, so a reused row keeps no state from its last
 * item. Both buttons on a child row report through the one OnChildBtnClickListener given to the
 * constructor, passing group and child positions that the caller can resolve with getQuestionBox.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.tiku.storage.bean.CourseSecond;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.zaltenex.ghost.utils.ScreenTool;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ReviewProblemAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private OnChildBtnClickListener listener;

    /**
     * groups and children are parallel lists: children.get(i) holds the boxes shown under
     * groups.get(i), so children needs at least as many entries as groups. Both are kept by
     * reference.
     */
    private List<CourseSecond> groups;
    private List<List<QuestionBox>> children;

    public ReviewProblemAdapter(Context context, OnChildBtnClickListener listener,
                                List<CourseSecond> groups, List<List<QuestionBox>> children) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes children by group position, so this throws IndexOutOfBoundsException if children
        // is shorter than groups.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getQuestionBox(groupPosition, childPosition);
    }

    /**
     * Public so the click listener's owner can turn the reported group and position back into the
     * tapped box.
     */
    public QuestionBox getQuestionBox(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. The first child of every group gets child id 0, so child ids are
        // unique only within a group, and hasStableIds returning false says they cannot be kept
        // across data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        return bindGroupView(groupPosition, isExpanded, view, viewGroup);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup viewGroup) {

        return bindChildView(groupPosition, childPosition, isLastChild, view, viewGroup);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bindGroupView(int group, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        CourseSecond courseSecond = groups.get(group);
        if (null == view) {
            // Inflating with a null parent leaves the row unattached; the holder goes into the tag
            // so later binds of this view skip the findViewById lookups.
            view = inflater.inflate(2131493082, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the first header hides its top divider. Every other header sets VISIBLE explicitly
        // because a reused header may still carry GONE from group 0.
        if (group == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


        holder.titleText.setText(courseSecond.getName());

        // A clickable row view takes its own taps, so they do not reach the list's group-click
        // handling.
        view.setClickable(true);
        return view;
    }

    private View bindChildView(final int group, final int position, boolean isLastChild,
                               View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        QuestionBox questionBox = children.get(group).get(position);
        if (null == view) {
            view = inflater.inflate(2131493080, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }


        //判断是否为本组之中的最后一项
        int size = children.get(group).size();
        // Uses the group's size rather than the isLastChild argument. For a group of 3 boxes,
        // position 2 gives 2 + 1 == 3, so the divider hides and the end mark shows, while
        // positions 0 and 1 do the opposite.
        if ((position + 1) == size) {
            holder.itemDivider.setVisibility(View.GONE);
            holder.lastItemMark.setVisibility(View.VISIBLE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
            holder.lastItemMark.setVisibility(View.GONE);
        }

        holder.nameText.setText(questionBox.getName());

        // Appends a fixed text suffix to the box's total count.
        holder.countText.setText(questionBox.total + "道错题");
        // Listeners are replaced on every bind and capture this bind's group and position, so a
        // reused row never reports the position it showed before.
        holder.reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                listener.onChildBtnClick(view, group, position);
            }
        });
        // Uses the same callback as the review button; the receiver tells the two apart by the
        // view argument, which is the tapped button.
        holder.practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                listener.onChildBtnClick(view, group, position);
            }
        });

        return view;
    }


    /**
     * Finds the child row's views once per inflated row. The constructor also makes the practice
     * button visible and sets drawables to the left and right of the count text with 5dp padding,
     * since these never vary per item.
     */
    private class ChildViewHolder {
        TextView countText;
        TextView nameText;
        Button reviewButton;
        View lastItemMark;
        View itemDivider;
        Button practiceButton;

        public ChildViewHolder(View view) {
            countText = (TextView) view.findViewById(2131297642);
            nameText = (TextView) view.findViewById(2131297594);
            reviewButton = (Button) view.findViewById(2131296378);
            lastItemMark = view.findViewById(2131297175);
            itemDivider = view.findViewById(2131297174);
            practiceButton = (Button) view.findViewById(2131296404);
            practiceButton.setVisibility(View.VISIBLE);
            countText.setCompoundDrawablesWithIntrinsicBounds(
                    2131558587, 0, 2131558483, 0);
            countText.setCompoundDrawablePadding(ScreenTool.dp2px(view.getContext(), 5.0F));
        }
    }

    /**
     * Finds the group header's views once per inflated header.
     */
    private class ViewHolder {
        TextView titleText;
        ImageView iconImage;
        View divider;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(2131296579);
            iconImage = (ImageView) view.findViewById(2131296651);
            divider = view.findViewById(2131297174);
        }
    }

    /**
     * Called for both child-row buttons. view is the button that was tapped, and group and
     * position index groups and children.
     */
    public interface OnChildBtnClickListener {
        void onChildBtnClick(View view, int group, int position);
    }
}
