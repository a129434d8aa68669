/*
 * Renders Recommend courses as list rows with name, teacher, marketing tag, schedule, audience
 * text, old and new prices and a status line. getView picks the status line from the
 * limited-discount state first and then from marketingOpt. bindOldPrice and bindNewPrice handle
 * the two price views, and the divider is hidden on the last row. Items come from
 * BaseListAdapter.getItem and the context from its mContext field.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.Recommend;
import com.android.tiku.architect.utils.TimeStringUtil;
import com.lorlanex.android.platform.widgets.BaseListAdapter;
import com.lorlanex.android.tiku.utils.StringUtils;

public class HomeExcellentCourseAdapter extends BaseListAdapter<Recommend> {

    public HomeExcellentCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // New rows are inflated once and their holder kept in the tag; recycled rows read it
            // back.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_home_excellent_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Recommend course = getItem(position);
        // A null course returns the row as it was recycled, so its views may still show an earlier
        // course.
        if (course == null) {
            return convertView;
        }

        viewHolder.homeFrgItemExcellentCourseName.setText(StringUtils.isEmpty(course.lessonName) ? "" : course.lessonName);
        // An empty teacher falls back to a fixed default name instead of leaving the field blank.
        viewHolder.tvHomeExcellentCourseTeacherName.setText(StringUtils.isEmpty(course.teacher) ? "王老师" : course.teacher);
        if (StringUtils.isEmpty(course.marketingTag)) {
            viewHolder.tvHomeExcellentCourseLable.setVisibility(View.GONE);
        } else {
            viewHolder.tvHomeExcellentCourseLable.setVisibility(View.VISIBLE);
            viewHolder.tvHomeExcellentCourseLable.setText(course.marketingTag);
        }

        // Both price views are set on every bind, so a recycled row never keeps a stale price or
        // visibility.
        bindOldPrice(viewHolder, course);
        bindNewPrice(viewHolder, course);

        if (StringUtils.isEmpty(course.timeArrange)) {
            viewHolder.tvHomeExcellentCourseTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvHomeExcellentCourseTime.setVisibility(View.VISIBLE);
            viewHolder.tvHomeExcellentCourseTime.setText(course.timeArrange);
        }
        // Appending "" turns idoneityPersons into its string form, whatever its type.
        viewHolder.tvHomeExcellectCourseIdoneityPersons.setText(course.idoneityPersons + "");
        // The discount countdown takes precedence over marketingOpt; TimeStringUtil builds the
        // remaining-time text up to endTime.
        if (course.isDiscountedLimit()) {
            viewHolder.on_sale_time.setVisibility(View.VISIBLE);
            viewHolder.on_sale_time.setText(TimeStringUtil.getLessTimeSpannableStringBuilder(mContext, course.endTime));
        } else {
            // A marketingOpt of 0 or null leaves the status line INVISIBLE, which keeps its space.
            // A value of 1 shows the purchaser count, so 25 gives "已有25人购买", and 2 shows the
            // stock. Any other value leaves the visibility and text the recycled row already had.
            if (course.marketingOpt != null) {
                if (course.marketingOpt == 0) {
                    viewHolder.on_sale_time.setVisibility(View.INVISIBLE);
                } else if (course.marketingOpt == 1) {//已有 n 人购买
                    viewHolder.on_sale_time.setVisibility(View.VISIBLE);
                    viewHolder.on_sale_time.setText("已有" + course.purchaser + "人购买");
                } else if (course.marketingOpt == 2) {//剩余 n 名额 显示
                    viewHolder.on_sale_time.setVisibility(View.VISIBLE);
                    viewHolder.on_sale_time.setText("剩余：" + course.stock);
                }
            } else {
                viewHolder.on_sale_time.setVisibility(View.INVISIBLE);
            }
        }

        // Only the final row hides its divider, and INVISIBLE keeps the row height the same.
        if (position == getCount() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Shows the struck-through old price only during a limited discount with a non-null oldPrice;
     * otherwise the view is GONE.
     */
    private void bindOldPrice(ViewHolder viewHolder, Recommend course) {
        if (course.isDiscountedLimit()) {
            if (course.oldPrice == null) {
                viewHolder.tvHomeExcellentCoursePriceOld.setVisibility(View.GONE);
            } else {
                Paint paint = viewHolder.tvHomeExcellentCoursePriceOld.getPaint();
                paint.setAntiAlias(true);
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // stay set. The paint belongs to the TextView, so the flag persists on recycled
                // rows.
                paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // intValue drops any fraction, so an old price of 199.9 shows as ￥199.
                viewHolder.tvHomeExcellentCoursePriceOld.setText("￥" + (course.oldPrice == null ? "" : course.oldPrice.intValue() + ""));
                viewHolder.tvHomeExcellentCoursePriceOld.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvHomeExcellentCoursePriceOld.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the new price with its leading currency sign at 70 percent size; a null price hides
     * the view.
     */
    private void bindNewPrice(ViewHolder viewHolder, Recommend course) {
        if (course.price == null) {
            viewHolder.tvHomeExcellentCoursePriceNew.setVisibility(View.GONE);
        } else {
            String newPriceString = "￥" + (course.price == null ? "" : course.price.intValue() + "");
            SpannableString msp = new SpannableString(newPriceString);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.7f);
            // The span covers index 0 to 1, which is only the ￥ character; for example, ￥99 keeps
            // 99 at full size.
            msp.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvHomeExcellentCoursePriceNew.setVisibility(View.VISIBLE);
            viewHolder.tvHomeExcellentCoursePriceNew.setText(msp);
        }
    }

    /**
     * Ids are row positions, so they do not follow an item when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.home_frg_item_excellent_course_name)
        TextView homeFrgItemExcellentCourseName;
        @BindView(R.id.tv_home_excellent_course_lable)
        TextView tvHomeExcellentCourseLable;
        @BindView(R.id.tv_home_excellent_course_time)
        TextView tvHomeExcellentCourseTime;
        @BindView(R.id.tv_home_excellent_course_teacher_name)
        TextView tvHomeExcellentCourseTeacherName;
        @BindView(R.id.tv_home_excellent_course_price_new)
        TextView tvHomeExcellentCoursePriceNew;
        @BindView(R.id.tv_home_excellent_course_price_old)
        TextView tvHomeExcellentCoursePriceOld;
        @BindView(R.id.tv_home_excellect_course_idoneity_persons)
        TextView tvHomeExcellectCourseIdoneityPersons;
        @BindView(R.id.on_sale_time)
        TextView on_sale_time;
        @BindView(R.id.divider)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
