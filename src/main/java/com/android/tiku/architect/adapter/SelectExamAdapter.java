/*
 * Renders a category picker as an expandable list built on GenericExpandableListAdapter, using the
 * inherited inflater, groups list and children map. Each group is a Categories entry, and its
 * children are found in the map under the category's id, the same key getGroupKey returns, not
 * under its position. Group rows show a title, subtitle, icon and an arrow that changes with
 * expansion. Both row types resize a shared divider view to mark where a group's block starts and
 * ends.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.utils.DpUtils;

import java.util.List;
import java.util.Map;

public class SelectExamAdapter extends GenericExpandableListAdapter {

    public SelectExamAdapter(Context ctx, List parent,
                             Map children) {
        super(ctx, parent, children);
    }

    @Override
    protected Object getGroupKey(int groupPosition, List list) {
        return getCategoryId(groupPosition, list);
    }

    @Override
    protected View bindGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
        ViewHolder holder;
        Categories categories=groups.get(groupPosition);
        String name= categories.getName();
        if (convertView == null) {
            convertView = inflater.inflate(
                    2131493084, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These ids set a fixed title and subtitle; any other id shows the category's own name and
        // no subtitle.
        int realId= categories.getId().intValue();
        // Each case sets both title and subtitle, so a reused row never keeps a subtitle from an
        // earlier category. For example, id 5591 shows its fixed pair whatever getName returns,
        // and an id such as 1 falls to default and shows its name with an empty subtitle.
        switch (realId){
            case 705 :  //建造类
                holder.titleText.setText("建工类");
                holder.subtitleText.setText("监理 造价 消防工程师");
                break;
            case 5591 :
                holder.titleText.setText("医卫类");
                holder.subtitleText.setText("执业药师 医师 护士");
                break;
            case 5597:    //财经类
                holder.titleText.setText("财经类");
                holder.subtitleText.setText("职称英语");
                break;
            case 5635:
                holder.titleText.setText("资格类");
                holder.subtitleText.setText("人力 心理 教师资格");
                break;
            case 5593:
                holder.titleText.setText("教师公考类");
                holder.subtitleText.setText("社会工作者");
                break;
            case 5638:
                holder.titleText.setText("学历类");
                holder.subtitleText.setText("MBA" );
                break;
            case 7835:
                holder.titleText.setText("职称类");
                holder.subtitleText.setText("软考职称");
                break;
            default:
                holder.titleText.setText(name);
                holder.subtitleText.setText("");
                break;
        }
        holder.iconImage.setImageResource(categories.getIconRes());

        // An expanded group with at least one child gets a 1dp divider that runs into its child
        // rows. A collapsed group gets a 6dp gap before the next header. The arrow image is
        // switched in both states.
        if (isExpanded) {
            if (children.get(categories.getId()).size()>0) {
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
                // dp2px scales by screen density and the int cast truncates, so 1dp at density
                // 2.75 gives 2.75 and then 2 px.
                rp.height = (int) DpUtils.dp2px(holder.divider.getResources(), 1.0F);
                holder.divider.setLayoutParams(rp);

            }
            holder.arrowImage.setImageResource(2131558585);
        } else {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            rp.height = (int) DpUtils.dp2px(holder.divider.getResources(), 6.0F);
            holder.divider.setLayoutParams(rp);
            holder.arrowImage.setImageResource(2131558583);
        }
        return convertView;
    }


    @Override
    protected View bindChildView(int groupPosition, int childPosition,
                                 boolean middle, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Children are keyed by the group's category id, so a group whose id has no map entry
        // fails here on the null list.
        Long firstId= groups.get(groupPosition).getId();
        String name = children.get(firstId).get(childPosition).getName();
        if (convertView == null) {
            convertView = inflater.inflate(
                    2131493083, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.nameText.setText(name);
        // When the flag is true, the divider is a full-width 6dp gap with no left margin, ending
        // the group's block. Otherwise it is a 1dp line indented 15dp. Both margin and height are
        // set each time because the row may be reused in either role.
        if (middle) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            rp.height = (int) DpUtils.dp2px(holder.divider.getResources(), 6.0F);
            rp.leftMargin = (int) DpUtils.dp2px(holder.divider.getResources(), 0.0F);
            holder.divider.setLayoutParams(rp);
        } else {
           RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            rp.height = (int) DpUtils.dp2px(holder.divider.getResources(), 1.0F);
            rp.leftMargin = (int) DpUtils.dp2px(holder.divider.getResources(), 15.0F);
            holder.divider.setLayoutParams(rp);
        }
        return convertView;
    }
   /**
    * Reads the id of the category at pos. It throws IndexOutOfBoundsException if pos is outside
    * list.
    */
   protected Long getCategoryId(int pos,  List<Categories> list){
       Long id=list.get(pos).getId();
       return id;
   }
    /**
     * Holds the header views. The divider is final because it is only looked up once per inflated
     * row.
     */
    private class ViewHolder {
        TextView titleText;
        TextView subtitleText;
        ImageView iconImage;
        ImageView arrowImage;
        private final View divider;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(2131296579);
            subtitleText = (TextView) view.findViewById(2131296577);
            iconImage = (ImageView) view.findViewById(2131296702);
            arrowImage = (ImageView) view.findViewById(2131296651);
             divider = view.findViewById(2131297174);
        }
    }
    private class ChildViewHolder {
        TextView nameText;
        private final View divider;

        public ChildViewHolder(View view) {
            nameText = (TextView) view.findViewById(2131297677);
            divider=view.findViewById(2131297174);
        }
    }
}
