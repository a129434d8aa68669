/*
 * Adapts a list of ExcellentCourse entries into rows with an icon, a title and, for free courses,
 * a corner label. Icons and labels are found at run time by resource name in the mipmap folder of
 * the app's package. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.ExcellentCourse;

import java.util.List;

/**
 * 抽屉栏 精品课程 适配器
 */

public class ExcellentCourseListAdapter extends BaseAdapter {
    private List<ExcellentCourse> courses;
    private LayoutInflater inflater;
    /**
     * Needed in getView to resolve image names to resource ids, not only to build the inflater.
     */
    private Context context;

    public ExcellentCourseListAdapter(Context context, List<ExcellentCourse> courses){
        this.context = context;
        this.courses = courses;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return getCourse(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by getItem and getView. An out-of-range position throws from List.get.
     */
    public ExcellentCourse getCourse(int position){
        return courses.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            // With no parent passed, the root layout parameters of the item layout are not
            // applied. The ListView gives the row default ones.
            convertView = inflater.inflate(R.layout.excellent_course_item,null);

            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageview_icon);
            viewHolder.labelIconView = (ImageView) convertView.findViewById(R.id.item_labelicon);
            viewHolder.labelContainer = convertView.findViewById(R.id.item_labelic_container);
            viewHolder.courseBackground = convertView.findViewById(R.id.class_drawable);

            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        ExcellentCourse c = getCourse(position);
        // For a null entry the row is returned as it is. A recycled row would still show the
        // previous course.
        if (c == null){
            return convertView;
        }
        String image = c.imgName;
        // getIdentifier returns 0 when no mipmap has the name in imgName. In that case
        // setImageResource gets 0 instead of an image.
        int resid = context.getResources().getIdentifier(image, "mipmap",
                context.getPackageName());
        viewHolder.iconView.setImageResource(resid);
        viewHolder.titleView.setText(c.item_name);

        // Only isFree equal to 1 shows the label. Any other value hides it, which also resets
        // recycled rows.
        if (c.isFree == 1) {  //免费课程显示角标
            String labelimage = c.labelImgName;
            int labelid = context.getResources().getIdentifier(labelimage, "mipmap",
                    context.getPackageName());
            viewHolder.labelIconView.setVisibility(View.VISIBLE);
            viewHolder.labelIconView.setImageResource(labelid);
        } else {
            viewHolder.labelIconView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Filled once per inflated row in getView.
     */
    class ViewHolder{
        public TextView titleView;      //精品课程title
        public ImageView iconView;      //精品课程Icon
        public ImageView labelIconView;  //角标标志
        public View labelContainer;
        public View courseBackground;
    }
}
